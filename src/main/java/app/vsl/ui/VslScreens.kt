/*
 * Groups a tool-list screen and a set of standalone helpers in one companion object. VslScreen
 * collects the tools config and the premium flag from the view model. It then lays out a column
 * holding SettingsTopBar and a lazy list whose items come from ToolsListContent, while VslBanner,
 * ToolCard and ImageCompareBlock each render a single piece. Every composable here follows the
 * same order: open a restart group, fold per-parameter change checks into a dirty mask, skip or
 * emit, close any nodes it opened, then register a restart block with the same arguments. The
 * other functions parse mesh boxes, pick a camera id, validate button settings, and do long
 * arithmetic with rounding, saturation and overflow checks; validateButton relies on
 * isImageFileName.
 */
package app.vsl.ui

import ui.clickable.IndexedAction
import ads.fullscreen.ServiceFactory2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import androidx.compose.foundation.BorderModifierNodeElement
import arrangement.Arrangements
import arrangement.Columns
import arrangement.Rows
import arrangement.Weights
import app.home2.ConfigLambda
import bits.BitReader
import bytes.ByteReader
import bytes.ByteUtil
import cameracompat.CameraAccessError
import cameracompat.CameraLookup
import app.beautify.template.BannerScreen
import clicks.Clicks
import com.elrino.billing.model.ToolsConfig
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig
import com.facebook.appevents.h_2
import com.facebook.appevents.j_2
import com.google.android.gms.internal.ads.z1_2
import com.google.android.gms.internal.measurement.Z1
import com.google.android.gms.internal.play_billing.p0_2
import di.Container
import app.onboarding.flow.DialogStyleFactory
import draw.Clipping
import engine.CoroutineEngine
import files.FilePath
import files.FileStore
import fitting.FittingService
import geometry.Point
import graphics.BasicShapes
import graphics.Colors
import graphics.SolidBrush
import helpers.UiHelpers
import image.FileSource
import images.Images
import input.TouchNode
import java.math.RoundingMode
import java.util.Locale
import java.util.zip.Inflater
import lambdas.LambdaFactory
import app.paywall.ui.PaywallLoader
import node.UiNode
import node.UiNodeDefaults
import platform.PlatformLocals
import projection.Mesh
import res.Painters
import resources.DrawableManager
import restart.RestartLambda
import runtime.Composers
import runtime.Effects
import runtime.UiComposer
import shapes.ShapeFactory
import theme.AppTypography
import theme.Dimens
import app.theme3.ThemeLocals
import app.billing.ui.PaywallToolLambda
import app.theme3.ShapeDefaults
import app.billing.ui.ToolsScreenLambda
import toolslist.ToolsListContent
import ui.Alignments
import ui.ImageSpec
import ui.ModifierRoot
import ui.Modifiers
import app.config.ui.AppUiConfig
import uiconfig.ButtonConfig
import app.onboarding.ValidationResult
import viewmodel.VslViewModel

/**
 * Its only instance member is the abstract onReset. Every other function lives in the companion
 * and is exposed to Java callers as a static through JvmStatic.
 */
abstract class VslScreens {
    companion object {
        /**
         * Wraps ServiceFactory2.render with change tracking, so render is skipped when none of the
         * six inputs changed.
         */
        @JvmStatic
        fun ImageCompareBlock(
            modifier: ImageSpec,
            leftImage: Bitmap?,
            rightImage: Bitmap?,
            isLeftReal: Boolean,
            isBlocked: Boolean,
            onReport: () -> Unit,
            composer: UiComposer,
            changed: Int,
        ) {
            // dirty starts from the caller's changed mask, where each parameter owns a three-bit
            // slot. A slot the caller left at zero is filled here by asking the composer: the
            // higher bit means the value differs from the last composition and the lower bit means
            // it matches. For modifier that is 4 versus 2; for leftImage it is 32 versus 16.
            var dirty: Int
            composer.startRestartGroup(-1914366629)
            dirty = changed
            if (changed and 6 == 0) {
                dirty = changed or (if (composer.changedValue(modifier)) 4 else 2)
            }
            if (changed and 48 == 0) {
                dirty = dirty or (if (composer.changedInstance(leftImage)) 32 else 16)
            }
            if (changed and 384 == 0) {
                dirty = dirty or (if (composer.changedInstance(rightImage)) 256 else 128)
            }
            if (changed and 3072 == 0) {
                dirty = dirty or (if (composer.changedFlag(isLeftReal)) 2048 else 1024)
            }
            if (changed and 24576 == 0) {
                dirty = dirty or (if (composer.changedFlag(isBlocked)) 16384 else 8192)
            }
            if (changed and 196608 == 0) {
                dirty = dirty or (if (composer.changedInstance(onReport)) 131072 else 65536)
            }
            // Skips only when all six slots carry their unchanged bit and bit 0 is clear. A single
            // changed slot, such as isBlocked reading 16384 instead of 8192, breaks the equality
            // and forces the content to be emitted again.
            if (dirty and 74899 == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val paddingModifier = modifier.then(androidx.compose.foundation.layout.c_2.b)
                composer.startReplaceGroup(436171498)
                // True only when onReport's slot reads changed (131072). Otherwise the lambda
                // stored earlier is reused, so render sees the same function instance across
                // recompositions until the callback itself is replaced.
                val invalid = dirty and 458752 == 131072
                var rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue == Composers.Empty) {
                    rememberedValue = { onReport() }
                    composer.updateRememberedValue(rememberedValue)
                }
                val function1 = rememberedValue as () -> Unit
                composer.end(false)
                // Repacks the flag mask for render. The two image slots (bits 4 to 9, mask 1008)
                // keep their place, and the isLeftReal and isBlocked slots move up six bits. The
                // modifier and callback slots are not forwarded, because render receives a new
                // modifier and the remembered lambda.
                val shifted = dirty shl 6
                ServiceFactory2.render(
                    paddingModifier, leftImage, rightImage, isLeftReal, isBlocked,
                    function1, composer, shifted and 3670016 or (dirty and 1008 or (shifted and 458752)),
                )
            }
            // endRestartGroup yields null when no restart scope was recorded, and then nothing is
            // registered. Otherwise the scope's block re-invokes this function with the original
            // arguments and the original changed mask.
            val scope = composer.endRestartGroup() ?: return
            scope.block = RestartLambda(modifier, leftImage, rightImage, isLeftReal, isBlocked, onReport, changed, 5)
        }

