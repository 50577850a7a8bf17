/*
 * Runs the consent check the way the first-open flow does, then checks what reaches the ad
 * networks. Each test clears the purchase state and the networks-initialised flag, then builds a
 * real activity and consent manager. checkConsent suspends a coroutine on a ConsentUpdateListener
 * until the consent update answers. With no stored purpose consents, the result counts as consent.
 * With a stored refusal, every network is still initialised but is told no.
 */
package app.ads.consent

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import org.robolectric.RuntimeEnvironment
import com.ads.control.ads.ElrinoAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import firstopen.ConsentCheckCallback
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import billing.purchase.BillingLog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsConsentManagerTest {
    // Purchase state is process-wide: start each test as a user Play reported nothing for.
    @Before
    fun unpaid() {
        BillingLog.instance = null
    }

    @Test
    fun consentCheckAnswersThenTheAdNetworksAreInitialised() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Registers the application and a test device list; the first test later expects that list
        // in the mobile ads request configuration.
        ElrinoAd.getInstance().init(app, listOf("TEST-DEVICE"))
        // The networks' flag is process-wide: start as a fresh process, before any consent check.
        ElrinoAd.getInstance().networksInitialized.set(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val manager = AdsConsentManager(activity)
        // Set before checkConsent, which calls requestConsentInfoUpdate on this field.
        manager.consentInfo = UserMessagingPlatform.getConsentInformation(activity)

        // The first-open flow suspends until the consent check answers.
        val consent = checkConsent(activity, manager)

        // No stored purpose consents (no form was required) counts as consented.
        assertTrue(consent.isCompleted)
        assertEquals(true, consent.getCompleted())
        assertTrue(manager.consentHandled.get())
        assertTrue(ElrinoAd.getInstance().networksInitialized.get())
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app))
        assertEquals(listOf("TEST-DEVICE"), MobileAds.getRequestConfiguration().testDeviceIds)
        // The initializer must hold the application itself, not the activity the manager was built
        // with.
        assertEquals(app, AdNetworkInitializer.getInstance().context)
    }

    @Test
    fun declinedConsentIsPassedToTheAdNetworks() {
        val app: Application = RuntimeEnvironment.getApplication()
        ElrinoAd.getInstance().init(app, listOf("TEST-DEVICE"))
        ElrinoAd.getInstance().networksInitialized.set(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The consent form stored the user's refusal of every purpose.
        activity.getSharedPreferences(activity.packageName + "_preferences", 0).edit()
            .putString("IABTCF_PurposeConsents", "0000000000").commit()
        // The refusal is written before the manager is built and before the check runs, so the
        // check sees it.
        val manager = AdsConsentManager(activity)
        manager.consentInfo = UserMessagingPlatform.getConsentInformation(activity)

        val consent = checkConsent(activity, manager)

        assertEquals(false, consent.getCompleted())
        assertTrue(ElrinoAd.getInstance().networksInitialized.get())
        // A refusal must reach each network's own privacy setting: AppLovin consent false, MBridge
        // consent status 0, and Unity metadata gdpr.consent false.
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app))
        assertEquals(0, MBridgeSDKFactory.getMBridgeSDK().consentStatus)
        assertEquals(false, MetaData(app).get("gdpr.consent"))
    }

    /**
     * Starts the check in an async block on the main dispatcher with UNDISPATCHED start, so the
     * request is issued inside this call. The continuation goes to a ConsentCheckCallback, which
     * the listener resumes with the consent result.
     */
    private fun checkConsent(activity: ComponentActivity, manager: AdsConsentManager): Deferred<Boolean> {
        @Suppress("OPT_IN_USAGE")
        val consent = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            suspendCancellableCoroutine { cont ->
                val listener = ConsentUpdateListener(manager, ConsentCheckCallback(cont))
                manager.consentInfo.requestConsentInfoUpdate(
                    activity, ConsentRequestParameters.Builder().build(), listener, listener
                )
            }
        }
        // Runs all pending main-looper work, so the consent update and its callbacks finish here
        // and the returned Deferred is already completed.
        shadowOf(Looper.getMainLooper()).idle()
        return consent
    }
}
