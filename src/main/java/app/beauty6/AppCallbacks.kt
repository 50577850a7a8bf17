/*
 * Holds a screen's callback handlers in one object. The dispatchers, handlers and lambdas passed
 * to the constructor are fixed at construction. The nullable sheet, overlay, drawer and banner
 * callbacks stay null until a caller assigns them, so each must be null-checked before use.
 */
package app.beauty6

import app.ads.reward.FlowActionHandler
import app.ads.reward.GenerateResultTracker
import app.callback.ModuleSetupDispatcher
import app.di.DefinitionDispatcher
import app.uiconfig.model.SwitchedProvider

/**
 * onChangePhoto, onBackToHome and onEditMore have no val, so they are only constructor parameters
 * and are not kept as properties.
 */
class AppCallbacks(
    val beautyEventHandler: DefinitionDispatcher?,
    val onClose: (Any?) -> Unit,
    val optionHandler: DefinitionDispatcher?,
    val optionsProvider: ModuleSetupDispatcher?,
    val onBackExitFromOptionBeauty: DefinitionDispatcher,
    val photoPicker: GenerateResultTracker?,
    onChangePhoto: DefinitionDispatcher,
    onBackToHome: SwitchedProvider,
    onEditMore: SwitchedProvider,
    val onSaveEditStyle: FlowActionHandler,
    val onExitEditStyle: FlowActionHandler,
    val onExploreMore: FlowActionHandler,
    val onClickOption: ModuleSetupDispatcher,
    val onGenBeautyClick: FlowActionHandler,
    val onBackClick: () -> Unit,
    val onDownload: () -> Unit,
    val onBackClickFromOption: () -> Unit,
) {
    // Optional callbacks, assigned after construction
    var onSheetClose: ((Any?, String) -> Unit)? = null
    var onSheetAction: ((Any?) -> Unit)? = null
    var onOverlayClose: ((Any?, String) -> Unit)? = null
    var onOverlayAction: ((Any?) -> Unit)? = null
    /**
     * Unlike the sheet and overlay close callbacks, which take an Any? and a String, the drawer
     * close callback takes two Strings.
     */
    var onDrawerClose: ((String, String) -> Unit)? = null
    var onDrawerAction: (() -> Unit)? = null
    var onBannerClose: (() -> Unit)? = null
    var onBannerAction: (() -> Unit)? = null
}
