/*
 * Packs many small callbacks into one Function1 whose branch is picked by the kind given at
 * construction, so one class serves as builder setup, selector, formatter, event handler and
 * dependency registration depending on that number. Each branch casts p1 to the type it expects.
 * It then writes fixed values into a builder's fields, returns something derived from p1, or
 * changes shared flags on ActivityHelper and the AdSessionManager instance. Kinds 0 through 23
 * each have a branch; any other kind falls to the else branch, which wires five constraint
 * references and itself creates a ConfigLambda(23) for one of them. Callers must pair each kind
 * with its matching argument type, since a mismatch fails at the cast.
 */
package app.home2

import D1.ConstrainScope
import D1.ConstrainedLayoutReference
import D1.ConstraintSetScope
import D1.c_2
import Pi.h_2
import We.j_2
import apikey.ApiKeyStore
import app.ads.consent.AdSessionManager
import app.beauty.ai.BeautifiedImageSaver
import app.beauty.ai.RenviLioRepository
import app.beauty.ai.FaceBeautyProcessor
import app.beauty.ai.FaceBeautyUseCase
import app.beauty.ui.ActionFunction
import app.beauty4.BeautyState
import app.billing.ui.ConstraintLambda
import app.config5.PhotoRepository
import app.contracts.BeautyRepository
import app.contracts.BeautyViewModelModule
import app.contracts.CommonModule
import app.contracts.HairStyleModule
import app.contracts.PhotoViewModelModule
import app.definitions.DefinitionLambda
import app.di2.ModuleDefinition
import app.event.UiEvent
import app.fitting.FittingConfigHolder
import app.fitting.PickPhotoIcons
import app.holder.AppContextHolder
import app.holder.AppIconsBuilder
import app.holder.StringsBuilder
import app.layout.Insets
import app.layout.Margins
import app.media.PickedImage
import app.photopick.ActivityHelper
import app.startup.DailyQuotaResetter
import app.style.AnimationsBuilder
import app.style.TextFontBuilder
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import fetch.RemoteConfigManager
import km.BeanDefinition
import km.Kind
import km.KoinDefinition
import kotlin.coroutines.CoroutineContext
import nm.FactoryInstanceFactory
import nm.SingleInstanceFactory
import pl.c0_2
import pl.y_2
import pm.Module
import sm.ScopeRegistry

/**
 * kind is fixed at construction and selects one branch of invoke on every call; no branch changes
 * it.
 */
class ConfigLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {

