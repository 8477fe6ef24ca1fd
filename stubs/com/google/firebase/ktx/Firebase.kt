// Stand-in for the Firebase ktx entry point (com.google.firebase.ktx.Firebase and initialize):
// the analytics and remote config stand-ins keep their state in memory, so there is no app to set up.
package com.google.firebase.ktx

import android.content.Context

object Firebase

@Suppress("UNUSED_PARAMETER")
fun Firebase.initialize(context: Context) {
}
