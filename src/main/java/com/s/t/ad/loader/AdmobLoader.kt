/*
 * Loads AdMob interstitial and native ads and turns each SDK callback into a suspended result, so
 * callers get an AdData instead of listeners. Each load suspends in suspendCancellableCoroutine
 * until the SDK calls back. It then resumes with a success holding the ad, or with a failure
 * holding the SDK error code and message. All loads use App.context and this instance's single
 * AdRequest. Native clicks are forwarded to AdManager by the ad id's position, and native
 * impressions go to the shared onNativeImpression hook.
 */
package com.s.t.ad.loader

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.s.t.App
import com.s.t.ad.AdManager
import com.s.t.ad.ad.AdData
import com.s.t.ad.model.AdId
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AdmobLoader {
    /**
     * The hook lives in the companion, so native ads loaded by any instance invoke the same
     * callback on impression.
     */
    companion object {
        // Native 首次曝光
        var onNativeImpression: (() -> Unit)? = null
    }

    /**
     * Built once and reused for every load made through this instance.
     */
    val request = AdRequest.Builder().build()

    suspend fun loadBanner(id: AdId): AdData<*> {
        return AdData(id, false, null, -1, null)
    }

    suspend fun loadInterstitial(id: AdId): AdData<*> {
        return suspendCancellableCoroutine { continuation ->
            InterstitialAd.load(
                App.context,
                id.getAdId(),
                request,
                object : InterstitialAdLoadCallback() {
                    // A failure is returned as unsuccessful: a null ad carrying the SDK error code and
                    // message.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        continuation.resume(
                            AdData(
                                id,
                                false,
                                null,
                                loadAdError.code,
                                loadAdError.message
                            )
                        )
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        continuation.resume(AdData(id, true, ad, null, null))
                    }
                })
        }
    }

    suspend fun loadNative(id: AdId): AdData<*> {
        return suspendCancellableCoroutine { continuation ->
            val context = App.context

            val adLoaderBuilder = AdLoader.Builder(context, id.getAdId())
            // The native success path resumes here; failures arrive through the AdListener below,
            // and both are attached before build.
            val loadedListener = NativeAd.OnNativeAdLoadedListener { ad ->
                continuation.resume(AdData(id, true, ad, null, null))
            }
            adLoaderBuilder.forNativeAd(loadedListener)

            val adListener: AdListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    continuation.resume(
                        AdData(
                            id,
                            false,
                            null,
                            loadAdError.code,
                            loadAdError.message
                        )
                    )
                }

                override fun onAdClicked() {
                    // Clicks come after the load has already resumed, so they go to AdManager
                    // rather than the continuation.
                    AdManager.onAdClick(id.getPosition())
                }

                override fun onAdImpression() {
                    onNativeImpression?.invoke()
                }
            }
            adLoaderBuilder.withAdListener(adListener)

            val adLoader = adLoaderBuilder.build()
            adLoader.loadAd(request)
        }
    }

}
