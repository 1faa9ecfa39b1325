// Stand-in for the ad service's ad size; g is the standard banner, in dp.
package b.b.b.a.a

class e_2(val width: Int, val height: Int)
{
    companion object
    {
        val g = e_2(320, 50)
    }
}
