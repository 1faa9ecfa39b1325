/*
 * Runs a full-screen screen that plays one bundled audio track, with play and pause buttons, a
 * seek bar, and labels for elapsed and total time. onCreate takes audio focus, hides the ad
 * container, and calls initViews to create the player and attach listeners. It then builds and
 * posts an ongoing notification across API levels, with a tap that returns to this activity, and
 * prepares a fading background slideshow. startPlayback and pausePlayback swap which of the two
 * buttons is visible, and startPlayback also starts progress updates on the handler through
 * updateSeekBar. The companion lets listener classes such as PlaybackCompletionListener reach the
 * private player and play button. When the activity is destroyed it gives up focus, drops pending
 * updates, releases the player and clears the app's notifications.
 */
package com.qualevel.wahegurusimranwithaudio

import a.a.a.C
import a.a.a.m
import a.e.a.c_2
import a.e.a.d
import a.e.a.e
import a.e.a.f

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import b.b.b.a.a.d_2
import b.b.b.a.a.e_2
import b.b.b.a.a.f_2

import app.detail.listeners.BannerAdListener
import app.detail.listeners.ExitDialogListener
import app.detail.listeners.PlayClickListener
import app.detail.listeners.PlaybackCompletionListener
import app.detail.listeners.ProgressUpdater
import app.detail.listeners.SeekBarTouchListener

import java.util.concurrent.TimeUnit

