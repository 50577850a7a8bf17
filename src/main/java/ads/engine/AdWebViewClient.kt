/*
 * Routes WebView callbacks by a mode fixed at construction: mode 0 answers mraid.js requests from
 * the view's customJs, mode 1 hands page-finish and URL-override decisions to an AdNavigator built
 * on the view cast to InteractiveAdWebView, and other cases defer to BaseWebViewClient.
 */
package ads.engine

import ads.engine.AdNavigator
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.ByteArrayInputStream

class AdWebViewClient(
    private val webView: AdWebView,
    private val mode: Int,
) : BaseWebViewClient(webView, 0) {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            // The superclass runs first, then a new AdNavigator is built on each call; the cast
            // throws ClassCastException if the view is not an InteractiveAdWebView.
            1 -> { super.onPageFinished(view, url); AdNavigator(webView as InteractiveAdWebView, 19).run() }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            // In mode 1 the superclass callback is skipped, so only the loading flag is cleared
            // here.
            1 -> (webView as InteractiveAdWebView).isPageLoading = false
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    // Serves the ad's own script whenever the page asks for mraid.js.
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
        when (mode) {
            // This is a substring test on the whole URL, so any path or query containing mraid.js
            // matches; a null request turns into the string "null" and falls through to null.
            0 -> if (request?.url.toString().contains("mraid.js"))
                 WebResourceResponse("text/javascript", Diagnostics.charset.name(),
                     ByteArrayInputStream(webView.customJs.toByteArray(Diagnostics.charset)))
                 else null
            else -> super.shouldInterceptRequest(view, request)
        }

    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? =
        when (mode) {
            0 -> null
            else -> super.shouldInterceptRequest(view, url)
        }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        when (mode) {
            1 -> AdNavigator(webView as InteractiveAdWebView, 19).shouldOverrideUrl(url)
            else -> super.shouldOverrideUrlLoading(view, url)
        }
}
