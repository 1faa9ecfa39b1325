/*
 * Opens the app from its launcher intent and checks the splash screen: its ad setup, full-screen
 * window and green progress bar, the four-second wait before the player opens, what a rotation
 * does to that wait, and the exit dialog that stops it. Time moves only through Phone.idle.
 */
package com.qualevel.wahegurusimranwithaudio

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import b.b.b.a.e.a.Jha
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest
{
    @Test
    fun launcherShowsSplashThenPlayerAfterFourSeconds()
    {
        val splash = Phone.launch().get()
        assertTrue(splash is MainActivity)
        val app = splash.application as WaheguruApplication
        // The application created and loaded its full-screen ad while the splash opened. The ad
        // start-up received the app id from the admob_key string.
        assertTrue(app.fullScreenAd.isLoaded)
        assertEquals(splash.getString(R.string.admob_key), Jha.b().appId)
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        val bar = splash.findViewById<ProgressBar>(R.id.progressBar)!!
        // The bar is tinted green both while it spins and in its first progress layer.
        val green = PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN)
        assertEquals(green, bar.indeterminateDrawable.colorFilter)
        assertEquals(green, (bar.progressDrawable as LayerDrawable).getDrawable(0).colorFilter)

        // Drawing the splash takes a few ms of the clock, so the check comes 0.1 s early.
        Phone.idle(3900)
        assertNull(shadowOf(app).nextStartedActivity)
        Phone.idle(100)
        assertEquals(DetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun rotatingTheSplashOpensThePlayerOnceFromTheNewScreen()
    {
        val controller = Phone.launch()
        Phone.idle(1000)
        controller.recreate()
        val app = shadowOf(controller.get().application)
        // The splash was recreated at 1000 ms, and the launch then counts from the new screen. So
        // at 4900 ms nothing has started, even though the first screen's 4000 ms mark has passed.
        Phone.idle(3900)
        assertNull(app.nextStartedActivity)
        Phone.idle(200)
        // After 200 ms more the player starts. The next read is null, so it started only once.
        assertNotNull(app.nextStartedActivity)
        assertNull(app.nextStartedActivity)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun backAsksBeforeClosingAndYesStopsTheLaunch()
    {
        val splash = Phone.launch().get()
        splash.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Closing App", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // No keeps the splash open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Phone.idle(0)
        assertFalse(dialog.isShowing)
        assertFalse(splash.isFinishing)

        splash.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Phone.idle(0)
        assertTrue(splash.isFinishing)
        // Yes finished the splash, so when the wait is over the launch starts nothing.
        Phone.idle(4000)
        assertNull(shadowOf(splash.application).nextStartedActivity)
    }
}
