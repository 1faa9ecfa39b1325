// Stand-in for the ad service's banner view. Nothing leaves this machine: a load succeeds when a
// unit id and a size are set, and the banner is a plain grey strip with the word "Ad".
package b.b.b.a.a

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

class f_2(context: Context) : TextView(context)
{
    private var adSize: e_2? = null
    private var adUnitId: String? = null
    private var adListener: b_2? = null

    init
    {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
    }

    fun setAdSize(size: e_2)
    {
        adSize = size
        val density = resources.displayMetrics.density
        minWidth = (size.width * density).toInt()
        minHeight = (size.height * density).toInt()
    }

    fun setAdUnitId(id: String)
    {
        adUnitId = id
    }

    fun setAdListener(listener: b_2)
    {
        adListener = listener
    }

    /** Loads an ad; like a network answer, the listener hears of it on a later turn of the main loop. */
    fun a(request: d_2)
    {
        val loaded = adSize != null && !adUnitId.isNullOrEmpty()
        Handler(Looper.getMainLooper()).post {
            if (loaded) adListener?.onAdLoaded() else adListener?.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST)
        }
    }

    companion object
    {
        const val ERROR_CODE_INVALID_REQUEST = 1
    }
}
