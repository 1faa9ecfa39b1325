// Stand-in for the ad service's ad request and its builder a_2. Nothing leaves this machine.
package b.b.b.a.a

class d_2
{
    class a_2
    {
        fun a(): d_2 = d_2()
    }
}
