// Stand-in: a.a.a.C is AndroidX core's notification extras helper under a short library name;
// it hands on to NotificationCompat.
package a.a.a

import android.app.Notification
import android.os.Bundle
import androidx.core.app.NotificationCompat

object C
{
    fun a(notification: Notification): Bundle = NotificationCompat.getExtras(notification)!!
}
