// Stand-in for the ad service's full-screen ad. Nothing leaves this machine and nothing is shown:
// a load succeeds when a unit id is set.
package b.b.b.a.a

import android.content.Context

class h_2(context: Context)
{
    private var adUnitId: String? = null

    var isLoaded = false
        private set

    fun setAdUnitId(id: String)
    {
        adUnitId = id
    }

    fun a(request: d_2)
    {
        isLoaded = !adUnitId.isNullOrEmpty()
    }
}
