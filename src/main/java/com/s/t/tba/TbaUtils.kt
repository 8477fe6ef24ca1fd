/*
 * Supplies the device identifiers and network values that the JSON payloads read, caching each one
 * in Store. getAndroidId works out its id on the first call and stores it. The IP address and
 * advertising id stay empty until the suspending fetch functions store them, each retrying up to
 * three times. A float total under "total_ad_value" is also read and written through Store.
 */
package com.s.t.tba

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.s.t.App
import com.s.t.data.Store
import com.s.t.ui.networkIsNormal
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

val LINE_SEPARATOR: String? = System.getProperty("line.separator")

 /**
  * Yields an empty string when nothing is stored or Store returns null.
  */
 fun getStoredAndroidId() = Store.getString("android_id", "")?:""

@SuppressLint("HardwareIds")
fun getAndroidId(): String {
    // A stored id takes priority, so the value worked out below is kept across calls.
    if (getStoredAndroidId().isNotEmpty()) {
        return getStoredAndroidId()
    }
    val id: String
    // From Android Q on, ordinary apps cannot read hardware device ids, so ANDROID_ID is used.
    id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Settings.Secure.getString(
            App.context.contentResolver, Settings.Secure.ANDROID_ID
        )
    } else {
        val tm =
            App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without READ_PHONE_STATE a random UUID is used, and it stays stable only because it is
        // stored.
        if (App.context
                .checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            UUID.randomUUID().toString()
        } else if (tm.deviceId != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else tm.deviceId
        } else {
            Settings.Secure.getString(
                App.context.contentResolver, Settings.Secure.ANDROID_ID
            )
        }
    }
    // The id is stored and then read back, so this call returns the same value that later calls
    // get.
    Store.putString("android_id", id)

    return getStoredAndroidId()
}

 fun getGoogleAdId() = Store.getString("google_ad_id", "") ?: ""

 fun getIpAddress() = Store.getString("ip_address", "") ?: ""

var totalAdValue: Float
    get() = Store.getFloat("total_ad_value")
    set(value) = Store.putFloat("total_ad_value", value)

// Looks up the public IP address (up to 3 tries, 5 s apart) and cancels [scope] once it is stored
suspend fun fetchIpAddress(scope: CoroutineScope) {
    var index = 0
    // Stops once an IP is stored or after three passes; every pass waits 5 s, including one
    // skipped for lack of network.
    while (getIpAddress().isEmpty() && index < 3) {
        if (networkIsNormal()) {
            val httpClient = OkHttpClient.Builder().build()
            val request: Request = Request.Builder()
                .url("https://ip.seeip.org/geoip/")
                .method("GET", null)
                .build()
            // execute blocks the calling thread, and a network error throws out of the function,
            // ending the retries.
            val response: Response = httpClient.newCall(request).execute()
            // A reply that is not 200 only closes the body, and the next pass tries again.
            if (response.body == null || response.code != 200) {
                response.body?.close()
            } else {
                val dataString: String = response.body!!.string()
                if (dataString.isNotEmpty()) {
                    val ipObject = JSONObject(dataString)
                    val ip = ipObject.optString("ip")
                    if (ip.isNotEmpty()) {
                        Store.putString("ip_address", ip)

                        // Cancelling the caller's scope ends this coroutine at the following
                        // delay.
                        scope.cancel()

                    }
                }
            }
        }
        index++
        delay(5000)
    }
}

// Reads the advertising id (up to 3 tries, 5 s apart) and stores it, empty on failure
suspend fun fetchGoogleAdId() {
    var index = 0
    // A failed read stores an empty string, so the loop retries until a non-empty id is stored or
    // three passes are used.
    while ((getGoogleAdId().isEmpty()) && index < 3) {
        if (networkIsNormal()) {
            var adId = ""
            try {
                // This call blocks and can throw, for example without Play services; the error is
                // printed and adId stays empty.
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.context)
                if (idInfo.id != null) {
                    adId = idInfo.id!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
             Store.putString("google_ad_id", adId)
        }
        index++
        delay(5000)
    }
}
