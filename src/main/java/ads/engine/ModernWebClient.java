/*
 * Same page lifecycle handling as the other client, for the request-based override callback: the
 * request is passed whole to a host-bound helper that decides whether loading is overridden.
 */
package ads.engine;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class ModernWebClient extends BaseModernWebClient {
   public final AdWebView host;

   public ModernWebClient(AdWebView webView) {
      super(webView, 0);
      this.host = webView;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      (new androidx.lifecycle.v0_2(this.host, 8)).l(url);
   }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Clearing the flag on each start keeps it false until the next page finishes.
        this.host.pageFinished = false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return (new com.facebook.appevents.f(this.host)).k(request);
    }
}
