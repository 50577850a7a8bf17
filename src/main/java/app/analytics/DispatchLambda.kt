// printQuoted is internal to kotlinx.serialization; the Koin definitions are untyped function objects.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.analytics

import Fl.p_2
import account.AllFeatureAction
import account.AuthBean
import account.SessionStoreBean
import account.UserBean
import app.ads6.AdCallback
import app.ads.reward.AdFlowController
import prefs.AdFlagPrefs
import ads.fullscreen.ServiceFactory2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.model.ToolsBeautyModel
import app.koin.KoinContextProvider
import app.elnonex.ElnoNexViewModel
import beautyedit.BeautyEditViewModel
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import app.di.DefinitionDispatcher
import features.FeatureFlags
import features.FeatureNavigator
import features.ImageBean
import app.home.HomeViewModel
import ads.manager.InterstitialAdManager
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import app.language.LanguagePrefs
import launcher.DefinitionProvider
import app.di2.FeatureAvailability
import app.di2.FeatureLauncher
import app.di2.NoOpModule
import app.di2.ShareLauncher
import logging.AppEventLogger
import app.media2.MediaStoreHelper
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import prefs.LanguagePrefsHolder
import app.removebg2.RemoveBgViewModel
import templates.ElnoNexStyleRepository
import repository.SettingsProvider
import templates.TemplateRepository
import app.selectphoto.SelectPhotoViewModel
import settings.SettingsBean
import app.share.ShareViewModel
import v4.AdError

/**
 * A single Function1 whose behaviour is selected by [caseIndex].
 */
