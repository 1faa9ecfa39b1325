package app.detail.listeners

import android.view.View
import android.widget.LinearLayout

import b.b.b.a.a.b_2

/**
 * Shows the banner's container, hidden until then, once an ad has loaded. A failed load keeps it
 * hidden.
 */
class BannerAdListener(private val adContainer: LinearLayout) : b_2()
{
    override fun onAdLoaded() {
        adContainer.visibility = View.VISIBLE
    }
}
