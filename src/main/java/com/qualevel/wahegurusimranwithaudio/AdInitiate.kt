package com.qualevel.wahegurusimranwithaudio

/**
 * What the splash asks of the application: a() creates the full-screen ad, d() asks it to load.
 */
interface AdInitiate
{
    fun a()

    fun d()
}
