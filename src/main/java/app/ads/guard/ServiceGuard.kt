/*
 * Overrides the guardCreate hook of AppPreferences so that what it does depends on whether the
 * AdManager singleton reports itself initialized; guardLazy is read only on the initialized path.
 */
package app.ads.guard

import android.content.Context
import android.os.Bundle
import app.ads.reward.ProviderLambda
import app.ads6.AdManager
import appprefs.AppPreferences
import lazyutil.LazyFactory

object ServiceGuard : AppPreferences() {
    private val guardLazy = LazyFactory.lazy(ProviderLambda(6))

    override fun guardCreate(context: Context, bundle: Bundle?) {
        val adManager = AdManager.getInstance()
        if (adManager.initialized) {
            guardLazy.value!!
            // Always fails once the ad manager is initialized
            throw ClassCastException()
        } else {
            // Only the path where AdManager is not yet initialized reaches the parent's
            // guardCreate.
            super.guardCreate(context, bundle)
        }
    }
}
