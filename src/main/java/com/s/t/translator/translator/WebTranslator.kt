package com.s.t.translator.translator

import android.app.Activity
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.s.t.databinding.ActivityWebTranslatorBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import org.json.JSONTokener

class WebTranslator : AppCompatActivity() {

    companion object {
        /**
         * Weak references, so keeping an entry here never keeps a finished activity alive.
         */
        private val webs = SparseArray<WeakReference<Activity>>()
        /**
         * Keyed by the same int the caller passes as "callbackKey". An entry is removed after its
         * first finished result, so it is invoked at most once.
         */
        val callbacks = SparseArray<(String) -> Unit>()

        /**
         * Finishes every page still open (on its UI thread) and forgets them all.
         */
        fun clearWebActivity() {
            for (i in 0 until webs.size()) {
                webs.valueAt(i).get()?.run { runOnUiThread { finish() } }
            }
            webs.clear()
        }
    }

    private lateinit var binding: ActivityWebTranslatorBinding

    private var callbackKey = 0

    private var findResultJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shrink the window to a single pixel so the page works out of sight
        window.apply {
            setGravity(Gravity.NO_GRAVITY)
            val params = attributes
            params.x = 0
            params.y = 0
            params.width = 1
            params.height = 1
            attributes = params
        }
        binding = ActivityWebTranslatorBinding.inflate(layoutInflater, null, false).also {
            setContentView(it.root)
        }
        // A missing extra gives key 0, so callers that pass no key share one slot.
        callbackKey = intent?.getIntExtra("callbackKey", 0) ?: 0
        webs.put(callbackKey, WeakReference(this))
        with(binding.webView.settings) {
            // Needed by the page and by evaluateJavascript, which returns nothing when JavaScript
            // is off.
            javaScriptEnabled = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Poll the output field every second until it holds a finished result
                findResultJob = lifecycleScope.launch {
                    delay(1000)
                    while (true) {
                        binding.webView.evaluateJavascript(
                            "javascript:document.getElementById('tta_output_ta').value"
                        ) { value ->
                            // The value comes JSON-encoded: a quoted, escaped string, or null when
                            // the field is missing. Empty and " ..." mean the page is still working.
                            val result = JSONTokener(value).nextValue() as? String
                            if (!result.isNullOrEmpty() && result != " ...") {
                                callbacks[callbackKey]?.invoke(result)
                                // Cancelling stops further polls. Removing the callback makes
                                // replies from evaluations already queued find nothing to invoke.
                                findResultJob?.cancel()
                                callbacks.remove(callbackKey)
                                finish()
                            }
                        }
                        delay(1000)
                    }
                }
            }
        }
        val loadUrl = intent?.getStringExtra("loadUrl")
        // With no URL nothing loads, so onPageFinished never starts the polling.
        if (loadUrl != null) {
            binding.webView.loadUrl(loadUrl)
        }
    }
}