        /**
         * Shows one banner tool as a fixed-height card whose content is built by BannerScreen.
         */
        @JvmStatic
        fun VslBanner(
            fallbackTitle: ImageSpec?,
            banner: VslBannerToolConfig,
            config: VslStyleConfig,
            onClick: () -> Unit,
            composer: UiComposer,
            changed: Int,
        ) {
            var dirty: Int
            composer.startRestartGroup(-1455425726)
            // ORing in 6 marks the fallbackTitle slot as settled, so it is never compared. Only
            // banner, config and onClick are checked, and mask 5851 with target 1170 below covers
            // just those three slots plus bit 0.
            dirty = changed or 6
            if (changed and 112 == 0) {
                dirty = dirty or (if (composer.changedValue(banner)) 32 else 16)
            }
            if (changed and 896 == 0) {
                dirty = dirty or (if (composer.changedValue(config)) 256 else 128)
            }
            if (changed and 7168 == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
            }
            val restartModifier: ImageSpec?
            if (dirty and 5851 == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                // When skipped, the restart block keeps the caller's fallbackTitle. After a full
                // emission it receives ModifierRoot.INSTANCE instead, so later restarts pass that
                // value rather than the original argument.
                restartModifier = fallbackTitle
            } else {
                val modifier = ModifierRoot.INSTANCE
                val configLambda = ConfigLambda(24)
                val invoker = DialogStyleFactory(configLambda)
                // Cards.card receives a modifier sized with 282 scaled units and a rounded shape
                // of 24 units. Its content lambda, created under a fixed key, hands the invoker,
                // the root modifier, onClick, the banner and the style config to BannerScreen.
                Cards.card(
                    androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a_3, Dimens.scaled(282)),
                    ShapeFactory.rounded(Dimens.scaled(24)), null, null, null,
                    LambdaFactory.create(-213918668, BannerScreen(invoker, modifier, onClick, banner, config), composer), composer,
                    196608,
                )
                restartModifier = modifier
            }
            val scope = composer.endRestartGroup() ?: return
            scope.block = PaywallToolLambda(restartModifier, banner, config, onClick, changed, 2)
        }

        /**
         * Top-level screen: reads view-model state, starts the paywall loader, then emits one
         * column node that holds the top bar and the tool list.
         */
        @JvmStatic
        fun VslScreen(
            modifier: ImageSpec,
            viewModel: VslViewModel,
            config: VslStyleConfig,
            onToolClick: IndexedAction,
            onCardClick: IndexedAction,
            onSettingClick: () -> Unit,
            onBackClick: () -> Unit,
            onPremiumClick: () -> Unit,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(935131584)
            // Both view-model streams become composition state, so any new value recomposes this
            // screen and refreshes the tools, banner and premium icon.
            val configState = Effects.collectState(viewModel.toolsConfig, composer, 8)
            val purchasedTools = Effects.collectState(viewModel.premiumIconVisible, composer, 8)
            val context = composer.consume(PlatformLocals.context) as Context
            // The effect key is the constant Unit, so the key never changes between
            // recompositions. PaywallLoader gets the view model and the Android context read from
            // the composition locals just above.
            Effects.launchEffect(Unit, PaywallLoader(viewModel, null, context), composer)
            // The cast assumes the collected state holds a ToolsConfig. tools and bannerTool are
            // read from the same snapshot and handed together to ToolsListContent below.
            val tools = (configState.value as ToolsConfig).listTools
            val bannerTool = (configState.value as ToolsConfig).bannerTool
            // Builds the column's modifier in chain order: the caller's modifier, then c_2.b, then
            // config.backgroundColor painted on a rectangle, then b.d with 16 scaled units.
            // Modifiers apply in the order they are chained, so reordering these steps changes
            // which area gets the background.
            val modifier2 = androidx.compose.foundation.layout.b.d(
                androidx.compose.foundation.a.b(modifier.then(androidx.compose.foundation.layout.c_2.b), config.backgroundColor, BasicShapes.RECTANGLE),
                Dimens.scaled(16), 0f, 2,
            )
            val columnPolicy = Columns.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val nodeModifier = Modifiers.materialize(modifier2, composer)
            val nodeDefaults = UiNode.DEFAULTS
            val skinnable = UiNodeDefaults.Constructor
            // On first insertion a node is created from UiNodeDefaults.Constructor; on
            // recomposition the existing one is reused. The measure policy and local map are
            // applied, and the compound key hash is written again only when inserting or when the
            // remembered hash differs. The composer.end(true) near the bottom closes this node, so
            // everything emitted in between becomes its child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(skinnable)
            } else {
                composer.useNode()
            }
            val measureSetter = h_2.d(nodeDefaults, composer, columnPolicy, composer, localMap)
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                j_2.g(keyHash, composer, keyHash, measureSetter)
            }
            Effects.updateNode(nodeModifier, UiNodeDefaults.SetModifier, composer)
            val modifier3 = ModifierRoot.INSTANCE
            p0_2.d(androidx.compose.foundation.layout.c_2.b(modifier3, Dimens.scaled(12)), composer)

            // The premium-visibility flag is passed to SettingsTopBar in the isBottomSheet
            // position, so the premium icon in the bar shows only while premiumIconVisible is
            // true.
            val loadDataStatus = purchasedTools.value as Boolean
            val shiftedChanged = changed shr 9

            // Repacks the changed mask into SettingsTopBar's slot layout. config moves from bits
            // 7–9 to 4–6 via shr 3, and the three callbacks move from bits 16–24 down to 7–15 via
            // shr 9. For example, onBackClick marked changed at 2^20 becomes 2^11, which is the
            // changed value SettingsTopBar tests for its onBackClick slot.
            VslScreens.SettingsTopBar(null, config, onSettingClick, onBackClick, onPremiumClick, loadDataStatus, composer, (changed shr 3) and 112 or (shiftedChanged and 896) or (shiftedChanged and 7168) or (shiftedChanged and 57344) or ((changed shl 6) and 458752))

            p0_2.d(androidx.compose.foundation.layout.c_2.b(modifier3, Dimens.scaled(9)), composer)

            // lazyColumn receives ToolsListContent with the banner tool, the tool list, the style
            // config and both indexed click handlers; ToolsListContent decides which items appear
            // and in what order.
            UiHelpers.lazyColumn(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.a_3), null, null, false, null, null, null, false, ToolsListContent(bannerTool, tools, config, onCardClick, onToolClick, 1), composer, 6)

            composer.end(true)
            val updateScope = composer.endRestartGroup() ?: return
            // The restart block captures all nine arguments plus changed, so a restart rebuilds
            // the screen exactly as the caller last requested.
            updateScope.block = ToolsScreenLambda(modifier, viewModel, config, onToolClick, onCardClick, onSettingClick, onBackClick, onPremiumClick, changed)
        }

        /**
         * Top bar row: a back icon on the left, an optional premium icon, and a settings icon that
         * is always shown.
         */
        @JvmStatic
        fun SettingsTopBar(
            leftContent: ImageSpec?,
            config: VslStyleConfig,
            onClickSettingClick: () -> Unit,
            onBackClick: () -> Unit,
            onPremiumClick: () -> Unit,
            isBottomSheet: Boolean,
            composer: UiComposer,
            changed: Int,
        ) {
            var dirty: Int
            composer.startRestartGroup(-363423641)
            // As in VslBanner, leftContent's slot is pre-set and never compared. The remaining six
            // slots, including isBottomSheet at bits 19–21, feed the skip test against 599186.
            dirty = changed or 6
            if (changed and 112 == 0) {
                dirty = dirty or (if (composer.changedValue(config)) 32 else 16)
            }
            if (changed and 896 == 0) {
                dirty = dirty or (if (composer.changedInstance(onClickSettingClick)) 256 else 128)
            }
            if (changed and 7168 == 0) {
                dirty = dirty or (if (composer.changedInstance(onBackClick)) 2048 else 1024)
            }
            if (changed and 57344 == 0) {
                dirty = dirty or (if (composer.changedInstance(onPremiumClick)) 16384 else 8192)
            }
            if (changed and 458752 == 0) {
                dirty = dirty or (if (composer.changedFlag(true)) 131072 else 65536)
            }
            if (changed and 3670016 == 0) {
                dirty = dirty or (if (composer.changedFlag(isBottomSheet)) 1048576 else 524288)
            }
            val restartModifier: ImageSpec?
            if (dirty and 2995931 == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                // When skipped, the restart block keeps leftContent; after emission it keeps
                // ModifierRoot.INSTANCE.
                restartModifier = leftContent
            } else {
                val modifier = ModifierRoot.INSTANCE
                // Gives the row 52 scaled units, measured left to right with children centred
                // vertically.
                val modifier2 = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a_3, Dimens.scaled(52))
                val alignment = Alignments.CENTER_VERTICAL
                val rowPolicy = Rows.measurePolicy(Arrangements.START, alignment, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val nodeModifier = Modifiers.materialize(modifier2, composer)
                val nodeDefaults = UiNode.DEFAULTS
                val skinnable = UiNodeDefaults.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(skinnable)
                } else {
                    composer.useNode()
                }
                val measureSetter = h_2.d(nodeDefaults, composer, rowPolicy, composer, localMap)
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    j_2.g(keyHash, composer, keyHash, measureSetter)
                }
                Effects.updateNode(nodeModifier, UiNodeDefaults.SetModifier, composer)
                val empty = Composers.Empty
                composer.startReplaceGroup(1851532786)
                val painterResource = Painters.painter(2131232105, composer, 0)
                val iconModifier = androidx.compose.foundation.layout.c_2.c(modifier, Dimens.scaled(24))
                composer.startReplaceGroup(59734891)
                // The back lambda is rebuilt only when onBackClick's slot reads changed (2048) or
                // nothing is remembered yet. The premium and settings lambdas below follow the
                // same rule with 16384 and 256.
                val invalidBack = dirty and 7168 == 2048
                var rememberedBack = composer.rememberedValue()
                if (invalidBack || rememberedBack == empty) {
                    rememberedBack = { onBackClick() }
                    composer.updateRememberedValue(rememberedBack)
                }
                val backAction = rememberedBack as () -> Unit
                composer.end(false)
                // Draws the back icon from a fixed drawable resource at 24 scaled units, clickable
                // through the remembered back action.
                Images.image(painterResource, null, Clicks.clickable(iconModifier, backAction), null, null, 0.0f, null, composer, 56, 120)
                // Between the back icon and the right-hand icons, p0_2.d receives the Weights.fill
                // modifier.
                p0_2.d(Weights.fill(), composer)
                composer.end(false)
                // The premium icon sits in its own replace group, so the composer can insert or
                // drop it as isBottomSheet flips without disturbing the slots of the settings icon
                // that follows.
                composer.startReplaceGroup(59747637)
                if (isBottomSheet) {
                    // Draws the premium icon from config.iconPremium at 40 scaled units.
                    val painterResource2 = Painters.painter(config.iconPremium, composer, 0)
                    val iconModifier2 = androidx.compose.foundation.layout.c_2.c(modifier, Dimens.scaled(40))
                    composer.startReplaceGroup(59757006)
                    val invalid = dirty and 57344 == 16384
                    var rememberedValue1 = composer.rememberedValue()
                    if (invalid || rememberedValue1 == empty) {
                        rememberedValue1 = { onPremiumClick() }
                        composer.updateRememberedValue(rememberedValue1)
                    }
                    val premiumAction = rememberedValue1 as () -> Unit
                    composer.end(false)
                    Images.image(painterResource2, null, Clicks.clickable(iconModifier2, premiumAction), null, null, 0.0f, null, composer, 56, 120)
                }
                composer.end(false)
                p0_2.d(androidx.compose.foundation.layout.c_2.d(Dimens.scaled(10)), composer)
                // The settings icon uses config.iconSetting at 40 scaled units and is emitted on
                // every pass, whatever the value of isBottomSheet.
                val iconPainter = Painters.painter(config.iconSetting, composer, 0)
                val modifier5 = androidx.compose.foundation.layout.c_2.c(modifier, Dimens.scaled(40))
                composer.startReplaceGroup(59767795)
                val invalidState = dirty and 896 == 256
                var rememberedValue = composer.rememberedValue()
                if (invalidState || rememberedValue == empty) {
                    rememberedValue = { onClickSettingClick() }
                    composer.updateRememberedValue(rememberedValue)
                }
                val settingAction = rememberedValue as () -> Unit
                composer.end(false)
                val modifier6 = Clicks.clickable(modifier5, settingAction)
                restartModifier = modifier
                Images.image(iconPainter, null, modifier6, null, null, 0.0f, null, composer, 56, 120)
                // Closes the row node opened by startReusableNode.
                composer.end(true)
            }
            val scope = composer.endRestartGroup() ?: return
            scope.block = ShapeDefaults(restartModifier, config, onClickSettingClick, onBackClick, onPremiumClick, isBottomSheet, changed)
        }

        /**
         * One tool row: a bordered thumbnail on the left and a two-line text column beside it,
         * with the whole row clickable.
         */
        @JvmStatic
        fun ToolCard(
            borderThickness: ImageSpec?,
            tool: VslToolConfig,
            config: VslStyleConfig,
            onClick: () -> Unit,
            composer: UiComposer,
            changed: Int,
        ) {
            var dirty: Int
            composer.startRestartGroup(-1068959647)
            // borderThickness is pre-settled like the first slot in VslBanner. The tool, config
            // and onClick slots use the same 5851/1170 skip test.
            dirty = changed or 6
            if (changed and 112 == 0) {
                dirty = dirty or (if (composer.changedValue(tool)) 32 else 16)
            }
            if (changed and 896 == 0) {
                dirty = dirty or (if (composer.changedValue(config)) 256 else 128)
            }
            if (changed and 7168 == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
            }
            val restartModifier: ImageSpec?
            if (dirty and 5851 == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                restartModifier = borderThickness
            } else {
                val modifier = ModifierRoot.INSTANCE
                val modifier2 = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a_3, Dimens.scaled(92))
                composer.startReplaceGroup(-1756657477)
                val invalid = dirty and 7168 == 2048
                var rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue == Composers.Empty) {
                    rememberedValue = { onClick() }
                    composer.updateRememberedValue(rememberedValue)
                }
                val function0 = rememberedValue as () -> Unit
                composer.end(false)
                // The click handler sits on the outer 92-unit row, so taps on the thumbnail or on
                // the text both trigger onClick.
                val paddingModifier = Clicks.clickable(modifier2, function0)
                val alignment = Alignments.CENTER_VERTICAL
                val rowPolicy = Rows.measurePolicy(Arrangements.START, alignment, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val nodeModifier = Modifiers.materialize(paddingModifier, composer)
                val nodeDefaults = UiNode.DEFAULTS
                val skinnable = UiNodeDefaults.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(skinnable)
                } else {
                    composer.useNode()
                }
                val measureSetter = h_2.d(nodeDefaults, composer, rowPolicy, composer, localMap)
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    j_2.g(keyHash, composer, keyHash, measureSetter)
                }
                val setModifier = UiNodeDefaults.SetModifier
                Effects.updateNode(nodeModifier, setModifier, composer)
                val data = tool.imageUrl
                // Builds the thumbnail modifier: a 92-unit size from c_2.c, then b.b with 3 units,
                // then a clip to a 14-unit rounded shape. The border is appended after the clip
                // with the same 14-unit radius, so its outline follows the clipped corners.
                val surfaceShape = Clipping.clip(androidx.compose.foundation.layout.b.b(androidx.compose.foundation.layout.c_2.c(modifier, Dimens.scaled(92)), Dimens.scaled(3)), ShapeFactory.rounded(Dimens.scaled(14)))
                val borderWidth = Dimens.scaled(1)
                val cardShape = Colors.border
                val borderContentPadding = ShapeFactory.rounded(Dimens.scaled(14))
                val borderBrush = SolidBrush(cardShape)
                val cardModifier = surfaceShape.then(BorderModifierNodeElement(borderWidth, borderBrush, borderContentPadding))
                val loadDataErrorPainter = Painters.painter(2131232069, composer, 0)
                // Z1.b is handed the tool's image URL, the bordered modifier and a painter from a
                // fixed drawable resource.
                Z1.b(data, null, cardModifier, loadDataErrorPainter, composer, 4144, 0)
                // The text column takes the Weights.fill modifier with 13 units passed through
                // b.f. Its children are stacked centred vertically and aligned to the start.
                val contentPadding = androidx.compose.foundation.layout.b.f(Weights.fill(), Dimens.scaled(13), 0f, 0f, 0f, 14)
                val rowArrangement = Columns.measurePolicy(Arrangements.CENTER, Alignments.START, composer, 6)
                val keyHash2 = composer.compoundKeyHash
                val localMap2 = composer.currentLocalMap()
                val contentModifier = Modifiers.materialize(contentPadding, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(skinnable)
                } else {
                    composer.useNode()
                }
                val measureSetter2 = h_2.d(nodeDefaults, composer, rowArrangement, composer, localMap2)
                if (composer.inserting || composer.rememberedValue() != keyHash2) {
                    j_2.g(keyHash2, composer, keyHash2, measureSetter2)
                }
                Effects.updateNode(contentModifier, setModifier, composer)
                val requestBuilder = tool.toolTitle
                val backgroundColor = config.primaryTextColor
                val density = ThemeLocals.typography
                // The title uses the primary text color and the medium heading style read from the
                // typography composition local.
                val titleStyle = (composer.consume(density) as AppTypography).heading.medium
                Texts.text(requestBuilder, androidx.compose.foundation.a.c(modifier, 62), backgroundColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 48, 3120, 55288)
                val contentModifier2 = androidx.compose.foundation.layout.b.f(modifier, 0f, Dimens.scaled(8), 0f, 0f, 13)
                val description = tool.toolSubtitle
                val layoutParams = config.secondaryTextColor
                // The subtitle uses the secondary text color and the small body style from the
                // same local.
                val subtitleStyle = (composer.consume(density) as AppTypography).body.small
                Texts.text(description, contentModifier2, layoutParams, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, subtitleStyle, composer, 0, 3120, 55288)
                // The first end closes the text column and the second closes the row. The two end
                // calls must mirror the two startReusableNode calls in reverse order.
                composer.end(true)
                composer.end(true)
                restartModifier = modifier
            }
            val scope = composer.endRestartGroup() ?: return
            // PaywallToolLambda also serves as VslBanner's restart block; here its last argument
            // is 1 instead of 2.
            scope.block = PaywallToolLambda(restartModifier, tool, config, onClick, changed, 1)
        }

        /**
         * Builds a FileSource from the path and file store, which are always passed through; the
         * fifth argument is always null.
         */
        @JvmStatic
        fun createRequest(
            path: FilePath?,
            fileSystem: FileStore?,
            cacheKey: String?,
            service: FittingService?,
            defaultsMask: Int,
        ): FileSource {
            // Mask bits 4 and 8 replace the optional arguments with null
            val key = if (defaultsMask and 4 != 0) null else cacheKey
            val fitting = if (defaultsMask and 8 != 0) null else service
            // For example, a defaultsMask of 12 drops both cacheKey and service, while a mask of 4
            // drops only the key and keeps the fitting service.
            return FileSource(path, fileSystem, key, fitting, null)
        }

        /**
         * True when current equals expected outright, or when current is one balanced outer pair
         * of parentheses whose trimmed inside equals expected. For example, "( abc )" matches
         * "abc", but "(a)(b)" does not.
         */
        @JvmStatic
        fun isParenthesizedMatch(current: String, expected: String?): Boolean {
            if (current == expected) return true
            // Only reached when the strings differ, so an empty current can never match a
            // non-empty expected value.
            if (current.isEmpty()) return false

            var depth = 0
            // The whole string must be wrapped in one outer pair of parentheses
            for ((index, char) in current.withIndex()) {
                // A first character other than '(' fails at once. An outer pair that closes before
                // the end, as in "(a)b" where depth returns to 0 at index 2, also fails.
                if (index == 0 && char != '(') return false
                if (char == '(') depth++
                else if (char == ')') {
                    depth--
                    if (depth == 0 && index != current.length - 1) return false
                }
            }
            // Otherwise strip brackets and trim
            if (depth == 0) {
                val inner = current.substring(1, current.length - 1)
                if (inner.trim() == expected) return true
            }

            return false
        }

        /**
         * Returns one Mesh per mesh box in the stream, or null if the header is wrong,
         * decompression fails, or any box or mesh is malformed.
         */
        @JvmStatic
        fun parseFrameTracks(input: ByteReader): ArrayList<Mesh>? {
            var parsedStream = input
            // The first byte must be zero. The next seven bytes are skipped unread before the
            // four-byte tag that selects a compressed or a plain payload.
            if (input.readUnsignedByte() != 0) return null
            input.skipBytes(7)
            val zlibHeader = input.readInt()

            if (zlibHeader == 1684433976) { // "dfl8": deflate-compressed payload
                parsedStream = ByteReader()
                // Inflater(true) expects raw deflate data with no zlib wrapper. The inflated bytes
                // go into a fresh reader that replaces parsedStream, so every later read uses the
                // decompressed copy. The finally block calls end() to release the inflater's
                // native memory even if inflate throws.
                val recursiveInflater = Inflater(true)
                val inflated = try {
                    // Inflate remaining stream data
                    ByteUtil.inflate(input, parsedStream, recursiveInflater)
                } finally {
                    recursiveInflater.end()
                }
                if (!inflated) {
                    return null
                }
            } else if (zlibHeader != 1918990112) { // "raw ": uncompressed payload
                return null
            }

            val payloadLengthHeader = ArrayList<Mesh>()

            // Each box starts with a four-byte size, counted from the box's own start, followed by
            // a four-byte type. A box at 20 with size 8 ends at 28. A size of 0 would end at 20
            // and is rejected, which also keeps the loop from stalling on the same offset.
            var count = parsedStream.position
            val limit = parsedStream.limit
            while (count < limit) {
                val boxEnd = parsedStream.readInt() + count

                if (boxEnd <= count || boxEnd > limit) {
                    return null
                }

                val boxType = parsedStream.readInt()

                if (boxType != 1835365224) { // skip everything but "mesh" boxes
                    parsedStream.setPosition(boxEnd)
                    count = boxEnd
                    continue
                }

                val mesh = run parse@{
                    // Up to 10000 vertices, each read as a four-byte int and reinterpreted as raw
                    // IEEE float bits.
                    val vertexCount = parsedStream.readInt()
                    if (vertexCount < 0 || vertexCount > 10000) return@parse null
                    val vertices = FloatArray(vertexCount)
                    for (i in 0 until vertexCount) {
                        vertices[i] = java.lang.Float.intBitsToFloat(parsedStream.readInt())
                    }
                    val coordinateCount = parsedStream.readInt()
                    if (coordinateCount < 0 || coordinateCount > 32000) return@parse null
                    val log2 = Math.log(2.0)
                    // Each index uses ceil(log2(2 × vertexCount)) bits, which covers the zig-zag
                    // range of deltas. With 100 vertices, log2(200) ≈ 7.64, so 8 bits are read per
                    // index.
                    val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                    val data = parsedStream.data
                    // The bit reader runs over the whole backing array and starts at the byte
                    // where the byte reader stopped (position × 8). Bit reads do not move
                    // parsedStream's own position, which is why the code later jumps straight to
                    // boxEnd.
                    val bitReader = BitReader(data, data.size, 1, 0.toByte())
                    bitReader.setPosition(parsedStream.position * 8)
                    val coordinates = FloatArray(coordinateCount * 5)
                    // Each coordinate has five components, and each component keeps its own
                    // running index: the decoded delta is added to the index that component used
                    // in the previous coordinate. For example, encoded 4 gives +2 and encoded 3
                    // gives −2, so with a previous index of 10 they yield 12 or 8.
                    val previousIndices = IntArray(5)
                    var coordinateIndex = 0
                    for (i in 0 until coordinateCount) {
                        for (j in 0 until 5) {
                            val previous = previousIndices[j]
                            val encoded = bitReader.readBits(vertexIndexBits)
                            // Indices are zig-zag encoded deltas
                            val index = ((encoded shr 1) xor -(encoded and 1)) + previous
                            if (index >= vertexCount || index < 0) return@parse null
                            // Each component stores the vertex float itself, looked up by index.
                            // Components 0–2 later become positions and components 3–4 become
                            // texture coordinates.
                            coordinates[coordinateIndex] = vertices[index]
                            previousIndices[j] = index
                            coordinateIndex++
                        }
                    }
                    // Rounds up to the next byte boundary, for example from bit 13 to 16, while a
                    // position of 16 stays at 16.
                    bitReader.setPosition((bitReader.getPosition() + 7) and 7.inv())
                    val subMeshCount = bitReader.readBits(32)
                    // Every sub-mesh header takes at least 48 bits of the remaining data
                    if (subMeshCount < 0 ||
                        subMeshCount.toLong() * 48 > data.size.toLong() * 8 - bitReader.getPosition()
                    ) return@parse null
                    val subMeshes = arrayOfNulls<z1_2>(subMeshCount)
                    for (i in 0 until subMeshCount) {
                        // Each sub-mesh header is an 8-bit texture id, an 8-bit draw mode and a
                        // 32-bit vertex count, which adds up to the 48 bits checked above.
                        val textureId = bitReader.readBits(8)
                        val drawMode = bitReader.readBits(8)
                        val triangleVertexCount = bitReader.readBits(32)
                        if (triangleVertexCount < 0 || triangleVertexCount > 128000) return@parse null
                        // The bit width depends only on coordinateCount, so it is the same for
                        // every sub-mesh. With 1000 coordinates, log2(2000) ≈ 10.97, so 11 bits
                        // are read per index.
                        val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                        val positions = FloatArray(triangleVertexCount * 3)
                        val textureCoordinates = FloatArray(triangleVertexCount * 2)
                        // The running index restarts at zero for each sub-mesh, and deltas chain
                        // across that sub-mesh's triangle vertices.
                        var index = 0
                        for (k in 0 until triangleVertexCount) {
                            val encoded = bitReader.readBits(coordinateIndexBits)
                            index = ((encoded shr 1) xor -(encoded and 1)) + index
                            if (index < 0 || index >= coordinateCount) return@parse null
                            val positionOffset = k * 3
                            val coordinateOffset = index * 5
                            positions[positionOffset] = coordinates[coordinateOffset]
                            positions[positionOffset + 1] = coordinates[coordinateOffset + 1]
                            positions[positionOffset + 2] = coordinates[coordinateOffset + 2]
                            val textureOffset = k * 2
                            textureCoordinates[textureOffset] = coordinates[coordinateOffset + 3]
                            textureCoordinates[textureOffset + 1] = coordinates[coordinateOffset + 4]
                        }
                        subMeshes[i] = z1_2(textureId, drawMode, positions, textureCoordinates)
                    }
                    Mesh(subMeshes)
                }

                // One rejected mesh box makes the whole result null, not just that box.
                if (mesh == null) {
                    return null
                }

                payloadLengthHeader.add(mesh)
                // Resuming at boxEnd discards any bytes the mesh didn't consume and lines the next
                // read up with the following box header.
                parsedStream.setPosition(boxEnd)
                count = boxEnd
            }

            // The list is empty when the payload holds no mesh boxes.
            return payloadLengthHeader
        }

        /**
         * Returns null when lensFacing is null, or unless both "0" and "1" are listed. For
         * lensFacing 1 the result is "1" only when camera "0" reports LENS_FACING 1; for
         * lensFacing 0 it is "0" only when camera "1" reports 0. Any other case gives null. If
         * LENS_FACING is absent, casting the null value to Int throws.
         */
        @JvmStatic
        @Throws(CameraAccessError::class)
        fun resolveCameraId(input: CameraLookup, lensFacing: Int?, cameraIds: List<String?>): String? {
            var cameraId: String? = null
            if (lensFacing == null) return null
            if ("0" in cameraIds && "1" in cameraIds) {
                if (lensFacing == 1) {
                    if (input.getCharacteristics("0").get(CameraCharacteristics.LENS_FACING) as Int == 1) {
                        cameraId = "1"
                    }
                } else if (lensFacing == 0 &&
                    input.getCharacteristics("1").get(CameraCharacteristics.LENS_FACING) as Int == 0
                ) {
                    cameraId = "0"
                }
            }
            return cameraId
        }

        /**
         * Delegates to the shared DrawableManager instance for the given resource id and context.
         */
        @JvmStatic
        fun loadDrawable(resId: Int, context: Context): Drawable? = DrawableManager.get().getDrawable(resId, context)

        @JvmStatic
        fun validateButtonSection(buttons: AppUiConfig): ValidationResult {
            // Both checks always run, so both messages can be returned together. isBlank treats
            // whitespace-only values as empty, and the result is valid only when no error was
            // added.
            val button = buttons.button
            val errors = ArrayList<String>()

            if (button.url.isBlank()) {
                errors.add("Button URL or path cannot be empty")
            }
            if (button.color.isBlank()) {
                errors.add("Button color cannot be empty")
            }

            return ValidationResult(errors, errors.isEmpty())
        }

        @JvmStatic
        fun isImageFileName(fileName: String): Boolean {
            // Lowercasing with Locale.ROOT keeps the suffix test independent of the device
            // language, so "PHOTO.JPG" matches. Only the ending counts: "a.png?x=1" or a bare
            // "png" does not match.
            val normalized = fileName.lowercase(Locale.ROOT)
            return normalized.endsWith(".jpg") ||
                    normalized.endsWith(".jpeg") ||
                    normalized.endsWith(".png") ||
                    normalized.endsWith(".gif") ||
                    normalized.endsWith(".bmp") ||
                    normalized.endsWith(".webp")
        }

        @JvmStatic
        fun divideWithRounding(numerator: Long, divisor: Long, rounding: RoundingMode): Long {
            // Starts from Kotlin's truncating quotient and then adjusts by ±1 for the chosen mode.
            // A zero divisor throws ArithmeticException here.
            var quotient = numerator / divisor
            val rem = numerator - divisor * quotient // equal to % modulus
            if (rem == 0L) {
                return quotient
            }
            // 1 or -1 depending on the sign of the exact result
            val signum = 1 or ((numerator xor divisor) shr (Long.SIZE_BITS - 1)).toInt()
            when (rounding) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                }
                RoundingMode.DOWN -> {}
                // FLOOR moves only negative results down, so −7 / 2 goes from −3 to −4. CEILING
                // moves only positive ones up, so 7 / 2 goes from 3 to 4. UP moves away from zero
                // in both cases.
                RoundingMode.FLOOR -> if (signum < 0) {
                    quotient += signum
                }
                RoundingMode.UP -> quotient += signum
                RoundingMode.CEILING -> if (signum > 0) {
                    quotient += signum
                }
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = Math.abs(rem)
                    // With divisor 5, a remainder of 2 gives 2 − 3 = −1, so the quotient stays. A
                    // remainder of 3 gives 1 and rounds away from zero. With divisor 2 and
                    // remainder 1 the value is 0, an exact tie.
                    val cmpRemToHalfDivisor = absRem - (Math.abs(divisor) - absRem)
                    // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(divisor) / 2).
                    if (cmpRemToHalfDivisor == 0L) { // exactly on the half mark
                        // On a tie, HALF_DOWN never moves, while HALF_EVEN moves only an odd
                        // quotient. So 7 / 2 becomes 4, and 5 / 2 stays 2.
                        if (rounding == RoundingMode.HALF_UP || rounding == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L) {
                            quotient += signum
                        }
                    } else if (cmpRemToHalfDivisor > 0) { // closer to the UP value
                        quotient += signum
                    }
                }
                else -> throw AssertionError()
            }
            return quotient
        }

        @JvmStatic
        fun isSameInt(first: Int, second: Int): Boolean =
            first == second

        /**
         * Stricter than validateButtonSection: the URL must end in an image extension, and the
         * color must parse as an Android color.
         */
        @JvmStatic
        fun ButtonConfig.validateButton(): ValidationResult {
            val errors = ArrayList<String>()
            val colorStr = color
            val buttonUrl = url

            // Validate image URL/path
            if (!isImageFileName(buttonUrl)) {
                errors.add("Button URL is not image")
            }

            // Validate color format
            runCatching {
                // Color.parseColor throws for strings it cannot read. runCatching records any such
                // failure as an error entry that includes the raw string, instead of letting it
                // propagate.
                Color.parseColor(colorStr)
            }.onFailure {
                errors.add("Invalid button color format: $colorStr")
            }

            return ValidationResult(errors, errors.isEmpty())
        }

        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            com.bumptech.glide.c_2.i(a, "a")
            com.bumptech.glide.c_2.i(b, "b")
            // A zero argument returns the other one unchanged, so gcd(0, 18) is 18.
            if (a == 0L) {
                return b
            } else if (b == 0L) {
                return a
            }

            // Binary GCD: strip factors of two, then repeatedly subtract the smaller odd value
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var a1 = a shr aTwos // a1 is now nonzero and odd
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var b1 = b shr bTwos // b1 is now nonzero and odd
            while (a1 != b1) {
                val delta = a1 - b1
                // minDeltaOrZero is min(delta, 0)
                val minDeltaOrZero = (delta shr 63) and delta
                // absDelta is |delta|, which is even
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                // Adding the negative part of delta turns b1 into the smaller of the two odd
                // values. a1 then takes the odd part of their difference.
                b1 += minDeltaOrZero
                a1 = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }
            // now a1 == b1 == odd part of the gcd, multiply by 2^min(aTwos, bTwos)
            return a1 shl Math.min(aTwos, bTwos)
        }

        /**
         * Multiplies two longs and clamps to Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping.
         */
        @JvmStatic
        fun multiplySaturated(a: Long, b: Long): Long {
            // Sums the leading zeros of each value and of its complement, which measures how many
            // high bits the operands leave free. For 1000 × 1000 this is 54 + 0 + 54 + 0 = 108,
            // which is above 65, so the product is computed directly.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                    java.lang.Long.numberOfLeadingZeros(a.inv()) +
                    java.lang.Long.numberOfLeadingZeros(b) +
                    java.lang.Long.numberOfLeadingZeros(b.inv())

            if (leadingZeros > Long.SIZE_BITS + 1) {
                return a * b
            }

            // Long.MAX_VALUE for a non-negative result, Long.MIN_VALUE for a negative one
            val limit: Long = Long.MAX_VALUE + (a xor b ushr Long.SIZE_BITS - 1)
            // Below 64 free bits the product cannot fit. Long.MIN_VALUE times a negative number
            // also cannot fit, and dividing back would not detect that case.
            if (leadingZeros < Long.SIZE_BITS || (b == Long.MIN_VALUE && a < 0)) {
                return limit
            }

            val result = a * b
            // The a != 0 guard avoids division by zero. When a wrapped product divided by a does
            // not give back b, the product overflowed.
            if (a != 0L && result / a != b) {
                return limit
            }
            return result
        }

        /**
         * Looks up the "coroutine-engine" entry in the container's extension map. A missing entry,
         * or one of another type, throws IllegalStateException; a map that is not a HashMap fails
         * the cast first.
         */
        @JvmStatic
        fun Container.requireCoroutineEngine(): CoroutineEngine {
            val localTree = extensionManager.extensions as HashMap<*, *>
            val engine = localTree["coroutine-engine"]
            return engine as? CoroutineEngine
                ?: throw IllegalStateException("Koin extension 'coroutine-engine' not found.")
        }

        @JvmStatic
        fun checkDistanceSums(
            x: ArrayList<*>,
        ): Boolean {
            // Lists with fewer than two nodes return true without reading any geometry. Every
            // element must be a TouchNode, or the cast below throws.
            if (x.size < 2) return true

            // Per-axis distance between each pair of neighbouring nodes
            val changes = x.zipWithNext { previous, next ->
                val previousCenter = (previous as TouchNode).geometry().center()
                val nextCenter = (next as TouchNode).geometry().center()
                Point(
                    UiHelpers.packFloats(
                        Math.abs(Point.x(previousCenter) - Point.x(nextCenter)),
                        Math.abs(Point.y(previousCenter) - Point.y(nextCenter)),
                    )
                )
            }
            // reduce never sees an empty list here, because two or more nodes give at least one
            // pair. Example: centres (0,0), (3,1) and (5,5) give steps (3,1) and (2,4), which sum
            // to (5,5).
            val totalChange = changes.reduce { acc, change ->
                Point(Point.plus(acc.packed, change.packed))
            }.packed

            // True when the nodes spread more horizontally than vertically
            return Point.y(totalChange) < Point.x(totalChange)
        }

        /**
         * Overflow is only possible when both operands share a sign and the sum's sign differs.
         * For Long.MAX_VALUE + 1 the signs match, the sum is negative, and the function throws;
         * for −5 + 3 the differing signs return the sum at once.
         */
        @JvmStatic
        fun checkedAdd2(a: Long, b: Long): Long {
            val sum = a + b
            if (
                ((a xor b) < 0L) ||
                ((a xor sum) >= 0L)
            ) return sum
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
    }

    /**
     * Every concrete subclass must implement this; it is the class's only instance-level member.
     */
    abstract fun onReset()
}