class DetailActivity : m(), AudioManager.OnAudioFocusChangeListener
{
    // Null until initViews runs, and every use dereferences it with !!, so a call that arrives
    // before onCreate reaches initViews throws. After a completed track, initViews replaces it
    // with a new player.
    private var mediaPlayer: MediaPlayer? = null
    private var seekBar: SeekBar? = null
    // Re-read from R.id.ButtonPlayStop by initViews, pausePlayback, startPlayback and the
    // completion listener before each use.
    private var playButton: ImageButton? = null
    // Assigned only when playback starts, pauses or completes, not in initViews, so reading it
    // earlier throws UninitializedPropertyAccessException.
    lateinit var pauseButton: ImageButton
    private var audioManager: AudioManager? = null
    // Public so PlaybackCompletionListener can write 00:00 into it directly.
    lateinit var currentTimeView: TextView
    private lateinit var durationView: TextView
    // Created during construction on the main thread, so it posts to the main looper. It carries
    // the delayed ProgressUpdater runs that onDestroy clears.
    private val handler = Handler()
    lateinit var viewFlipper: ViewFlipper
    private lateinit var fadeInAnimation: Animation
    private lateinit var fadeOutAnimation: Animation

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)

        /** Turn on full screen mode **/
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        /** Take Control of Media Player Audio using android Audio Manager **/
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager!!.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

        /** Banner ads **/
        val adView = f_2(this)
        adView.setAdSize(e_2.g)
        adView.setAdUnitId(getString(R.string.banner_ad))

        /** Load the Ads **/
        val adContainer = findViewById<View>(R.id.ad_banner) as LinearLayout

        /** Hide the layout initially **/
        adContainer.visibility = View.GONE

        // The view is added while the container is hidden; nothing in this class makes the
        // container visible again, and only BannerAdListener is handed it.
        adContainer.addView(adView)

        val adRequest = d_2.a_2().a()
        adView.a(adRequest)

        /** Set AdListener **/
        adView.setAdListener(BannerAdListener(adContainer))

        /** Initialize Views **/
        initViews()

        /** Notification Start **/

        /** Actions **/
        val actionBundles = ArrayList<c_2>()
        val invisActionBundles = ArrayList<c_2>()

        /** Person **/
        val people = ArrayList<String>()

        /** Build notification **/
        val notification = Notification()
        // System.currentTimeMillis gives wall-clock milliseconds, the unit setWhen expects.
        notification.`when` = System.currentTimeMillis()
        notification.audioStreamType = Notification.STREAM_DEFAULT

        /** Contents **/
        val notificationIcon = R.drawable.notification
        val contentTitle: CharSequence? = d.a("Waheguru Simran")
        val contentText: CharSequence? = d.a("Audio")

        val contentInfo: CharSequence? = null
        val numberVal = 0
        val largeIcon: Bitmap? = null

        /** Subtext **/
        val subText: CharSequence? = null

        /** Notify Channel Id **/
        val channelId: String? = "audio"

        /** Others **/
        val color = Notification.COLOR_DEFAULT
        val visibility = Notification.VISIBILITY_PRIVATE
        val timeoutAfter: Long = 0
        val shortcutId: String? = null

        val remoteInputHistory: Array<CharSequence>? = null
        val badgeIconType = Notification.BADGE_ICON_NONE
        val userVisibleTask: String? = null
        val groupAlertBehavior = Notification.GROUP_ALERT_ALL

        val iconLevel = 0
        // Only FLAG_ONGOING_EVENT is added here, so setOngoing below receives true. The
        // only-alert-once, auto-cancel and high-priority tests read whatever bits the new
        // Notification already holds.
        val flags = notification.flags or Notification.FLAG_ONGOING_EVENT

        // CLEAR_TOP with SINGLE_TOP means a tap on the notification brings back a DetailActivity
        // already in the task and delivers the intent to it, rather than stacking a new copy.
        val actionIntent = Intent(this, DetailActivity::class.java).apply()
        {
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        /** Pending Intent **/
        val contentIntent = PendingIntent.getActivity(this, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val fullScreenIntent: PendingIntent? = null
        val publicVersion: Notification? = null

        // Max 0 with indeterminate false is passed to setProgress, which the platform treats as
        // showing no progress bar.
        val max = 0
        val indeterminate = false

        val progressVal = 0

        // Like the vibrate, light and defaults fields in the builder chain, these are copied from
        // the fresh Notification rather than set.
        val contentView = notification.contentView
        val tickerText = notification.tickerText

        /** Notification Manager **/
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // From Android 8 on, a notification is posted only to a channel that exists.
            notificationManager.createNotificationChannel(NotificationChannel(channelId, "Audio", NotificationManager.IMPORTANCE_LOW))
        }
        val invisibleActions = ArrayList<Bundle>()

        /** Create extras **/
        val extras = Bundle()

        /** Build notification **/
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Uses the same "audio" id as the channel created just above.
            Notification.Builder(this, channelId)
        } else
        {
            Notification.Builder(this)
        }

        builder.setWhen(notification.`when`).setSmallIcon(notificationIcon, iconLevel).setContent(contentView).setTicker(tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((flags and Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((flags and Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((flags and Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (flags and Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(largeIcon).setNumber(numberVal).setProgress(max, progressVal, indeterminate).apply()
        {
            // Before Lollipop, sound is tied to a stream type. From Lollipop on it is set with
            // audio attributes further down, so only one of the two calls applies on a given
            // device.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                setSound(notification.sound, notification.audioStreamType)
            }
        }.setSubText(subText).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT)


        /** Handle actions **/
        for (action in actionBundles)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
            {
                val actionBuilder = Notification.Action.Builder(action.g, action.h, action.i)
                val remoteInputs = action.b
                if (remoteInputs != null)
                {
                    val inputs = arrayOfNulls<RemoteInput>(remoteInputs.size)
                    if (remoteInputs.size > 0)
                    {
                        val firstInput: f = remoteInputs[0]
                        throw NullPointerException()
                    }
                    for (input in inputs)
                    {
                        actionBuilder.addRemoteInput(input)
                    }
                }
                val actionExtras = if (action.a != null) Bundle(action.a) else Bundle()
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.d)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    actionBuilder.setAllowGeneratedReplies(action.d)
                }
                actionExtras.putInt("android.support.action.semanticAction", action.f)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                {
                    actionBuilder.setSemanticAction(action.f)
                }
                actionExtras.putBoolean("android.support.action.showsUserInterface", action.a())
                actionBuilder.addExtras(actionExtras)
                builder.addAction(actionBuilder.build())
            } else
            {
                invisibleActions.add(e.a(builder, action))
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Makes the when time set above visible on KitKat and newer.
            builder.setShowWhen(true)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !people.isEmpty())
            {
                extras.putStringArray(Notification.EXTRA_PEOPLE, people.toTypedArray())
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
        {
            // Neutral values set explicitly: not restricted to this device, no group, not a
            // summary and no sort key.
            builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null)
        }
        // Filled only in the Lollipop branch below when invisActionBundles has entries; otherwise
        // N and above pass null to setExtras.
        var allExtras: Bundle? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // With VISIBILITY_PRIVATE and a null public version, a secure lock screen shows only a
            // redacted form without the title and text.
            builder.setCategory(null).setColor(color).setVisibility(visibility).setPublicVersion(publicVersion).setSound(notification.sound, notification.audioAttributes)
            for (person in people)
            {
                builder.addPerson(person)
            }
            if (invisActionBundles.size > 0)
            {
                allExtras = Bundle()
                var invisExtras: Bundle? = allExtras.getBundle(
                    "android.car.EXTENSIONS"
                )
                if (invisExtras == null) invisExtras = Bundle()
                val invisActionExtras = Bundle()
                // Each entry is keyed by its list index as a string, so the first is "0", the
                // second "1", and so on.
                for (i in invisActionBundles.indices)
                {
                    invisActionExtras.putBundle(
                        i.toString(), e.a(invisActionBundles[i])
                    )
                }
                invisExtras.putBundle("invisible_actions", invisActionExtras)
                allExtras.putBundle("android.car.EXTENSIONS", invisExtras)
                // The same bundle goes into allExtras for N and above and into extras for older
                // levels, because each level range below reads only one of them.
                extras.putBundle("android.car.EXTENSIONS", invisExtras)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            builder.setExtras(allExtras).setRemoteInputHistory(remoteInputHistory)
        }
        // A timeout of 0 means the notification never times out, BADGE_ICON_NONE requests no badge
        // icon, and GROUP_ALERT_ALL lets every member of a group alert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            builder.setBadgeIconType(badgeIconType).setShortcutId(shortcutId).setTimeoutAfter(timeoutAfter).setGroupAlertBehavior(groupAlertBehavior)
            if (!TextUtils.isEmpty(userVisibleTask))
            {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        val notif: Notification
        // N and above skip setExtras(extras).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            notif = builder.build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder.setExtras(extras)
            notif = builder.build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
        {
            builder.setExtras(extras)
            notif = builder.build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            val actionExtrasMap = e.a(invisibleActions)
            if (actionExtrasMap != null)
            {
                extras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap)
            }
            builder.setExtras(extras)
            notif = builder.build()
        } else
        {
            notif = builder.build()
            val wearExtras = C.a(notif)
            val newExtras = Bundle(extras)
            // Only keys the notification's bundle does not already hold are added, so its values
            // win. If it has "x" and extras has "x" and "y", only "y" is copied in.
            for (key in extras.keySet())
            {
                if (wearExtras.containsKey(key))
                {
                    newExtras.remove(key)
                }
            }
            wearExtras.putAll(newExtras)
            val actionExtrasMap = e.a(invisibleActions)
            if (actionExtrasMap != null)
            {
                C.a(notif).putSparseParcelableArray("android.support.actionExtras", actionExtrasMap)
            }
        }
        // Posted under id 0. A recreated activity posts again with the same id and replaces the
        // earlier notification instead of adding another.
        notificationManager.notify(0, notif)

        /*** ViewFlipper for Slide show (Background Image) ***/
        viewFlipper = findViewById<View>(R.id.backgroundViewFlipper1) as ViewFlipper
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        // The platform's built-in fade animations cross-fade each background image into the next.
        viewFlipper.setInAnimation(fadeInAnimation)
        viewFlipper.setOutAnimation(fadeOutAnimation)

        /*** flip after every 3 Seconds (3000 Milli second) (Background Image) **/
        viewFlipper.setFlipInterval(3000)
    }

    /*** Handle onCreate Options Menu to display More Items (Three Dots) - Our "Moreapps, Rate us and Share" ***/
    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.more_item, menu)
        // Returning true is what makes the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Every branch, unknown ids included, returns true, so no selection is passed on to the
        // superclass handling.
        return when (item.itemId)
        {
            R.id.rate ->
            {
                // The market scheme opens the store app. If no app handles it,
                // ActivityNotFoundException leads to the web page for the same package.
                try
                {
                    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    startActivity(marketIntent)
                } catch (e: ActivityNotFoundException)
                {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
                true
            }

            R.id.moreapps ->
            {
                // Same order as rate: the store app first, then the web listing if no app accepts
                // the market link.
                try
                {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "exampledev")))
                } catch (e: ActivityNotFoundException)
                {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "exampledev")))
                }
                true
            }

            R.id.share ->
            {
                // The chooser lets the user pick a sharing app each time. Any exception is caught
                // and ignored, and the branch still returns true.
                try
                {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.setType("text/plain")
                    // The shared text is the app title, a blank line, then the store link built
                    // from packageName.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Waheguru Simran With Audio" + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName)
                    startActivity(Intent.createChooser(sendIntent, "Choose One"))
                } catch (e: Exception)
                {
                }
                true
            }
            else ->
            {
                true
            }
        }
    }

    // Has the (View) signature that an android:onClick attribute needs. moveTaskToBack(true) sends
    // the whole task back without finishing it, so onDestroy does not run and audio keeps playing.
    fun backg(view: View)
    {
        moveTaskToBack(true)
        Toast.makeText(this, "App is running in the background", Toast.LENGTH_SHORT).show()
    }

    /*** Play and Pause Audio From Clicking Buttons (Play and Pause) ***/
    fun pause(view: View)
    {
        // Delegates to pausePlayback, which takes no view so onAudioFocusChange can call it too.
        pausePlayback()
    }

    // Pauses and swaps the buttons so that only play is visible; a ProgressUpdater already posted
    // to the handler is not removed.
    fun pausePlayback()
    {
        mediaPlayer!!.pause()
        pauseButton = findViewById<View>(R.id.media_pause) as ImageButton
        pauseButton.visibility = View.GONE
        playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
        playButton!!.visibility = View.VISIBLE
    }

    // Starts the player, then calls updateSeekBar, which sees isPlaying as true and posts the next
    // update one second later, and finally shows pause in place of play.
    fun startPlayback()
    {
        try
        {
            mediaPlayer!!.start()
            updateSeekBar()
            playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
            playButton!!.visibility = View.GONE
            pauseButton = findViewById<View>(R.id.media_pause) as ImageButton
            pauseButton.visibility = View.VISIBLE
        } catch (e: IllegalStateException)
        {
            // If start throws IllegalStateException, the update and button swap above are skipped
            // and pause is called instead.
            mediaPlayer!!.pause()
        }
    }

    /*** AudioFocusChangeStates (Player Intetruptions like Phone Call, Notifications Sounds, Alarm, Other active Audio Players etc.) ***/
    override fun onAudioFocusChange(focusChange: Int)
    {
        // Values at or below zero are the loss codes (AUDIOFOCUS_LOSS -1, LOSS_TRANSIENT -2,
        // LOSS_TRANSIENT_CAN_DUCK -3), so a request to duck also pauses.
        if (focusChange <= 0)
        {
            if (mediaPlayer!!.isPlaying)
            {
                pausePlayback()
            }
        } else
        {
            // Gains are positive. Resuming needs a position of at least 1 ms, so a never-started
            // player at 0 stays silent while one paused mid-track restarts. After completion the
            // recreated player sits at 0, so regaining focus does not replay it.
            if (mediaPlayer!!.currentPosition >= 1)
            {
                startPlayback()
            }
        }
    }

    /*** handle exit dialogue when back button from reached device is pressed (Exit Application) ***/
    override fun onBackPressed()
    {
        // super.onBackPressed is not called, so back never closes the screen by itself: only the
        // Yes button's ExitDialogListener acts, and No just dismisses the dialog.
        AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing App").setMessage("Are you sure you want to close this application?").setPositiveButton("Yes", ExitDialogListener(this)).setNegativeButton("No", null).show()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Focus is dropped first so no focus callback reaches the player after release. Stop comes
        // before release, and the notification is cleared last.
        audioManager!!.abandonAudioFocus(this)
        // The pending seek bar update would otherwise read the released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer!!.stop()
        mediaPlayer!!.release()
        cancelNotification()
    }

    fun cancelNotification()
    {
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll clears every notification this app has posted, not only id 0.
        notificationManager.cancelAll()
    }


    /*** Initialize Views of the app (Player, Duration, SeekBar Time) etc ***/
    fun initViews()
    {
        /*** Initialize views ***/
        currentTimeView = findViewById<View>(R.id.currentTime) as TextView
        // Runs from onCreate and again through resetViews after each completed track, so each call
        // must look the views up again and attach fresh listeners.
        durationView = findViewById<View>(R.id.duration) as TextView
        playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
        playButton!!.setOnClickListener(PlayClickListener(this))

        // MediaPlayer.create returns an already prepared player, which is why duration can be read
        // right away.
        mediaPlayer = MediaPlayer.create(this, R.raw.audio)
        seekBar = findViewById<View>(R.id.seek) as SeekBar
        // Seek bar units are milliseconds, matching currentPosition and seekTo, so progress needs
        // no conversion.
        seekBar!!.max = mediaPlayer!!.duration
        seekBar!!.setOnTouchListener(SeekBarTouchListener(this))
        val duration = mediaPlayer!!.duration
        // Minutes come from toMinutes, and seconds are total seconds minus whole minutes. For
        // 245000 ms that gives 4 and 245 − 240 = 5, shown as "04:05". Minutes do not roll into
        // hours, so 3725000 ms shows "62:05".
        val hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration.toLong()), TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration.toLong())))
        durationView.text = hms
    }

    /*** Update the seek bar and the current time while the audio is playing ***/
    fun updateSeekBar()
    {
        // Set on every call, including the non-playing one, so the bar ends where playback
        // stopped.
        seekBar!!.progress = mediaPlayer!!.currentPosition

        if (mediaPlayer!!.isPlaying)
        {
            val runnable = ProgressUpdater(this)
            // Posted for one second later on the main-thread handler; onDestroy removes any run
            // still pending.
            handler.postDelayed(runnable, 1000)
            val currentPosition = mediaPlayer!!.currentPosition
            // Same mm:ss arithmetic as the duration label in initViews.
            val timeString = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentPosition.toLong()), TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition.toLong())))
            currentTimeView.text = timeString

        } else
        {
            // No further update is posted on this path.
            mediaPlayer!!.pause()
        }

        // initViews does not set a completion listener, so a new player gets one only when
        // updateSeekBar first runs. Each call replaces the previous listener with a new
        // PlaybackCompletionListener.
        mediaPlayer!!.setOnCompletionListener(PlaybackCompletionListener(this))
    }

    // These helpers let classes outside DetailActivity read or replace the private player and play
    // button and drive playback, without making those fields public.
    companion object
    {
        // Seeks only while playing, so a drag on a paused track leaves the position unchanged. v
        // must be the SeekBar, or the cast throws ClassCastException.
        fun seekToProgress(activity: DetailActivity, v: View?)
        {
            if (activity.mediaPlayer!!.isPlaying)
            {
                activity.mediaPlayer!!.seekTo((v as SeekBar).progress)
            }
        }

        fun resumePlayback(activity: DetailActivity)
        {
            activity.startPlayback()
        }

        fun setPlayButton(activity: DetailActivity, button: ImageButton?)
        {
            activity.playButton = button
        }

        fun getPlayButton(activity: DetailActivity): ImageButton?
        {
            return activity.playButton
        }

        fun getMediaPlayer(activity: DetailActivity): MediaPlayer?
        {
            return activity.mediaPlayer
        }

        // Calls initViews, which swaps in a new player. PlaybackCompletionListener calls this only
        // after resetting the old player.
        fun resetViews(activity: DetailActivity)
        {
            activity.initViews()
        }
    }
}
