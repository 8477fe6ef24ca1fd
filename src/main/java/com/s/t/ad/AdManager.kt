/*
 * Decides whether, when and where ads are loaded and shown, keeping a cache for each Position and
 * enforcing a daily show and click cap kept in Store. request tries the ids configured for a
 * Position in sort order on a main-thread coroutine and caches the first one that loads. get hands
 * out the cached ad with the lowest sort key and starts a refill for preload positions. show and
 * showNative take from that cache to display an interstitial or bind a native ad into a container.
 * Each display adds to the show count, each click to the click count, and paid events feed revenue
 * reporting through uploadAdValue and TbaHelper.
 */
package com.s.t.ad

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.s.t.App
import com.s.t.ad.ad.AdData
import com.s.t.ad.constants.Position
import com.s.t.ad.loader.LoaderManager
import com.s.t.ad.model.AdConfig
import com.s.t.ad.model.AdTag
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.data.Remote
import com.s.t.data.Store
import com.s.t.tba.TbaHelper
import com.s.t.tba.totalAdValue
import com.s.t.ui.corner
import com.s.t.ui.dp
import com.s.t.ui.page.LanguageActivity
import com.s.t.ui.page.MainActivity
import com.s.t.ui.page.OcrActivity
import com.s.t.ui.page.ResultVpnActivity
import com.s.t.ui.page.VpnActivity
import com.translate.superfree.world.R
import java.math.BigDecimal
import java.util.Calendar
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AdManager {

    /**
     * Loads run on the main dispatcher; the jobs launched here are stored on each Position, and
     * request checks them with isActive to avoid starting a second load.
     */
    private val loadAdScope = CoroutineScope(Dispatchers.Main)

    /**
     * isLimited, request and trimCaches read this at call time, so a new value takes effect on
     * their next call.
     */
    var adConfig: AdConfig? = null

    /**
     * Time in milliseconds of the last native ad bound on ResultVpnActivity; starting at 0 lets
     * the first show pass the 10-second gap check in show.
     */
    private var resultNativeAdShowTime = 0L

    /**
     * Same as above for VpnActivity.
     */
    private var vpnNativeAdShowTime = 0L

    /**
     * Same as above for MainActivity.
     */
    private var homeNativeAdShowTime = 0L

    init {
        // The show and click counters are reset once per day
        val saveDate = Store.getString("key_ad_data_update_date", null).orEmpty()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Calendar.MONTH is zero-based, so the key is not a calendar-style date, but it only has
        // to differ from one day to the next for the comparison below.
        val currentDate = "${calendar.get(Calendar.YEAR)}_${calendar.get(Calendar.MONTH)}_${
            calendar.get(
                Calendar.DAY_OF_MONTH
            )
        }"

        // A missing date reads as an empty string, which never equals the key, so a first run also
        // resets both counters.
        if (saveDate != currentDate) {
            Store.putInt("key_ad_show_count", 0)
            Store.putInt("key_ad_click_count", 0)
            Store.putString("key_ad_data_update_date", currentDate)
        }
        // Read once when the object is first used; Remote sets it again after a successful fetch.
        adConfig = DataManager.getAdConfig()
    }

    private fun isLimited(): Boolean {
        val showCount = Store.getInt("key_ad_show_count", 0)
        // With no config both limits fall back to 0, and since 0 >= 0 is true, every request and
        // get returns nothing until a config is present.
        val showLimit = adConfig?.getAppConfig()?.showLimit ?: 0
        val clickCount = Store.getInt("key_ad_click_count", 0)
        val clickLimit = adConfig?.getAppConfig()?.clickLimit ?: 0
        // Either cap alone blocks ads: with showLimit 20 and clickLimit 5, five clicks stop ads
        // even after only three shows.
        return showCount >= showLimit || clickCount >= clickLimit
    }

    fun onAdClick(position: String?) {
        // The position argument is not used; all positions share one click counter.
        val clickCount = Store.getInt("key_ad_click_count", 0) + 1
        Store.putInt("key_ad_click_count", clickCount)
    }

    private fun onAdShow(position: String) {
        val showCount = Store.getInt("key_ad_show_count", 0) + 1
        Store.putInt("key_ad_show_count", showCount)
    }

    private fun uploadAdValue(adValue: AdValue) {
        // valueMicros is in millionths of the currency unit, so 4000 micros adds 0.004.
        totalAdValue += adValue.valueMicros.div(1000000F)
        // Revenue is batched: three values of 0.004 add up to 0.012, which crosses 0.01 and is
        // sent as one purchase, and then the total restarts at 0.
        if (totalAdValue >= 0.01F) {
            val revenue = totalAdValue
            totalAdValue = 0F
            Analytics.logEvent("Total_Ads_Revenue_001") {}
            kotlin.runCatching {
                val event = AppEventsLogger.newLogger(App.context)
                val value = BigDecimal(revenue.toDouble())
                // Currency.getInstance throws on an unknown code; runCatching keeps that from
                // escaping the paid-event listener, and by then the total has already been reset.
                val currency = Currency.getInstance(adValue.currencyCode)
                event.logPurchase(value, currency)
            }.onFailure { it.printStackTrace() }
        }
    }

    fun preload() {
        // Only positions flagged preload are requested here; the others load when a caller asks.
        val targetPositions = Position.values().filter { it.preload }
        for (position in targetPositions) {
            request(position)
        }
    }

    /**
     * Returns the running or new load job, or null when capped, when an unexpired ad is already
     * cached, or when no ids match the position.
     */
    fun request(position: Position): Job? {
        val job = position.job
        val adCaches = position.caches
        if (isLimited()) {
            return null
        }
        // Reusing an active job keeps concurrent callers from starting duplicate loads for the
        // same position.
        if (job != null && job.isActive) {
            return job
        }
        // Expired ads are dropped first so that a stale cache does not block a fresh load.
        trimCaches(position)
        if (adCaches.isNotEmpty()) {
            return null
        }
        // Ids are tried in ascending sort key order, so the lowest key is the first choice and
        // later ids are fallbacks.
        val targetAdIds =
            adConfig?.appIds?.filter { it.getPosition() == position.position }
                ?.sortedBy { it.getSortKey() }

        if (targetAdIds.isNullOrEmpty()) {
            return null
        }
        val newJob = loadAdScope.launch {
            Analytics.logEvent("ad_request")
            for (it in targetAdIds) {
                // An unmatched ad type gives a failed AdData with -1 and an unmatched platform one
                // with -2; neither passes the success check, so the loop moves on to the next id.
                val adData = when (it.getPlatform()) {
                    "a" -> when (it.getAdType()) {
                        "b" -> LoaderManager.admob.loadBanner(it)
                        "i" -> LoaderManager.admob.loadInterstitial(it)
                        "n" -> LoaderManager.admob.loadNative(it)
                        else -> AdData<Any>(it, false, null, -1, null)
                    }
                    else -> AdData<Any>(it, false, null, -2, null)
                }
                // Stops at the first ad that loads; if none does, the cache stays empty and the
                // job ends without adding anything.
                if (adData.success && adData.ad != null) {
                    adCaches.add(adData)
                    break
                }
            }
        }
        position.job = newJob
        return newJob
    }

    private fun get(position: Position): AdData<*>? {
        if (isLimited()) {
            return null
        }
        trimCaches(position)
        val adCaches = position.caches
        if (adCaches.isEmpty()) {
            return null
        }

        // Takes the entry with the lowest sort key and removes it, so each cached ad is handed out
        // once.
        val adData = adCaches.minByOrNull { it.adId.getSortKey() }
        adCaches.remove(adData)
        // Starting the refill right after the last ad is taken keeps a preload position ready for
        // its next show.
        if (position.preload && adCaches.isEmpty()) {
            request(position)
        }
        return adData
    }

    private fun trimCaches(position: Position) {
        val caches = position.caches
        // cacheTime is in seconds; without a config nothing is trimmed.
        val timeOut = adConfig?.getAppConfig()?.cacheTime ?: return
        val expiredAdData = ArrayList<AdData<*>>()
        for (adData in caches) {
            // With cacheTime 3000, an ad created 3,000,000 ms or more ago counts as expired.
            val isExpired = System.currentTimeMillis() - adData.createTime >= (timeOut * 1000)
            if (isExpired) {
                expiredAdData.add(adData)
            }
        }

        // Expired entries are gathered first and removed afterwards, because removing from caches
        // while iterating over it would throw.
        caches.removeAll(expiredAdData)
    }

    /**
     * adShowOverCallback is only used on the interstitial path; showNative does not receive it.
     */
    fun show(
        position: Position,
        tag: AdTag,
        activity: AppCompatActivity,
        adShowOverCallback: (() -> Unit)? = null,
        adContainer: FrameLayout? = null
    ) {
        when (position) {
            Position.Inter -> {
                // Below RESUMED no ad is taken from the cache: the caller continues straight away
                // through the callback, and any cached ad stays for later.
                if (activity.lifecycle.currentState < Lifecycle.State.RESUMED) {
                    adShowOverCallback?.invoke()
                } else {
                    val adData = get(position)
                    if (adData?.ad != null && adData.ad is InterstitialAd) {
                        Analytics.adCache(tag.event)
                        // The show is counted before the ad appears, so a later failure to show
                        // still counts toward the daily cap.
                        onAdShow(position.position)
                        adData.ad.run {
                            // The caller's callback runs on dismissal or on failure to show, which
                            // are the two ways the full-screen ad ends, so the caller's flow
                            // always resumes.
                            fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdClicked() {
                                    onAdClick(position.position)
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    adShowOverCallback?.invoke()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    adShowOverCallback?.invoke()
                                }

                                override fun onAdImpression() {
                                    Analytics.adImpression(tag.event)
                                }
                            }
                        }
                        Analytics.adShow(tag.event)
                        adData.ad.setOnPaidEventListener { adValue ->
                            uploadAdValue(adValue)
                            TbaHelper.uploadAd(adValue, adData, adData.adId.getAdType().orEmpty(), tag, position.position)
                        }
                        // show is called last, so the content and paid listeners are already in
                        // place when the ad opens.
                        adData.ad.show(activity)
                    } else {
                        adShowOverCallback?.invoke()
                    }
                }
            }
            Position.Native -> {
                when (activity) {
                    is MainActivity -> {
                        // launchWhenResumed waits until the screen is resumed; the check inside
                        // then allows at most one native bind per 10 seconds on this screen,
                        // counted from the last successful bind.
                        activity.lifecycleScope.launchWhenResumed {
                            if (System.currentTimeMillis() - homeNativeAdShowTime >= 10 * 1000) {
                                showNative(position, tag, activity, adContainer)
                            }
                        }
                    }
                    is VpnActivity -> {
                        activity.lifecycleScope.launchWhenResumed {
                            if (System.currentTimeMillis() - vpnNativeAdShowTime >= 10 * 1000) {
                                showNative(position, tag, activity, adContainer)
                            }
                        }
                    }
                    is ResultVpnActivity -> {
                        activity.lifecycleScope.launchWhenResumed {
                            if (System.currentTimeMillis() - resultNativeAdShowTime >= 10 * 1000) {
                                showNative(position, tag, activity, adContainer)
                            }
                        }
                    }
                    else -> {
                        // Screens other than these three have no gap check.
                        activity.lifecycleScope.launchWhenResumed {
                            showNative(position, tag, activity, adContainer)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private fun showNative(
        position: Position,
        adTag: AdTag,
        activity: AppCompatActivity,
        containerFrameLayout: FrameLayout?
    ) {
        val adData = get(position)
        // An empty cache or an ad that is not native leaves the container as it is.
        if (adData?.ad != null && adData.ad is NativeAd) {
            Analytics.adCache(adTag.event)
            onAdShow(position.position)

            // The timestamps for the throttled screens are set only here, after an ad was taken,
            // so a miss does not start the 10-second wait.
            val layoutResId = when (activity) {
                is OcrActivity -> R.layout.layout_native_admob_ocr
                is LanguageActivity -> R.layout.layout_native_admob_language
                is MainActivity -> {
                    homeNativeAdShowTime = System.currentTimeMillis()
                    R.layout.layout_native_admob_ocr
                }
                is VpnActivity -> {
                    vpnNativeAdShowTime = System.currentTimeMillis()
                    R.layout.layout_native_admob_vpn
                }
                is ResultVpnActivity -> {
                    resultNativeAdShowTime = System.currentTimeMillis()
                    R.layout.layout_native_admob_result
                }
                else -> null
            }
            // For other activities nothing is inflated, although the ad has already left the cache
            // and been counted as shown.
            if (layoutResId != null) {
                if (containerFrameLayout?.visibility == View.GONE) {
                    containerFrameLayout.visibility = View.VISIBLE
                }

                // Replaces any earlier ad in the same container, destroying it first.
                (containerFrameLayout?.tag as? NativeAd)?.destroy()
                containerFrameLayout?.tag = adData.ad
                containerFrameLayout?.removeAllViews()

                // With attachToRoot true and a non-null container, inflate returns the container
                // itself, so root and the findViewById calls below work on the container.
                val root = activity.layoutInflater.inflate(
                    layoutResId,
                    containerFrameLayout,
                    true
                )

                if (activity is ResultVpnActivity) {
                    root.corner(dp(8))
                }

                val nativeAdView = root.findViewById<NativeAdView>(R.id.ad_view)

                root.findViewById<MediaView?>(R.id.media_view)?.let { mediaView ->
                    adData.ad.mediaContent?.let { mediaContent ->
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        mediaView.visibility = View.VISIBLE
                        mediaView.setMediaContent(mediaContent)
                        nativeAdView.mediaView = mediaView
                    } ?: kotlin.run {
                        mediaView.visibility = View.GONE
                    }
                    // The view is disabled when "isInstall" is empty, "1" or unreadable
                    Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(Remote)
                    mediaView.isEnabled = runCatching {
                        val remoteConfig = Firebase.remoteConfig.getString("isInstall")
                        remoteConfig.isEmpty() || remoteConfig == "1"
                    }.getOrDefault(true).not()
                }

                root.findViewById<AppCompatImageView?>(R.id.icon_view)?.let { iconView ->
                    val icon = adData.ad.icon?.drawable
                    iconView.corner(dp(6))
                    icon?.run {
                        iconView.visibility = View.VISIBLE
                        iconView.setImageDrawable(this)
                        nativeAdView.iconView = iconView
                    } ?: kotlin.run {
                        // INVISIBLE rather than GONE keeps the icon's space in the layout.
                        iconView.visibility = View.INVISIBLE
                    }
                    Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(Remote)
                    iconView.isEnabled = runCatching {
                        val remoteConfig = Firebase.remoteConfig.getString("isInstall")
                        remoteConfig.isEmpty() || remoteConfig == "1"
                    }.getOrDefault(true).not()
                }

                root.findViewById<AppCompatTextView?>(R.id.headline_view)
                    ?.let { headLineView ->
                        headLineView.text = adData.ad.headline
                        nativeAdView.headlineView = headLineView

                        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(Remote)
                        headLineView.isEnabled = runCatching {
                            val remoteConfig = Firebase.remoteConfig.getString("isInstall")
                            remoteConfig.isEmpty() || remoteConfig == "1"
                        }.getOrDefault(true).not()
                    }

                root.findViewById<AppCompatTextView?>(R.id.body_view)?.let { bodyView ->
                    bodyView.text = adData.ad.body
                    nativeAdView.bodyView = bodyView

                    Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(Remote)
                    bodyView.isEnabled = runCatching {
                        val remoteConfig = Firebase.remoteConfig.getString("isInstall")
                        remoteConfig.isEmpty() || remoteConfig == "1"
                    }.getOrDefault(true).not()
                }

                root.findViewById<AppCompatTextView?>(R.id.cta_view)
                    ?.let { ctaView ->
                        ctaView.text = adData.ad.callToAction ?: "Install"
                        nativeAdView.callToActionView = ctaView
                    }

                // Paid events are batched by uploadAdValue and also reported one by one, with
                // position and ad type, through TbaHelper.
                adData.ad.setOnPaidEventListener { adValue ->
                    uploadAdValue(adValue)
                    TbaHelper.uploadAd(adValue, adData, adData.adId.getAdType().orEmpty(), adTag, position.position)
                }
                Analytics.adShow(adTag.event)
                // The ad is bound only after every asset view has been registered on nativeAdView,
                // so all of them are tied to this ad.
                nativeAdView.setNativeAd(adData.ad)
            }
        }
    }
}
