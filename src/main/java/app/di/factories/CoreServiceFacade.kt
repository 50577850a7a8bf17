/*
 * Presents one object that satisfies CommonConfig, Logger, StringSource, NameSource and IntSource
 * by forwarding every member to a delegate resolved from the ScopeContext when the facade is
 * built. Four delegates are resolved by their declared property type, so each call lands on
 * whatever the scope binds to that interface. Logger calls go to the NoOpLogger object instead and
 * never reach the scope. Nothing is cached: each function call and property read goes straight
 * through, so results follow the delegates' current state.
 */
package app.di.factories

import app.common.CommonConfig
import app.common.NameSource
import app.logging.Logger
import app.logging.noop.NoOpLogger
import app.strings.StringSource
import app.sources.IntSource
import app.scope.ScopeContext
import vsl.config.IconsConfigModel
import vsl.config.PickPhotoConfigModel
import vsl.config.AdsConfigModel
import vsl.config.FontsConfigModel
import vsl.config.StringsConfigModel
import vsl.config.StringConfigDialogModel
import kotlin.jvm.functions.Function1

// Resolves its dependencies from the scope by interface; logging goes to NoOpLogger
class CoreServiceFacade(scope: ScopeContext) :
    CommonConfig,
    Logger,
    StringSource,
    NameSource,
    IntSource {

    /**
     * Property initializers run top to bottom, so CommonConfig is resolved first, then
     * StringSource, NameSource and IntSource. A resolution that throws stops construction before
     * the later ones run.
     */
    private val appInfo: CommonConfig = scope.resolve()
    /**
     * Taken directly rather than resolved, so start and stop do not depend on any Logger binding
     * in the scope.
     */
    private val noOpLogger: NoOpLogger = NoOpLogger
    private val stringSource: StringSource = scope.resolve()
    private val nameSource: NameSource = scope.resolve()
    private val intSource: IntSource = scope.resolve()

    // CommonConfig
    override val appName get() = appInfo.appName
    override fun versionName(): String = appInfo.versionName()
    override fun versionCode(): Int = appInfo.versionCode()
    override fun flavorName(): String = appInfo.flavorName()
    override fun entryClass(): Class<*> = appInfo.entryClass()
    override fun homeClass(): Class<*> = appInfo.homeClass()
    override fun packageId(): String = appInfo.packageId()
    override fun buildName(): String = appInfo.buildName()
    override fun supportedLanguages(): List<*> = appInfo.supportedLanguages()
    override fun iconRes(): Int = appInfo.iconRes()
    /**
     * appName, language and languageCode use custom getters, so they are read from appInfo on
     * every access rather than captured at construction. Their types are inferred from the
     * delegate's properties.
     */
    override val language get() = appInfo.language
    override val languageCode get() = appInfo.languageCode

    // Logger
    override fun start() { noOpLogger.start() }
    /**
     * Both lifecycle calls are forwarded as they are. The facade keeps no started flag, so
     * repeated or out-of-order start and stop calls pass straight to NoOpLogger.
     */
    override fun stop() { noOpLogger.stop() }

    // StringSource
    override fun titleText(): String = stringSource.titleText()
    /**
     * Every text accessor here forwards to stringSource with no fallback or formatting, so an
     * empty string from the delegate reaches the caller unchanged.
     */
    override fun bodyText(): String = stringSource.bodyText()
    override fun headerText(): String = stringSource.headerText()
    override fun footerText(): String = stringSource.footerText()
    override fun hintText(): String = stringSource.hintText()
    override fun errorText(): String = stringSource.errorText()
    override fun emptyText(): String = stringSource.emptyText()
    override fun loadingText(): String = stringSource.loadingText()
    override fun retryText(): String = stringSource.retryText()
    override fun cancelText(): String = stringSource.cancelText()
    override fun confirmText(): String = stringSource.confirmText()
    override fun okText(): String = stringSource.okText()
    override fun backText(): String = stringSource.backText()
    override fun nextText(): String = stringSource.nextText()
    override fun doneText(): String = stringSource.doneText()
    override fun skipText(): String = stringSource.skipText()
    override fun saveText(): String = stringSource.saveText()
    override fun deleteText(): String = stringSource.deleteText()
    override fun editText(): String = stringSource.editText()
    override fun shareText(): String = stringSource.shareText()
    override fun searchText(): String = stringSource.searchText()
    override fun settingsText(): String = stringSource.settingsText()
    override fun helpText(): String = stringSource.helpText()
    override fun aboutText(): String = stringSource.aboutText()
    override fun privacyText(): String = stringSource.privacyText()
    override fun termsText(): String = stringSource.termsText()
    override fun rateText(): String = stringSource.rateText()
    override fun feedbackText(): String = stringSource.feedbackText()
    override fun upgradeText(): String = stringSource.upgradeText()
    override fun restoreText(): String = stringSource.restoreText()
    override fun welcomeText(): String = stringSource.welcomeText()

    // NameSource
    override fun displayName(): String = nameSource.displayName()
    override fun shortName(): String = nameSource.shortName()
    /**
     * createdAt returns the Long from nameSource untouched; it is the only non-String member of
     * this group.
     */
    override fun createdAt(): Long = nameSource.createdAt()
    override fun fullName(): String = nameSource.fullName()
    override fun altName(): String = nameSource.altName()

    // IntSource
    override fun doneStatus(): Int = intSource.doneStatus()
    /**
     * IntSource here also carries config models, strings and a formatter function, all forwarded
     * to the single intSource delegate without conversion.
     */
    override fun pickPhotoConfig(): PickPhotoConfigModel = intSource.pickPhotoConfig()
    override fun iconsConfig(): IconsConfigModel = intSource.iconsConfig()
    override fun stringConfigDialog(): StringConfigDialogModel = intSource.stringConfigDialog()
    override fun pageIndex(): Int = intSource.pageIndex()
    override fun primaryLabel(): String = intSource.primaryLabel()
    override fun freeCount(): Int = intSource.freeCount()
    override fun primaryColor(): String = intSource.primaryColor()
    override fun lockedStatus(): Int = intSource.lockedStatus()
    override fun fontsConfig(): FontsConfigModel = intSource.fontsConfig()
    override fun syncStatus(): Int = intSource.syncStatus()
    override fun pendingStatus(): Int = intSource.pendingStatus()
    override fun defaultCount(): Int = intSource.defaultCount()
    override fun errorStatus(): Int = intSource.errorStatus()
    override fun secondaryLabel(): String = intSource.secondaryLabel()
    /**
     * subtitle and title are getters, so like the CommonConfig properties they are re-read from
     * intSource on each access.
     */
    override val subtitle get() = intSource.subtitle
    /**
     * The function object is handed back as intSource returns it, not wrapped, so invoking it runs
     * the delegate's code with whatever Any? argument the caller passes.
     */
    override fun priceFormatter(): Function1<Any?, Any> = intSource.priceFormatter()
    override fun adsConfig(): AdsConfigModel = intSource.adsConfig()
    override fun secondaryColor(): String = intSource.secondaryColor()
    override fun openStatus(): Int = intSource.openStatus()
    override fun maxCount(): Int = intSource.maxCount()
    override fun closedStatus(): Int = intSource.closedStatus()
    override fun trialStatus(): Int = intSource.trialStatus()
    override fun idleStatus(): Int = intSource.idleStatus()
    override fun activeStatus(): Int = intSource.activeStatus()
    override fun dimension(): Int = intSource.dimension()
    override fun initialCount(): Int = intSource.initialCount()
    override fun emptyStatus(): Int = intSource.emptyStatus()
    override val title get() = intSource.title
    override fun minCount(): Int = intSource.minCount()
    override fun totalCount(): Int = intSource.totalCount()
    override fun pricingMode(): Int = intSource.pricingMode()
    override fun stringsConfig(): StringsConfigModel = intSource.stringsConfig()
    override fun dailyCount(): Int = intSource.dailyCount()
    override fun limitCount(): Int = intSource.limitCount()
    override fun pageCount(): Int = intSource.pageCount()
    override fun readyStatus(): Int = intSource.readyStatus()
    override fun loadingStatus(): Int = intSource.loadingStatus()
    override fun stepCount(): Int = intSource.stepCount()
}
