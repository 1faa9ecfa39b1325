package com.qualevel.wahegurusimranwithaudio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import javax.sound.sampled.AudioSystem

/**
 * The start command of the README, not one of the tests: starts the app as a phone does, saves a
 * picture of each screen under target/ and prints the texts that it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart
{
    @Test
    fun start()
    {
        val sound = AudioSystem.getAudioInputStream(File("src/main/res/raw/audio.wav"))
        Phone.soundLength((sound.frameLength * 1000 / sound.format.frameRate).toInt())

        val splash = Phone.launch().get()
        show(splash, "splash")
        Phone.idle(4000)
        show(Phone.open(shadowOf(splash.application).nextStartedActivity).get(), "player")
    }

    private fun show(activity: Activity, name: String)
    {
        val screen = activity.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        File("target/$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} (target/$name.png): " + shown(screen).joinToString(" | "))
    }

    /** The texts of the views on screen, and the kind of each other view shown. */
    private fun shown(view: View): List<String> = when
    {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf("<${view.javaClass.simpleName}${view.contentDescription?.let { " $it" } ?: ""}>")
    }
}
