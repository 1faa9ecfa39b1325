package app.detail.listeners

import android.content.DialogInterface

import com.qualevel.wahegurusimranwithaudio.DetailActivity

/**
 * The "Yes" of the player's "Closing App" dialog. Finishing the player runs its onDestroy, which
 * gives up audio focus, stops the audio and clears the notification.
 */
class ExitDialogListener(private val activity: DetailActivity) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
