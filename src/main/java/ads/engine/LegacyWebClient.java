/*
 * Web client for an AdWebView that clears the host's pageFinished flag when a page starts, runs an
 * extra host step with the URL after the base page-finished handling, and leaves URL overriding to
 * a UrlPredicate.
 */
package ads.engine;

import android.graphics.Bitmap;
import android.webkit.WebView;

import callbacks.UrlPredicate;

public class LegacyWebClient extends BaseWebClient {
   public final AdWebView host;

   public LegacyWebClient(AdWebView webView) {
      super(webView, 0);
      this.host = webView;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      // The base handling runs first, then the host step gets the finished URL.
      super.onPageFinished(view, url);
      (new androidx.lifecycle.v0_2(this.host, 8)).l(url);
   }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.host.pageFinished = false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return (new UrlPredicate(this.host, 19)).test(url);
    }
}
