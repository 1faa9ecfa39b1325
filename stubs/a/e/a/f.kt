// Stand-in: a.e.a.f is AndroidX core's RemoteInput under a short library name.
package a.e.a

typealias f = androidx.core.app.RemoteInput