   /**
    * Returns whatever the chosen branch returns: a String for kinds 6 and 8, a Boolean for kind 5,
    * p1 itself for kind 13, an element or null for kinds 9 and 10, the status for kind 7, and Unit
    * elsewhere. Casting a null p1 to a non-null type throws, so only kinds 5 and 13 accept null.
    */
   override fun invoke(p1: Any?): Any? =
        when (kind) {
            11 -> ({
                // The image is stored before pickInProgress is cleared, so code on this thread
                // that sees the flag false finds the result already set.
                ActivityHelper.pickedImage = p1 as PickedImage
                ActivityHelper.pickInProgress = false
            }).invoke()
            // Formats an entry as key:value, so the entry ("size", 3) gives "size:3" and a null
            // value prints as "null".
            8 -> ({ e: Map.Entry<String, Any?> -> "${e.key}:${e.value}" }).invoke(p1 as Map.Entry<String, Any?>)
            17 -> ({ e: AppContextHolder ->
                e.sampleWidth = e.context.getColor(2131099714)
                // Each value comes from Context.getColor on the holder's own context, which throws
                // if an id does not resolve.
                val context = e.context
                e.sampleHeight = context.getColor(2131099715)
                e.sampleCount = context.getColor(2131099713)
                Unit
            }).invoke(p1 as AppContextHolder)
            // Same as kind 8 but bracketed, so ("a", "b") becomes "[a:b]".
            6 -> ({ e: Map.Entry<String, String> -> "[${e.key}:${e.value}]" }).invoke(p1 as Map.Entry<String, String>)
            19 -> ({ e: AppIconsBuilder ->
                e.iconTertiary = 2131230952
                e.iconSecondary = 2131230943
                e.iconPrimary = 2131231831
                e.iconQuaternary = 2131230944
                e.iconQuinary = 2131230962
                Unit
            }).invoke(p1 as AppIconsBuilder)
            // Returns only the status of the given state.
            7 -> ({ s: BeautyState -> s.status }).invoke(p1 as BeautyState)
            3 -> ({ e: Margins ->
                e.spacing = 2131230976
                e.top = 2131231481
                e.right = 2131231482
                e.left = 2131231392
                e.bottom = 2131231831
                Unit
            }).invoke(p1 as Margins)
            18 -> ({ e: StringsBuilder ->
                e.titleRes = 2131952504
                e.descriptionRes = 2131951652
                Unit
            }).invoke(p1 as StringsBuilder)
            21 -> ({ b: AnimationsBuilder -> b.screenAnimation = 2131886088; Unit }).invoke(p1 as AnimationsBuilder)
            20 -> ({ e: TextFontBuilder ->
                e.fontTertiary = 2131296283
                e.fontQuaternary = 2131296282
                e.fontSecondary = 2131296281
                e.fontPrimary = 2131296284
                Unit
            }).invoke(p1 as TextFontBuilder)
            // Used for the "image" reference in the else branch. e.b is taken as the parent, and
            // each of three scope members goes to c_2 together with a parent member, 0.0f and 6.
            23 -> ({ e: ConstrainScope ->
                val parent = e.b
                c_2.a(e.d, parent.c, 0.0f, 6)
                c_2.b(e.c, parent.b, 0.0f, 6)
                c_2.b(e.e, parent.d, 0.0f, 6)
                Unit
            }).invoke(p1 as ConstrainScope)
            22 -> ({ e: Module ->
                // Koin definitions: singletons first, then factories, each bound to its contract where one exists
                val rootQualifier = ScopeRegistry.c

                // All nine definitions share rootQualifier, a null third argument and an empty
                // list; only the class, the builder lambda and the Kind differ.
                val single = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, RemoteConfigManager::class, null, ModuleDefinition(2, 22), Kind.Singleton, emptyList())
                )
                e.a(single)
                // Read once, after the first definition, and reused for the other three
                // singletons.
                val createdAtStart = e.a
                // Only the four singletons get this second call when the flag is true; the five
                // factories below never do.
                if (createdAtStart) e.b(single)
                // Passes the definition with a second class to j_2.e. PhotoRepository is paired
                // with itself, while DailyQuotaResetter, FaceBeautyRepository and
                // FaceBeautyUseCase get no such call.
                j_2.e(KoinDefinition(e, single), BeautyViewModelModule::class)

                val single2 = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ApiKeyStore::class, null, ModuleDefinition(2, 23), Kind.Singleton, emptyList())
                )
                e.a(single2)
                if (createdAtStart) e.b(single2)
                j_2.e(KoinDefinition(e, single2), PhotoViewModelModule::class)

                val single3 = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, PhotoRepository::class, null, DefinitionLambda(6), Kind.Singleton, emptyList())
                )
                e.a(single3)
                if (createdAtStart) e.b(single3)
                j_2.e(KoinDefinition(e, single3), PhotoRepository::class)

                val single4 = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, DailyQuotaResetter::class, null, ModuleDefinition(2, 24), Kind.Singleton, emptyList())
                )
                e.a(single4)
                if (createdAtStart) e.b(single4)
                // The KoinDefinition is built and not used further, since no second class is
                // attached here.
                KoinDefinition(e, single4)

                val factory5 = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, RenviLioRepository::class, null, ModuleDefinition(2, 19), Kind.Factory, emptyList())
                )
                e.a(factory5)
                j_2.e(KoinDefinition(e, factory5), BeautyRepository::class)

                val factory6 = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, BeautifiedImageSaver::class, null, ModuleDefinition(2, 20), Kind.Factory, emptyList())
                )
                e.a(factory6)
                j_2.e(KoinDefinition(e, factory6), HairStyleModule::class)

                val factory7 = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, FaceBeautyRepository::class, null, DefinitionLambda(7), Kind.Factory, emptyList())
                )
                e.a(factory7)
                KoinDefinition(e, factory7)

                val factory8 = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, FaceBeautyUseCase::class, null, DefinitionLambda(8), Kind.Factory, emptyList())
                )
                e.a(factory8)
                KoinDefinition(e, factory8)

                val factory9 = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, FaceBeautyProcessor::class, null, ModuleDefinition(2, 21), Kind.Factory, emptyList())
                )
                e.a(factory9)
                j_2.e(KoinDefinition(e, factory9), CommonModule::class)
                Unit
            }).invoke(p1 as Module)
            4 -> ({ e: Insets ->
                e.bottom = 2131296261
                e.top = 2131296262
                e.left = 2131296263
                e.right = 2131296264
                Unit
            }).invoke(p1 as Insets)
            // This is a safe cast that returns the element when it is a c0_2 and null for any
            // other element, so only a non-Element p1 throws.
            10 -> ({ element: CoroutineContext.Element -> element as? c0_2 }).invoke(p1 as CoroutineContext.Element)
            // Custom icons from the fitting config win; otherwise the default drawables are used
            14 -> ({ e: Margins ->
                e.top = (FittingConfigHolder.config.icons as PickPhotoIcons?)?.iconSelected ?: 2131232063
                // Each field re-reads FittingConfigHolder.config. A null icons object or a null
                // property falls back to the default, while a non-null icons of another type fails
                // the cast.
                e.right = (FittingConfigHolder.config.icons as PickPhotoIcons?)?.iconUnSelected ?: 2131232065
                e.left = (FittingConfigHolder.config.icons as PickPhotoIcons?)?.iconButtonMain ?: 2131232064
                e.bottom = (FittingConfigHolder.config.icons as PickPhotoIcons?)?.buttonMain ?: 2131232028
                Unit
            }).invoke(p1 as Margins)
            // showAds ends up as the negation of the argument, so true hides ads and false shows
            // them, the same as kind 0.
            1 -> ({ i: Boolean -> if (i) {
                AdSessionManager.getInstance().showAds = false
            } else {
                AdSessionManager.getInstance().showAds = true
            }; Unit }).invoke(p1 as Boolean)
            // Takes p1 without a cast, so any value works, and returns true only for null.
            5 -> ({ value: Any? -> value == null }).invoke(p1)
            // Ignores the event but still checks its type through the cast.
            2 -> ({ e: UiEvent -> Unit }).invoke(p1 as UiEvent)
            // Returns the argument unchanged, null included.
            13 -> p1
            // The same safe-cast filter as kind 10, for y_2.
            9 -> ({ element: CoroutineContext.Element -> element as? y_2 }).invoke(p1 as CoroutineContext.Element)
            16 -> ({ e: h_2 -> e.b(3600L); e.a(30L); Unit }).invoke(p1 as h_2)
            15 -> ({ e: Insets ->
                e.bottom = 2131296302
                e.top = 2131296303
                e.left = 2131296303
                e.right = 2131296305
                Unit
            }).invoke(p1 as Insets)
            // Accepts a Boolean and does nothing with it.
            12 -> ({ b: Boolean -> Unit }).invoke(p1 as Boolean)
            // A VIP user (true) gets showAds false and anyone else gets true. The value lands on
            // the shared AdSessionManager instance, so the last call from kind 0 or kind 1 wins.
            0 -> ({ isVipUser: Boolean ->
                if (isVipUser) {
                    AdSessionManager.getInstance().showAds = false
                } else {
                    AdSessionManager.getInstance().showAds = true
                }
                Unit
            }).invoke(p1 as Boolean)
            else -> {
                ({ constraintSet: ConstraintSetScope ->
                    val image = ConstrainedLayoutReference("image")
                    val viewImage = ConstrainedLayoutReference("view")
                    val txtTitle = ConstrainedLayoutReference("title")
                    val txtDescription = ConstrainedLayoutReference("description")
                    val buttonContinue = ConstrainedLayoutReference("button")
                    // The image is constrained by kind 23 of this class; view is constrained using
                    // image, title using view and button, description using title, and button
                    // using view.
                    constraintSet.constrain(image, ConfigLambda(23))
                    constraintSet.constrain(viewImage, ConstraintLambda(image, 0))
                    constraintSet.constrain(txtTitle, ActionFunction(12, viewImage, buttonContinue))
                    constraintSet.constrain(txtDescription, ConstraintLambda(txtTitle, 1))
                    constraintSet.constrain(buttonContinue, ConstraintLambda(viewImage, 2))
                    Unit
                }).invoke(p1 as ConstraintSetScope)
            }
        }

}
