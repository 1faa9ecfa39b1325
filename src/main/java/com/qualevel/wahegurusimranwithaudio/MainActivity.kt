/*
 * Shows a full-screen splash with a tinted progress bar, then runs a LaunchRunnable after a
 * four-second delay. onCreate prepares the view and schedules the runnable on a Handler, and
 * onDestroy cancels that same runnable. Pressing back asks for confirmation before exiting.
 */
package com.qualevel.wahegurusimranwithaudio

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import app.detail.listeners.ExitClickListener
import app.detail.listeners.LaunchRunnable
import b.b.b.a.e.a.Jha
import android.widget.ProgressBar

class MainActivity : AppCompatActivity() {

    private lateinit var adInitiate: AdInitiate
    private lateinit var progressBar: ProgressBar

    /**
     * Applied once in onCreate, so later changes do not recolor the bar.
     */
    var progressColor = Color.GREEN
    /**
     * Milliseconds; postDelayed needs a Long, hence the conversion.
     */
    private val splashDelay: Int = 4000

    private lateinit var handler: Handler
    private lateinit var runnable: Runnable

    override fun onBackPressed() {
        AlertDialog.Builder(this).apply {
            setIcon(android.R.drawable.ic_dialog_alert)
            setTitle("Closing App")
            setMessage("Are you sure you want to close this application?")
            setPositiveButton("Yes", ExitClickListener(this@MainActivity))
            // A null listener only dismisses the dialog, leaving the activity open.
            setNegativeButton("No", null)
        }.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        Jha.b().a(this, resources.getString(R.string.admob_key), null)

        // Hide the status bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        // Both drawables are tinted so the bar is colored in indeterminate and determinate modes;
        // SRC_IN keeps each shape and swaps its color.
        progressBar.indeterminateDrawable.setColorFilter(
            progressColor,
            PorterDuff.Mode.SRC_IN
        )
        progressBar.progressDrawable.setColorFilter(
            progressColor,
            PorterDuff.Mode.SRC_IN
        )

        // The cast only succeeds if the manifest's application class is AdInitiate.
        adInitiate = application as AdInitiate
        adInitiate.a()

        adInitiate.d()

        // Without a Looper argument the Handler binds to the calling main thread, so the runnable
        // runs there.
        handler = Handler()
        runnable = LaunchRunnable(this)

        handler.postDelayed(runnable, splashDelay.toLong())
    }

    override fun onDestroy() {
        // A rotation or an exit must not launch the player from this old screen later.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }
}
