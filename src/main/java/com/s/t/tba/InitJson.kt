/*
 * Builds a JSON string of device, locale, network and app details, and wraps it with an event name
 * and at most one parameter. initCommonJson reads the cached values from getAndroidId,
 * getIpAddress and getGoogleAdId, so the IP and advertising id come out empty until the fetch
 * functions have stored them. initEventJson parses that string back into an object and adds the
 * event fields on top.
 */
package com.s.t.tba

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.s.t.App
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun initCommonJson(): String {
    val jsonObject = JSONObject()
    val abdicate = JSONObject()
    // JSONObject.put with a null value removes the key, so "lulu" and "freddie" never appear in
    // the output.
    abdicate.put("lulu", null)
    abdicate.put("recline", Build.BRAND)
    abdicate.put("freddie", null)
    abdicate.put("angelina", Build.MANUFACTURER)
    abdicate.put("winy", getAndroidId())
    // Whole hours of the raw offset, ignoring daylight saving; integer division truncates toward
    // zero, so UTC+5:30 gives 5 and UTC-3:30 gives -3.
    abdicate.put(
        "enter",
        TimeZone.getDefault().rawOffset / 1000 / 60 / 60
    )
    val peasant = JSONObject()
    peasant.put("alga", Locale.getDefault().country)
    val phone = JSONObject()
    phone.put("beautify", getAndroidId())
    phone.put("athena", getIpAddress())
    phone.put("vista", Build.VERSION.SDK_INT.toString())
    phone.put("fourteen", "")
    phone.put("stratus", getGoogleAdId())
    phone.put("referral", "")
    // Network operator code: MCC plus MNC, empty when unavailable
    var operatorCode = ""
    // Any failure here leaves operatorCode empty: no telephony service, a code shorter than three
    // characters, or non-numeric digits.
    try {
        val telephonyManager =
            App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val networkOperator = telephonyManager!!.networkOperator
        val mcc = Integer.parseInt(networkOperator.substring(0, 3))
        val mnc = Integer.parseInt(networkOperator.substring(3))
        // The parses above only check the digits; the code itself is sent: "310260" stays "310260".
        operatorCode = networkOperator
    } catch (ignored: Exception) {
    }
    phone.put("handmade", operatorCode)
    // The connection type is written as the fixed string "wifi"; nothing here reads the real
    // network type.
    phone.put("cairo", "wifi")
    phone.put("escapee", Build.MODEL)
    val relation = JSONObject()
    relation.put(
        "hashish",
        Locale.getDefault().language + "_" + Locale.getDefault().country
    )
    // A fresh random UUID on every call, so no two payloads share this value.
    relation.put("password", UUID.randomUUID().toString())
    relation.put("aeneas", System.currentTimeMillis())
    relation.put("placenta", App.context.packageName)
    relation.put("tulsa", "plan")
    relation.put("thursday", "3.2.3")
    relation.put("perilous", "")
    jsonObject.put("abdicate", abdicate)
    jsonObject.put("peasant", peasant)
    jsonObject.put("sake", phone)
    jsonObject.put("sturgeon", relation)
    val mollie = JSONObject()
    mollie.put("coming", Locale.getDefault().country)
    jsonObject.put("mollie", mollie)


    return jsonObject.toString()
}

fun initEventJson(event: String, key: String, value: String): String {
    // Starts from a newly built common payload, so the UUID and timestamp differ for each event.
    val jsonObject = JSONObject(initCommonJson())
    jsonObject.put("pradesh", event)
    // "hiroshi" is added only when both key and value are non-empty; otherwise the payload carries
    // just the event name.
    if (key.isNotEmpty()) {
        if (value.isNotEmpty()) {
            val params = JSONObject()
            params.put(key, value)
            jsonObject.put("hiroshi", params)
        }
    }
    return jsonObject.toString()
}
