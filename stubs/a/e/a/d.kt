// Stand-in: a.e.a.d is AndroidX core's notification text helper under a short library name.
package a.e.a

object d
{
    private const val MAX_LENGTH = 5 * 1024

    /** Cuts a notification text down to the longest length that a notification keeps. */
    fun a(text: CharSequence?): CharSequence? =
        if (text != null && text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text
}
