package com.qualevel.wahegurusimranwithaudio

import android.app.Application

import b.b.b.a.a.d_2
import b.b.b.a.a.h_2

/**
 * The application named in the manifest. It holds the app's full-screen ad, which nothing shows yet.
 */
class WaheguruApplication : Application(), AdInitiate
{
    lateinit var fullScreenAd: h_2

    override fun a()
    {
        fullScreenAd = h_2(this)
        fullScreenAd.setAdUnitId(getString(R.string.interstitial_ad))
    }

    override fun d()
    {
        fullScreenAd.a(d_2.a_2().a())
    }
}
