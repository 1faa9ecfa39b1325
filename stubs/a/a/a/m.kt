// Stand-in: a.a.a.m is AndroidX's AppCompatActivity under a short library name.
package a.a.a

typealias m = androidx.appcompat.app.AppCompatActivity
