/*
 * Keeps ActivityController.screenOff in sync: it is set when the screen turns off and cleared only
 * once the user unlocks, so turning the screen on alone leaves it set.
 */
package com.s.t.ui.controller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action ?: return) {
            Intent.ACTION_SCREEN_OFF -> {
                ActivityController.screenOff = true
            }
            Intent.ACTION_USER_PRESENT -> {
                ActivityController.screenOff = false
            }
        }
    }
}
