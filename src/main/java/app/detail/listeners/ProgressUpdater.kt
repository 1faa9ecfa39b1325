package app.detail.listeners

import com.qualevel.wahegurusimranwithaudio.DetailActivity

/**
 * Posted each second while the audio plays, to move the seek bar and the current time along.
 */
class ProgressUpdater(private val activity: DetailActivity) : Runnable
{
    override fun run() {
        activity.updateSeekBar()
    }
}
