// Stand-in for the ad service's ad listener: a banner tells it whether its ad loaded.
package b.b.b.a.a

open class b_2
{
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int) {}
}
