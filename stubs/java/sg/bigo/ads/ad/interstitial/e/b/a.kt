// Stand-in for the Bigo Ads SDK's interstitial row container (the SDK is not served): a plain horizontal LinearLayout.
package sg.bigo.ads.ad.interstitial.e.b

import android.content.Context
import android.widget.LinearLayout

class a(context: Context) : LinearLayout(context)
