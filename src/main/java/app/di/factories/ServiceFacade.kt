/*
 * Combines nine narrower sources into one object implementing AppInfo, the category interfaces and
 * IntSource, resolving each delegate from the ScopeContext by its declared type at construction.
 * Every member is a one-line forward chosen by category. Labels, colors, dimension, page index,
 * pricing, counts and statuses each go to their own delegate, while the six config models come
 * from dateSource. No IntSource is resolved; the IntSource contract is met entirely by these
 * category delegates. Calls are not cached, so results track the delegates.
 */
package app.di.factories

import app.info.AppInfo
import app.sources.DateSource
import app.sources.IntSource
import vsl.config.AdsConfigModel
import vsl.config.FontsConfigModel
import vsl.config.IconsConfigModel
import vsl.config.PickPhotoConfigModel
import vsl.config.StringConfigDialogModel
import vsl.config.StringsConfigModel
import app.labels.LabelSource
import app.colors.ColorSource
import app.dimens.DimensionSource
import app.pages.PageSource
import app.pricing.PricingSource
import app.counts.CountSource
import app.status.StatusSource
import app.scope.ScopeContext
import kotlin.jvm.functions.Function1

// Resolves its dependencies from the scope by interface
class ServiceFacade(scope: ScopeContext) :
    AppInfo,
    LabelSource,
    ColorSource,
    DateSource,
    DimensionSource,
    PageSource,
    PricingSource,
    CountSource,
    StatusSource,
    IntSource {

  /**
   * Initializers run in declaration order, so the nine resolutions happen top to bottom, and a
   * failing one leaves the facade unconstructed.
   */
  private val textSource: AppInfo = scope.resolve()
  private val labelSource: LabelSource = scope.resolve()
  private val colorSource: ColorSource = scope.resolve()
  private val dateSource: DateSource = scope.resolve()
  private val dimensionSource: DimensionSource = scope.resolve()
  private val pageSource: PageSource = scope.resolve()
  private val pricingSource: PricingSource = scope.resolve()
  private val countSource: CountSource = scope.resolve()
  private val statusSource: StatusSource = scope.resolve()

  /**
   * title and subtitle are getters, so each read reaches textSource again.
   */
  override val title: String
    get() = textSource.title

  override val subtitle: String
    get() = textSource.subtitle

  override fun primaryLabel(): String = labelSource.primaryLabel()

  override fun secondaryLabel(): String = labelSource.secondaryLabel()

  override fun primaryColor(): String = colorSource.primaryColor()

  override fun secondaryColor(): String = colorSource.secondaryColor()

  /**
   * All config-model accessors route to dateSource, the DateSource delegate, whatever the model
   * kind.
   */
  override fun iconsConfig(): IconsConfigModel = dateSource.iconsConfig()

  override fun fontsConfig(): FontsConfigModel = dateSource.fontsConfig()

  override fun stringConfigDialog(): StringConfigDialogModel = dateSource.stringConfigDialog()

  override fun stringsConfig(): StringsConfigModel = dateSource.stringsConfig()

  override fun pickPhotoConfig(): PickPhotoConfigModel = dateSource.pickPhotoConfig()

  override fun adsConfig(): AdsConfigModel = dateSource.adsConfig()

  override fun dimension(): Int = dimensionSource.dimension()

  override fun pageIndex(): Int = pageSource.pageIndex()

  /**
   * Returns the delegate's function object itself, so calling it runs pricingSource's formatting,
   * not code in this class.
   */
  override fun priceFormatter(): Function1<Any?, Any> = pricingSource.priceFormatter()

  override fun pricingMode(): Int = pricingSource.pricingMode()

  /**
   * Count accessors return countSource values unchanged; nothing here keeps minCount, maxCount or
   * any other pair in order.
   */
  override fun minCount(): Int = countSource.minCount()

  override fun maxCount(): Int = countSource.maxCount()

  override fun defaultCount(): Int = countSource.defaultCount()

  override fun initialCount(): Int = countSource.initialCount()

  override fun totalCount(): Int = countSource.totalCount()

  override fun dailyCount(): Int = countSource.dailyCount()

  override fun freeCount(): Int = countSource.freeCount()

  override fun stepCount(): Int = countSource.stepCount()

  override fun limitCount(): Int = countSource.limitCount()

  override fun pageCount(): Int = countSource.pageCount()

  /**
   * Status codes are plain Ints from statusSource; nothing here ensures the codes differ from one
   * another.
   */
  override fun activeStatus(): Int = statusSource.activeStatus()

  override fun idleStatus(): Int = statusSource.idleStatus()

  override fun pendingStatus(): Int = statusSource.pendingStatus()

  override fun doneStatus(): Int = statusSource.doneStatus()

  override fun errorStatus(): Int = statusSource.errorStatus()

  override fun emptyStatus(): Int = statusSource.emptyStatus()

  override fun loadingStatus(): Int = statusSource.loadingStatus()

  override fun readyStatus(): Int = statusSource.readyStatus()

  override fun lockedStatus(): Int = statusSource.lockedStatus()

  override fun openStatus(): Int = statusSource.openStatus()

  override fun closedStatus(): Int = statusSource.closedStatus()

  override fun syncStatus(): Int = statusSource.syncStatus()

  override fun trialStatus(): Int = statusSource.trialStatus()
}
