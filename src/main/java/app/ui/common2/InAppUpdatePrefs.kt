/*
 * Builds a Compose result screen and a companion object of static helpers. ResultScreen stacks a
 * Scaffold (top bar, result content, bottom bar) with AdGatedContent, which reacts to the editor's
 * process state. StyleList and StyleItem render a fixed "None" choice followed by a scrolling row
 * of styles, and selection is matched by style name. The InAppUpdatePrefs companion holds several
 * independent helpers: cursor column lookup, crash-stack feature logging, one-time startup wiring
 * guarded by a flag, log-tag building, secret masking and record merging. The startup path is
 * initialize, then initDiContainer, then registerPlugins.
 */
package app.ui.common2

import app.ui.utils.LoadingOverlay
import app.ui.utils.ProcessDialog
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import com.elrino.perfectme.App
import com.elrino.perfectme.R
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import ads.banner.BannerAdController
import app.ads4.IdAdsSettings
import app.zalrito.ExpandService
import app.zalrito.FittingService
import app.zalrito.KoinApp
import app.analytics3.AnalyticsHolder
import app.beautify.template.BeautifyTemplateViewModel
import app.beautify.template.DialogType
import app.beautify.template.EditorViewModel
import app.beautify.template.ProcessState
import app.beautify.template.ResultBottomBar
import app.beautify.template.ResultContent
import app.beauty2.UiStyleModel
import app.config.UiConfigProvider
import app.databinding.AppStartupAction
import app.di.factories.CoreServiceFacade
import app.executor2.ApiKeyHolder
import app.function.ImageException
import app.motion.PositionTarget
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.scaledDp
import app.tracking.TrackingManager
import app.upload.ActionConfig
import app.upload.FeatureNavigator
import org.json.JSONArray

/**
 * Puts the result UI and its overlays in one Box. The report-dialog flag is owned here and is set
 * to true by events from the view model.
 */
@Composable
fun ResultScreen(
    uiState: EditorViewModel,
    imageOrigin: Bitmap?,
    imageAfterGen: Bitmap?,
    viewModel: BeautifyTemplateViewModel,
    config: BannerAdController?,
    onClickBack: () -> Unit,
    onClickApply: () -> Unit,
    onApplyProcessing: () -> Unit,
    onCancel: () -> Unit,
    onTryAgain: () -> Unit,
    onExploreMore: () -> Unit,
    onReportClick: () -> Unit,
    onClickStyle: (UiStyleModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions. A plain mutableStateOf would be reset to
    // false on every recomposition.
    val showReportDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so one collector runs for as long as this composable stays in composition.
    // Each report event only ever sets the flag to true. Turning it off is left to whatever
    // receives showReportDialog.
    LaunchedEffect(Unit) {
        viewModel.reportEvents.collect { showReportDialog.value = true }
    }

    // Box draws later children on top, so AdGatedContent, placed after the Scaffold, covers the
    // result UI when it shows an overlay or dialog.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopBar(
                    onClickBack = onClickBack,
                    onClickApply = onClickApply
                )
            },
            bottomBar = {
                ResultBottomBar(uiState, onClickStyle, config)
            }
        ) { innerPadding ->
            ResultContent(
                before = imageOrigin,
                after = imageAfterGen,
                uiState = uiState,
                showReportDialog = showReportDialog,
                onReportClick = onReportClick,
                contentPadding = innerPadding
            )
        }

        AdGatedContent(
            uiState = uiState,
            viewModel = viewModel,
            onApplyProcessing = onApplyProcessing,
            onCancel = onCancel,
            onTryAgain = onTryAgain,
            onExploreMore = onExploreMore,
        )
    }

}

@Composable
fun TopBar(
    onClickBack: () -> Unit,
    onClickApply: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Spacer with statusBarsPadding has the height of the status-bar inset. It pushes the icon
    // row below the status bar while the background colour extends behind it.
    Column(modifier = Modifier.background(colorResource(2131100741))) {
        Spacer(Modifier.statusBarsPadding())
        Row(
            modifier = Modifier
                .padding(horizontal = scaledDp(16), vertical = scaledDp(16))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween places the back icon at the start edge and the save icon at the end
            // edge.
            Image(
                painterResource(R.drawable.ic_back),
                "back button",
                Modifier.clickable { onClickBack() }
            )
            Image(
                painterResource(R.drawable.ic_save),
                "apply button",
                Modifier.clickable { onClickApply() }
            )
        }
    }
}


