// Stand-in: a.e.a.e is AndroidX core's notification action helper under a short library name,
// for the builds whose Notification.Builder has no Action type.
package a.e.a

import android.app.Notification
import android.os.Bundle
import android.util.SparseArray

object e
{
    /** Adds the action to the builder and returns the extras that belong to it. */
    fun a(builder: Notification.Builder, action: c_2): Bundle
    {
        builder.addAction(action.g, action.h, action.i)
        val extras = action.a?.let { Bundle(it) } ?: Bundle()
        extras.putBoolean("android.support.allowGeneratedReplies", action.d)
        return extras
    }

    /** The action as a Bundle. */
    fun a(action: c_2): Bundle = Bundle().apply {
        putInt("icon", action.g)
        putCharSequence("title", action.h)
        putParcelable("actionIntent", action.i)
        putBundle("extras", action.a)
        putBoolean("allowGeneratedReplies", action.d)
        putInt("semanticAction", action.f)
        putBoolean("showsUserInterface", action.a())
    }

    /** The actions' extras by their index, or null when there are none. */
    fun a(actionExtras: List<Bundle>): SparseArray<Bundle>?
    {
        if (actionExtras.isEmpty()) return null
        val map = SparseArray<Bundle>()
        actionExtras.forEachIndexed { index, extras -> map.put(index, extras) }
        return map
    }
}
