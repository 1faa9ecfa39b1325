package app.detail.listeners

import android.content.Intent

import com.qualevel.wahegurusimranwithaudio.DetailActivity
import com.qualevel.wahegurusimranwithaudio.MainActivity

/**
 * Runs when the splash time is over: opens the player and closes the splash, unless the user has
 * already closed the app from the splash's exit dialog.
 */
class LaunchRunnable(private val activity: MainActivity) : Runnable
{
    override fun run() {
        if (activity.isFinishing) return
        activity.startActivity(Intent(activity, DetailActivity::class.java))
        activity.finish()
    }
}