/**
 * Draws one thumbnail with its label. A style is highlighted when its styleName equals
 * styleSelected, so any two styles that share a name are highlighted together.
 */
@Composable
fun StyleItem(
    style: UiStyleModel,
    styleSelected: String,
    onSelect: (UiStyleModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isSelect = style.styleName == styleSelected

    // Any style named exactly "None" takes this branch. It shows a local drawable on the thumbnail
    // background and a string resource as its label, instead of the style's image and name.
    if (style.styleName == "None") {
        Column(
            modifier = modifier.clickable { onSelect(style) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_none),
                contentDescription = style.styleName,
                modifier = Modifier
                    .width(scaledDp(44))
                    .height(scaledDp(59))
                    .clip(RoundedCornerShape(scaledDp(4)))
                    .background(LocalAppColors.current.thumbnailBackground)
                    .padding(horizontal = scaledDp(10), vertical = scaledDp(16)),
                contentScale = ContentScale.Fit
            )

            Spacer(Modifier.height(scaledDp(8)))

            Text(
                text = stringResource(2131952531),
                color = if (isSelect) colorResource(2131100735) else LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.label.regular
            )
        }
    } else {
        Column(
            modifier = modifier.clickable { onSelect(style) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loads the remote thumbnail. The same drawable is used both while loading and on
            // failure, so a broken URL looks the same as one that is still loading.
            AsyncImage(
                model = style.imageThumbnail,
                contentDescription = style.styleName,
                modifier = Modifier
                    .width(scaledDp(44))
                    .height(scaledDp(59))
                    .clip(RoundedCornerShape(scaledDp(4))),
                placeholder = painterResource(2131231895),
                error = painterResource(2131231895),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.height(scaledDp(8)))

            Text(
                text = style.styleName,
                color = if (isSelect) colorResource(2131100735) else LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.label.regular
            )
        }
    }
}

/**
 * compactBottomPadding only changes the bottom padding: true gives 9 scaled dp, false gives 24.
 */
@Composable
fun StyleList(
    uiState: EditorViewModel,
    onClickStyle: (UiStyleModel) -> Unit,
    compactBottomPadding: Boolean
) {
    Row(
        modifier = Modifier
            .background(colorResource(2131100741))
            .padding(
                start = scaledDp(16),
                top = scaledDp(24),
                end = scaledDp(8),
                bottom = scaledDp(if (compactBottomPadding) 9 else 24)
            )
    ) {
        // A synthetic entry with styleName "None" is built on every composition. Its name is what
        // StyleItem checks for the "None" branch and for selection, so choosing it passes a model
        // named "None" to onClickStyle.
        val none = UiStyleModel("", "None", "", "")

        // Kept outside the LazyRow so the "None" choice stays fixed at the start while the other
        // styles scroll beside it.
        StyleItem(
            style = none,
            styleSelected = uiState.style.styleName,
            onSelect = { onClickStyle(it) },
            modifier = Modifier.padding(end = scaledDp(4))
        )

        LazyRow(
            modifier = Modifier
                .padding(start = scaledDp(4))
                .fillMaxWidth()
                .background(Color.Transparent),
            horizontalArrangement = Arrangement.spacedBy(scaledDp(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each item receives the same selected name from uiState.style. Only entries whose
            // styleName matches are highlighted.
            items(uiState.listStyle) { style ->
                StyleItem(
                    style = style,
                    styleSelected = uiState.style.styleName,
                    onSelect = onClickStyle
                )
            }
        }
    }
}


/**
 * Shows the loading overlay, the reward-ad dialog and the error dialog for the current process state.
 */
@Composable
fun AdGatedContent(
    uiState: EditorViewModel,
    viewModel: BeautifyTemplateViewModel,
    onApplyProcessing: () -> Unit,
    onCancel: () -> Unit,
    onTryAgain: () -> Unit,
    onExploreMore: () -> Unit,
) {
    // The cast throws ClassCastException if the composition's context is not a ComponentActivity.
    // The activity is needed to show the reward ad.
    val activity = (LocalContext.current as androidx.activity.ComponentActivity)


    // Only Canceled, Loading and Error draw anything. Every other state leaves the screen
    // uncovered.
    when (val state = uiState.processState) {
        is ProcessState.Canceled -> {
            // The overlay stays under the dialog, so the result UI remains blocked while the user
            // decides.
            LoadingOverlay(null)
            // When the reward ad can be skipped, processing continues without asking. Keying the
            // effect on state makes it run once per Canceled instance rather than on every
            // recomposition.
            if (viewModel.canSkipRewardAd()) {
                LaunchedEffect(state) {
                    onApplyProcessing()
                }
            } else {
                // Dismiss and cancel both call onCancel. The confirm action shows the reward ad
                // and hands onApplyProcessing to it as the continuation.
                ProcessDialog(
                    DialogType.ADS_REWARD,
                    onCancel,
                    { viewModel.showRewardAd(activity, onApplyProcessing) },
                    onCancel,
                    null
                )
            }
        }

        is ProcessState.Loading -> {
            LoadingOverlay(null)
        }

        is ProcessState.Error -> {
            // Reading the config throws during composition if it was never set, so an Error state
            // before initialization crashes the screen.
            val uiConfig = UiConfigProvider.uiConfig
                ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
            // The comparison is strict. With a threshold of 2, an errorCount of 2 shows nothing
            // and 3 shows the dialog. Errors below the threshold leave the screen uncovered.
            if (uiState.errorCount > uiConfig.errorDialogThreshold()) {
                val code = state.code
                // errors with code 100 show no dialog
                if (code == null || code != 100) {
                    ProcessDialog(
                        DialogType.ERROR,
                        onTryAgain,
                        onExploreMore,
                        onCancel,
                        null
                    )
                }
            }
        }

        else -> {

        }

    }
}

/**
 * Abstract holder whose shared state and helpers all live in the companion object. Subclasses only
 * have to supply updatePosition.
 */
abstract class InAppUpdatePrefs {
    companion object {
        /**
         * Read and written only inside the synchronized initialize here. Volatile also makes the
         * write visible to threads that read the flag without the lock.
         */
        @Volatile
        @JvmField
        var initialized = false

        @JvmField
        var isEnabled: Boolean? = null

        @JvmField
        var preferences: SharedPreferences? = null

        @JvmField
        var featureAnalysisEnabled = false

        /**
         * Tries three lookups in order and throws IllegalArgumentException, listing the cursor's
         * columns, when none matches. For name "id" it tries "id", then "`id`", then a suffix
         * match on API 25 and below.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            var index: Int = cursor.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            index = cursor.getColumnIndex("`" + name + "`")
            if (index >= 0) {
                return index
            }
            // The suffix search is limited to API 25 and below and skipped for an empty name. An
            // empty name would give the suffix "." and match any column containing a dot at its
            // end.
            if (Build.VERSION.SDK_INT <= 25 && !name.isEmpty()) {
                index = findColumnIndexBySuffix(cursor.getColumnNames(), name)
                if (index >= 0) {
                    return index
                }
            }
            var columnsStr = "unknown"
            // Failing to list the columns must not hide the real error, so the message falls back
            // to "unknown".
            try {
                columnsStr = cursor.getColumnNames().joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
            }
            throw IllegalArgumentException(
                "column '" + name + "' does not exist. Available columns: " + columnsStr
            )
        }

        /**
         * Searches the column names for one ending with "." + name, or with "." + name + "`"
         * when the column name starts with a backtick.
         *
         * @param columnNames Column names of the cursor.
         * @param name Name of the column to look for.
         * @return Index of the column, -1 if not found.
         */
        private fun findColumnIndexBySuffix(columnNames: Array<String>, name: String): Int {
            val suffix = "." + name
            val quotedSuffix = "." + name + '`'
            for (index in columnNames.indices) {
                val column = columnNames[index]
                // The length check needs at least one character before the dot. For name "id",
                // "user.id" (7 characters) and "`user.id`" match, but ".id" (3 characters, below
                // 4) does not. The first matching index wins.
                if (column.length >= name.length + 2 &&
                    (column.endsWith(suffix) || column[0] == '`' && column.endsWith(quotedSuffix))
                ) {
                    return index
                }
            }
            return -1
        }

        /**
         * Runs only when featureAnalysisEnabled is set and a throwable is given. Every stack frame
         * is mapped to a feature by its class name, and each known feature is disabled straight
         * away.
         */
        @JvmStatic
        fun logFeatureUsage(thr: Throwable?) {
            if (featureAnalysisEnabled) {
                if (thr == null) {
                    return
                }
                // A set, so a feature seen in many frames is recorded once even though
                // disableFeature runs for each of those frames.
                val resultFeatures = HashSet<String>()
                val stackTrace: Array<StackTraceElement> = thr.getStackTrace()
                for (element in stackTrace) {
                    val feature = FeatureManager.getFeature(element.getClassName())
                    if (feature != FeatureManager.Feature.Unknown) {
                        FeatureManager.disableFeature(feature)
                        resultFeatures.add(feature.toString())
                    }
                }

                // Disabling has already happened by this point. The auto-log setting only decides
                // whether the collected feature names are also saved as instrument data, and an
                // empty set saves nothing.
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    if (!resultFeatures.isEmpty()) {
                        val res = JSONArray(resultFeatures)
                        InstrumentData.Builder.build(res).save()
                    }
                }
            }
        }

        @JvmStatic
        fun initDiContainer(
            app: App,
            d2: CoreServiceFacade,
            b1: ActionConfig,
            a_: FeatureNavigator,
            e1: ApiKeyHolder,
            c1: IdAdsSettings
        ) {
            // check throws IllegalStateException once a context is stored, so a direct second call
            // fails. initialize avoids this through its own flag.
            check(AppStartupAction.context == null) { "DIContainer has already been initialized." }
            // Stores the application context rather than the App itself.
            AppStartupAction.context = app.applicationContext
            AppStartupAction.moduleConfig = d2
            AppStartupAction.actionConfig = b1
            AppStartupAction.commonConfig = e1
            AppStartupAction.adsConfig = c1


        }

        /**
         * Wraps the ad error code and message in an ImageException tagged with a fixed
         * package-name string and a null last argument. The nullable return type aside, this
         * always returns a new instance.
         */
        @JvmStatic
        fun mintegralAdapter(adError: Int, errorMsg: String?): ImageException? {
            return ImageException(
                adError,
                errorMsg,
                "com.google.ads.mediation.mintegral",
                null
            )
        }

        /**
         * Same as the method above, except for the fixed package-name string it attaches.
         */
        @JvmStatic
        fun mbridgeAdapter(adError: Int, errorMsg: String?): ImageException? {
            return ImageException(
                adError,
                errorMsg,
                "com.mbridge.msdk",
                null
            )
        }

        @JvmStatic
        fun getMessagingPrefs(context: Context): SharedPreferences {
            val application = context.applicationContext
            // Falls back to the given context when it has no application context. Either way, the
            // private preferences file named by PREFERENCE_NAME is opened.
            val appContext: Context = if (application != null) application else context
            return appContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        }

        /**
         * String.format runs only when the tag is loggable at DEBUG, so a disabled tag costs no
         * formatting. The format gets exactly one argument.
         */
        @JvmStatic
        fun logDebug(arg: Any?, tagSuffix: String, format: String) {
            val tag = buildLogTag(tagSuffix)
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, String.format(format, arg))
            }
        }

        /**
         * Before API 26 the tag is cut to 23 characters. "TRuntime." is 9 characters, so only the
         * first 14 characters of methodCode survive. For example, a 17-character code gives 26
         * characters, trimmed to 23.
         */
        @JvmStatic
        fun buildLogTag(methodCode: String): String {
            var t = "TRuntime.$methodCode"
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && t.length > 23) {
                t.substring(0, 23) // trim for legacy Android
            } else {
                t
            }
        }

        /**
         * Uses the same tag rules as logDebug. The exception may be null.
         */
        @JvmStatic
        fun logError(tagSuffix: String, message: String, e: Exception?) {
            val tag = buildLogTag(tagSuffix)
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, message, e)
            }
        }

        /**
         * Adds two plugins to the shared TrackingManager in a fixed order. Calling this twice adds
         * them twice, which initialize prevents with its flag.
         */
        @JvmStatic
        fun registerPlugins() {
            val manager = TrackingManager.getInstance()
            val adapter = FeatureNavigator(24)
            manager.addPlugin(adapter)
            val analyticsPlugin = ActionConfig(AnalyticsHolder.getFirebaseAnalytics())
            manager.addPlugin(analyticsPlugin)
        }

        /**
         * Synchronized together with the flag, so concurrent or repeated calls do the wiring at
         * most once. The flag is set only after both steps return, so a throw leaves it false.
         */
        @JvmStatic
        @Synchronized
        fun initialize(
            app: App,
            moduleConfig: CoreServiceFacade,
            actionConfig: ActionConfig,
            networkConfig: FeatureNavigator,
            commonConfig: ApiKeyHolder,
            adsConfig: IdAdsSettings
        ) {
            if (initialized) {
                return
            }

            initDiContainer(
                app,
                moduleConfig,
                actionConfig,
                networkConfig,
                commonConfig,
                adsConfig
            )
            registerPlugins()
            initialized = true
        }


        /**
         * Keeps only the last three characters. "abcdef" becomes "*****def", while null, "abc" or
         * anything of 3 characters or fewer becomes "*****".
         */
        @JvmStatic
        fun maskSecret(secret: String?): String {
            if (secret != null && secret.length > 3) {
                val maskPattern = "*****"
                val suffix = secret.substring(secret.length - 3)
                return maskPattern + suffix
            } else {
                return "*****"
            }
        }

        /**
         * Creates the definition first, then runs the declaration block with it as the receiver,
         * so the block fills in that same instance before it is returned.
         */
        @JvmStatic
        fun createModule(moduleDeclaration: ModuleDefinition.() -> Unit): ModuleDefinition {
            val newModuleDefinition = ModuleDefinition(false)
            newModuleDefinition.moduleDeclaration()
            return newModuleDefinition
        }

        @JvmStatic
        suspend fun executeSuspending(
            app: KoinApp,
            action: suspend (KoinApp) -> Unit
        ) {
            // The action starts only after the start call's deferred completes. If await throws,
            // action is never invoked.
            ExpandService.start(app).await()
            action(app)
        }

        /**
         * With expose null: null interests give null, one key gives that map entry as is (null if
         * absent), and several keys merge every entry into a new FittingService. An empty array
         * falls through to the final return and gives null.
         */
        @JvmStatic
        fun mergeRecords(
            expose: FittingService?,
            interests: Array<String>?,
            map: Map<String, FittingService>
        ): FittingService? {
            if (expose == null) {
                if (interests == null) {
                    return null
                } else {
                    if (interests.size == 1) {
                        val rkey = interests[0]
                        val exposeRecord = map.get(rkey)
                        return exposeRecord
                    } else if (interests.size > 1) {
                        // For interests ["a","b"] the new record merges map["a"] and then
                        // map["b"]. Missing keys pass null to merge.
                        val exposeRecord = FittingService()
                        for (ccode in interests) {
                            val rkey = ccode
                            val currAdUnitRecord = map.get(rkey)
                            exposeRecord.merge(currAdUnitRecord)
                        }
                        return exposeRecord
                    }
                }
            } else {
                // A non-null expose is changed in place and the same object is returned. Null or
                // empty interests leave it untouched.
                if (interests != null && interests.size == 1) {
                    val rkey = interests[0]
                    val exposeSave = map.get(rkey)
                    expose.merge(exposeSave)
                } else if (interests != null && interests.size > 1) {
                    for (excode in interests) {
                        val rkey = excode
                        val exposeSave = map.get(rkey)
                        expose.merge(exposeSave)
                    }
                }
                return expose
            }
            return expose
        }

        private const val PREFERENCE_NAME = "com.google.firebase.messaging"
    }
    /**
     * Each subclass supplies this. Target may be null and the coordinates are passed through
     * unchanged.
     */
    abstract fun updatePosition(target: PositionTarget?, x: Float, y: Float)
}
