package app.detail.listeners

import android.view.View

import com.qualevel.wahegurusimranwithaudio.DetailActivity

/**
 * A tap on the play button starts the audio.
 */
class PlayClickListener(private val activity: DetailActivity) : View.OnClickListener
{
    override fun onClick(v: View?) {
        DetailActivity.resumePlayback(activity)
    }
}
