package app.detail.listeners

import android.view.MotionEvent
import android.view.View

import com.qualevel.wahegurusimranwithaudio.DetailActivity

/**
 * A touch on the seek bar moves the player to the bar's position. It returns false, so the bar
 * still handles the touch itself.
 */
class SeekBarTouchListener(private val activity: DetailActivity) : View.OnTouchListener
{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        DetailActivity.seekToProgress(activity, v)
        return false
    }
}
