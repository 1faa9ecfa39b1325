// Stand-in: a.e.a.c_2 is AndroidX core's notification action under a short library name,
// with the fields that the notification code reads.
package a.e.a

import android.app.PendingIntent
import android.os.Bundle

class c_2(
    val g: Int,                 // icon
    val h: CharSequence?,       // title
    val i: PendingIntent?,      // intent
    val a: Bundle?,             // extras
    val b: Array<f>?,           // remote inputs
    val d: Boolean,             // allows generated replies
    val f: Int,                 // semantic action
    private val showsUserInterface: Boolean)
{
    fun a(): Boolean = showsUserInterface
}
