package com.qualevel.wahegurusimranwithaudio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Starts activities the way a phone does, for the tests and for the start command. */
object Phone
{
    /** Opens the manifest's launcher activity from the launch intent. */
    fun launch(): ActivityController<Activity> =
        open(RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! })

    /** Opens the activity that an intent names, as the system does for startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** Tells Robolectric's player the length of the bundled sound, which it cannot decode. */
    fun soundLength(millis: Int) = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource("android.resource://${RuntimeEnvironment.getApplication().packageName}/${R.raw.audio}"),
        ShadowMediaPlayer.MediaInfo(millis, 0))

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
