package app.detail.listeners

import android.content.DialogInterface

import com.qualevel.wahegurusimranwithaudio.MainActivity

/**
 * The "Yes" of the splash's "Closing App" dialog: it closes the splash.
 */
class ExitClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