class DispatchLambda(
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts arg to the type that branch expects, so a mismatched argument throws
     * ClassCastException rather than falling through. Branches that only notify an AdCallback
     * return whatever that call returns. Any caseIndex outside 0 to 28, negatives included,
     * reaches the else branch and reports a click.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> run {
            // Formats a map entry as key, colon, value with no quoting, so an entry "source" to 3
            // becomes source:3. GenerateEvent.toString joins such pieces with commas.
            val e = arg as Map.Entry<*, *>
            (e.key as String) + ":" + e.value
        }
        // Branches 1, 2, 9 and 10 all report the same load failure with a fixed no-internet
        // message.
        1 -> run {
            (arg as AdCallback).onAdFailedToLoad(AdError("No internet connected"))
        }
        2 -> run {
            (arg as AdCallback).onAdFailedToLoad(AdError("No internet connected"))
        }
        // Branches 3, 4 and 20 only check the argument type and do nothing else.
        3 -> run {
            arg as ClassSerialDescriptorBuilder
            Unit
        }
        4 -> run {
            arg as ToolsBeautyModel
            Unit
        }
        5 -> run {
            (arg as AdCallback).onNextAction()
        }
        // Adds one element per JSON element kind to a class serial descriptor, in the order
        // primitive, null, literal, object, array. The order of addition sets each element's index
        // in the descriptor.
        6 -> run {
            val b = arg as ClassSerialDescriptorBuilder
            b.element("JsonPrimitive", p_2(ServiceFactory2(12)))
            b.element("JsonNull", p_2(ServiceFactory2(13)))
            b.element("JsonLiteral", p_2(ServiceFactory2(14)))
            b.element("JsonObject", p_2(ServiceFactory2(15)))
            b.element("JsonArray", p_2(ServiceFactory2(16)))
            Unit
        }
        // Unlike branch 0, this requires the value to be a JsonElement and writes the key through
        // printQuoted, so the key name comes out as "name" in quotes. The colon and the element's
        // own text follow it.
        7 -> run {
            val e = arg as Map.Entry<*, *>
            val key = e.key as String
            val value = e.value as JsonElement
            StringBuilder().apply { printQuoted(key); append(':'); append(value) }.toString()
        }
        8 -> run {
            // Registers three singletons in the passed Koin module, each built by a
            // DefinitionDispatcher with its own index. The unchecked cast only fixes the declared
            // type, and Koin creates each instance once, on first request.
            val module = arg as Module
            module.single(definition = DefinitionDispatcher(0) as Definition<LanguagePrefsHolder>)
            module.single(definition = DefinitionDispatcher(1) as Definition<LanguagePrefs>)
            module.single(definition = DefinitionDispatcher(2) as Definition<KoinContextProvider>)
            Unit
        }
        9 -> run {
            (arg as AdCallback).onAdFailedToLoad(AdError("No internet connected"))
        }
        10 -> run {
            (arg as AdCallback).onAdFailedToLoad(AdError("No internet connected"))
        }
        // Branches 11 to 17 forward click, impression, close and next-action events, and several
        // of these events are reached by more than one index.
        11 -> run {
            (arg as AdCallback).onAdClicked()
        }
        12 -> run {
            (arg as AdCallback).onAdImpression()
        }
        13 -> run {
            (arg as AdCallback).onAdClosed()
        }
        14 -> run {
            (arg as AdCallback).onNextAction()
        }
        15 -> run {
            (arg as AdCallback).onAdImpression()
        }
        16 -> run {
            (arg as AdCallback).onAdClicked()
        }
        17 -> run {
            (arg as AdCallback).onNextAction()
        }
        18 -> run {
            // R.layout.item_ads_interstitial_loading_layout
            (arg as Context).let { LayoutInflater.from(it).inflate(2131558938, null, false) }
        }
        // Same key:value formatting as branch 0.
        19 -> run {
            val e = arg as Map.Entry<*, *>
            (e.key as String) + ":" + e.value
        }
        20 -> run {
            arg as View
            Unit
        }
        // Each bind also makes the same singleton resolvable under a second type, so asking Koin
        // for ImageBean returns the ShareLauncher instance, and likewise for the other three
        // pairs.
        21 -> run {
            val module = arg as Module
            module.single(definition = DefinitionDispatcher(6) as Definition<ShareLauncher>) bind ImageBean::class
            module.single(definition = DefinitionDispatcher(7) as Definition<NoOpModule>) bind AppEventLogger::class
            module.single(definition = DefinitionDispatcher(8) as Definition<FeatureLauncher>) bind FeatureNavigator::class
            module.single(definition = DefinitionDispatcher(9) as Definition<FeatureAvailability>) bind FeatureFlags::class
            Unit
        }
        22 -> run {
            val module = arg as Module
            // DefinitionProvider(2, n) with n from 0 to 7 supplies eight singletons here, while n
            // from 8 to 12 appear in branch 24 instead.
            module.single(definition = DefinitionProvider(2, 0) as Definition<AdFlagPrefs>)
            module.single(definition = DefinitionProvider(2, 1) as Definition<SettingsBean>) bind SettingsProvider::class
            module.single(definition = DefinitionProvider(2, 2) as Definition<MediaStoreHelper>)
            module.single(definition = DefinitionProvider(2, 3) as Definition<AdFlowController>)
            module.single(definition = DefinitionProvider(2, 4) as Definition<InterstitialAdManager>)
            module.single(definition = DefinitionProvider(2, 5) as Definition<AuthBean>) bind AllFeatureAction::class
            module.single(definition = DefinitionProvider(2, 6) as Definition<UserBean>) bind SessionStoreBean::class
            module.single(definition = DefinitionProvider(2, 7) as Definition<TemplateRepository>) bind ElnoNexStyleRepository::class
            // A factory, unlike single, builds a fresh AlleDorPremiumRepository on every request.
            module.factory(definition = DefinitionDispatcher(10) as Definition<AlleDorPremiumRepository>)
            Unit
        }
        23 -> run {
            val module = arg as Module
            // The bind names the same type the definition already declares.
            module.single(definition = DefinitionDispatcher(11) as Definition<RemoveBgRepository>) bind RemoveBgRepository::class
            Unit
        }
        24 -> run {
            val module = arg as Module
            // All six view models are factories, so every injection point receives its own new
            // instance. RemoveBgViewModel is the one built by DefinitionDispatcher rather than
            // DefinitionProvider.
            module.factory(definition = DefinitionProvider(2, 8) as Definition<ShareViewModel>)
            module.factory(definition = DefinitionProvider(2, 9) as Definition<BeautyEditViewModel>)
            module.factory(definition = DefinitionDispatcher(12) as Definition<RemoveBgViewModel>)
            module.factory(definition = DefinitionProvider(2, 10) as Definition<HomeViewModel>)
            module.factory(definition = DefinitionProvider(2, 11) as Definition<SelectPhotoViewModel>)
            module.factory(definition = DefinitionProvider(2, 12) as Definition<ElnoNexViewModel>)
            Unit
        }
        // Branches 25 to 28 forward impression, next-action, closed and loaded notifications to
        // the callback without a payload.
        25 -> run {
            (arg as AdCallback).onAdImpression()
        }
        26 -> run {
            (arg as AdCallback).onNextAction()
        }
        27 -> run {
            (arg as AdCallback).onAdClosed()
        }
        28 -> run {
            (arg as AdCallback).onAdLoaded()
        }
        else -> run {
            (arg as AdCallback).onAdClicked()
        }
    }
}
