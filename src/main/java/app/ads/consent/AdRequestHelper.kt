/*
 * Turns an optional AdRequestParam into settings on an AdRequest.Builder. Keywords go into the
 * builder, non-empty key/value pairs go both through x and into a Bundle for the AdMob adapter,
 * and the whole request is logged for testers. The same builder is returned so callers can keep
 * chaining.
 */
package app.ads.consent

import android.os.Bundle
import app.adlog.AdLog
import app.tasks.F0_2
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest

object AdRequestHelper {

    @JvmField
    val DEFAULT_KEYWORDS = listOf(
        "AI art",
        "photo editing",
        "image generator",
        "productivity",
        "document scan",
    )

    @JvmStatic
    fun applyAdRequestParam(
        builder: AdRequest.Builder,
        adRequestParam: AdRequestParam?,
        tag: String
    ) = run {
        // A null param leaves the builder untouched and logs nothing.
        if (adRequestParam != null) {
            // keywords
            adRequestParam.keyword.filterNot { it.isEmpty() }.forEach {
                (builder.b_3 as F0_2).a.add(it)
            }

            // targeting
            val targeting = adRequestParam.keyValue.filterValues { it.isNotEmpty() }
            targeting.forEach {
                builder.x(it.key, it.value)
            }
            // extras, passed to the AdMob adapter
            builder.y(Bundle().apply {
                targeting.forEach {
                    putString(it.key, it.value)
                }
            }, AdMobAdapter::class.java)

            // The log uses the unfiltered lists, so keywords ["a", ""] print as "keyword:a,".
            val message = buildString {
                append("[${tag}] ==> keyword:" + adRequestParam.keyword.joinToString(","))
                if (adRequestParam.keyValue.isNotEmpty()) {
                    append("\nkeyValue:" + adRequestParam.keyValue.entries.joinToString(",") { "${it.key}:${it.value}" })
                }
            }
            AdLog.logInfo("FOR_TESTER_KEY_WORD", message)
        }
        builder
    }
}
