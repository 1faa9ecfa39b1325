/*
 * Drives the player screen under Robolectric and checks what a user sees and hears: the length and
 * running time, the play and pause buttons, seeking, the end of the sound, audio focus, the exit
 * dialog, the notification, the menu, the banner and the slide show. Each test opens a fresh
 * DetailActivity through openPlayer and reaches its views through the getters below, which look
 * the views up again on every read. Time moves only when a test calls Phone.idle, so each wait is
 * exact.
 */
package com.qualevel.wahegurusimranwithaudio

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import b.b.b.a.a.d_2
import b.b.b.a.a.f_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerTest
{
    private lateinit var controller: ActivityController<DetailActivity>
    private lateinit var activity: DetailActivity

    // Read on each use, so after the sound ends it gives the player that replaced the finished
    // one.
    private val player get() = DetailActivity.getMediaPlayer(activity)!!
    private val playButton get() = activity.findViewById<View>(R.id.ButtonPlayStop)!!
    private val pauseButton get() = activity.findViewById<View>(R.id.media_pause)!!
    private val currentTime get() = (activity.findViewById<View>(R.id.currentTime) as TextView).text.toString()
    private val seekBar get() = activity.findViewById<View>(R.id.seek) as SeekBar
    private val notificationManager get() = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    // The listener of the last audio focus request, which lets a test send focus changes as the
    // system would.
    private val focusListener get() = shadowOf(activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager).lastAudioFocusRequest.listener

    @Before
    fun openPlayer()
    {
        // Registered before setup, because the activity sets up its player while it opens; 185000
        // ms is 3 min 5 s, the "03:05" checked below.
        Phone.soundLength(185000)
        controller = Robolectric.buildActivity(DetailActivity::class.java).setup()
        activity = controller.get()
    }

    // Sets the bar first and then touches it. The touch listener runs before the bar's own touch
    // handling, so it reads the progress set here. idle(0) runs whatever the touch posted.
    private fun touchSeekBarAt(progress: Int)
    {
        seekBar.progress = progress
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        Phone.idle(0)
    }

    @Test
    fun openingAsksForFocusAndShowsTheLength()
    {
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertEquals(activity, focusListener)
        assertEquals("03:05", (activity.findViewById<View>(R.id.duration) as TextView).text.toString())
        // The running time stays empty until playback starts.
        assertEquals("", currentTime)
        // The bar counts in milliseconds, with one step for each ms of the sound.
        assertEquals(185000, seekBar.max)
    }

    @Test
    fun playSwapsButtonsAndTheTimeFollowsEachSecond()
    {
        playButton.performClick()
        assertTrue(player.isPlaying)
        assertEquals(View.GONE, playButton.visibility)
        assertEquals(View.VISIBLE, pauseButton.visibility)
        // Each second on the clock brings one tick of the progress updater.
        Phone.idle(1000)
        assertEquals("00:01", currentTime)
        Phone.idle(1000)
        assertEquals("00:02", currentTime)
        // The bar follows the player to within 100 ms.
        assertEquals(player.currentPosition.toDouble(), seekBar.progress.toDouble(), 100.0)
    }

    @Test
    fun pauseButtonPausesAndSwapsBack()
    {
        playButton.performClick()
        pauseButton.performClick()
        assertFalse(player.isPlaying)
        assertEquals(View.VISIBLE, playButton.visibility)
        assertEquals(View.GONE, pauseButton.visibility)
    }

    @Test
    fun touchingTheSeekBarMovesOnlyAPlayingPlayer()
    {
        // Before playback, a touch leaves the player at 0.
        touchSeekBarAt(60000)
        assertEquals(0, player.currentPosition)
        playButton.performClick()
        touchSeekBarAt(90000)
        // Once the sound plays, a touch at 90000 moves the player there, give or take 200 ms.
        assertEquals(90000.0, player.currentPosition.toDouble(), 200.0)
    }

    @Test
    fun theEndResetsToAFreshPlayer()
    {
        playButton.performClick()
        val finished = player
        // 186000 ms is one second past the 185000 ms length, so the sound ends during this wait.
        Phone.idle(186000)
        // The finished player is replaced, not rewound. The time now reads "00:00", not the empty
        // text shown before the first play.
        assertNotSame(finished, player)
        assertFalse(player.isPlaying)
        assertEquals(0, player.currentPosition)
        assertEquals("00:00", currentTime)
        assertEquals(View.VISIBLE, playButton.visibility)
        assertEquals(View.GONE, pauseButton.visibility)
    }

    @Test
    fun focusLossPausesAndGainResumesOnlyAStartedPlayer()
    {
        // A gain before anything has played must not start the sound.
        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertFalse(player.isPlaying)
        playButton.performClick()
        Phone.idle(2000)
        // After two seconds of play, a short loss pauses the sound and brings back the play
        // button; the next gain resumes it.
        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(player.isPlaying)
        assertEquals(View.VISIBLE, playButton.visibility)
        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(player.isPlaying)
    }

    @Test
    fun backgroundButtonTellsSoAndTheAudioGoesOn()
    {
        playButton.performClick()
        activity.findViewById<View>(R.id.background)!!.performClick()
        assertEquals("App is running in the background", ShadowToast.getTextOfLatestToast())
        assertTrue(player.isPlaying)
    }

    @Test
    fun backAsksAndYesClosesThePlayer()
    {
        playButton.performClick()
        activity.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Closing App", shadowOf(dialog).title)
        // No keeps the player open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Phone.idle(0)
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Phone.idle(0)
        assertTrue(activity.isFinishing)
        // Taken before destroy, so the check looks at the player that was playing.
        val audio = player
        // Under Robolectric, finish alone does not run the later lifecycle steps, so the
        // controller runs them. END means the player was released.
        controller.pause().stop().destroy()
        assertEquals(State.END, shadowOf(audio).state)
        assertTrue(notificationManager.allNotifications.isEmpty())
    }

    @Test
    fun notificationLeadsBackToThePlayerUntilItCloses()
    {
        // The player posts its notification with id 0 as soon as it opens.
        val notification = notificationManager.getNotification(0)
        assertEquals("Waheguru Simran", notification.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("Audio", notification.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals(R.drawable.notification, notification.smallIcon.resId)
        // A channel with that id must exist for the notification to show on newer Android
        // versions.
        assertNotNull(activity.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId))
        assertEquals(DetailActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Destroying the screen takes the notification away.
        controller.destroy()
        assertTrue(notificationManager.allNotifications.isEmpty())
    }

    // Clicks a menu item and returns the intent that it started. Reading nextStartedActivity takes
    // that intent off the list, so each call sees only its own intent.
    private fun choose(itemId: Int): Intent
    {
        shadowOf(activity).clickMenuItem(itemId)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun menuOpensTheStoreAndShares()
    {
        val menu = (activity.findViewById<View>(androidx.appcompat.R.id.action_bar) as Toolbar).menu
        assertEquals(listOf("Rate us", "More apps", "Share"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // When every intent counts as resolvable, the menu opens store links with the market
        // scheme.
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), choose(R.id.rate).data)
        assertEquals(Uri.parse("market://search?q=pub:exampledev"), choose(R.id.moreapps).data)
        val chooser = choose(R.id.share)
        assertEquals("Choose One", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The share text sits inside a chooser; the inner intent carries it, and the text ends
        // with the app's web store page.
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text!!.endsWith("https://play.google.com/store/apps/details?id=" + activity.packageName))
    }

    @Test
    fun menuFallsBackToTheWebWithNoStoreApp()
    {
        // From here on, an intent that no activity can take fails. The market links therefore
        // fail, and only the registered browser, which takes https views, can answer, so the menu
        // falls back to web pages.
        shadowOf(activity.application).checkActivities(true)
        val browser = ComponentName("browser", "Browser")
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, choose(R.id.rate).dataString)
        assertEquals("https://play.google.com/store/apps/developer?id=exampledev", choose(R.id.moreapps).dataString)
    }

    @Test
    fun bannerShowsOnlyOnceAnAdLoaded()
    {
        // The banner is the container's first child. By the time setup returns, its first load has
        // already shown the container.
        val container = activity.findViewById<View>(R.id.ad_banner) as LinearLayout
        val banner = container.getChildAt(0) as f_2
        assertEquals(View.VISIBLE, container.visibility)
        // The container is hidden again, and the banner is loaded with an empty unit id, which it
        // treats as a failed load.
        container.visibility = View.GONE
        banner.setAdUnitId("")
        banner.a(d_2.a_2().a())
        // The banner answers on a later turn of the main loop, so idle(0) delivers the answer; the
        // failure leaves the container hidden.
        Phone.idle(0)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun slideShowFadesToTheNextSlideEveryThreeSeconds()
    {
        val flipper = activity.findViewById<View>(R.id.backgroundViewFlipper1) as ViewFlipper
        assertNotNull(flipper.inAnimation)
        // Separate in and out animations give the fade between slides.
        assertNotSame(flipper.inAnimation, flipper.outAnimation)
        assertEquals(0, flipper.displayedChild)
        // Three seconds move the flipper from the first slide to the second.
        Phone.idle(3000)
        assertEquals(1, flipper.displayedChild)
    }
}
