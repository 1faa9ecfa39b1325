/*
 * Puts the detail screen back to its start state when the track ends. It hides pause, shows play
 * and sets the time to 00:00, then resets the player and rebuilds the views through
 * DetailActivity's companion helpers.
 */
package app.detail.listeners

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageButton

import com.qualevel.wahegurusimranwithaudio.DetailActivity
import com.qualevel.wahegurusimranwithaudio.R

class PlaybackCompletionListener(private val activity: DetailActivity) : MediaPlayer.OnCompletionListener
{
    override fun onCompletion(mp: MediaPlayer?) {
        /** Show the play button again and reset the player once the audio has finished **/
        activity.pauseButton = activity.findViewById<View>(R.id.media_pause) as ImageButton
        activity.pauseButton.visibility = View.GONE
        
        DetailActivity.setPlayButton(activity, activity.findViewById<View>(R.id.ButtonPlayStop) as ImageButton)
        DetailActivity.getPlayButton(activity)!!.visibility = View.VISIBLE
        
        activity.currentTimeView.text = "00:00"
        
        // Reset must come before resetViews, because afterwards getMediaPlayer would return the
        // new, prepared player and reset would send it back to idle.
        DetailActivity.getMediaPlayer(activity)!!.reset()
        DetailActivity.resetViews(activity)
    }

}
