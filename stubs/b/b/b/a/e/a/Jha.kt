// Stand-in for the ad service's start-up entry point: it starts nothing remote and only keeps the
// app id that it was started with.
package b.b.b.a.e.a

import android.content.Context

class Jha private constructor()
{
    var appId: String? = null
        private set

    fun a(context: Context, appId: String, settings: Any?)
    {
        this.appId = appId
    }

    companion object
    {
        private val instance = Jha()

        fun b(): Jha = instance
    }
}
