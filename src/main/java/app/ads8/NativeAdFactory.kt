/*
 * Gathers static helpers that share no state. It chooses native ad configs and presenters, turns
 * timed cues into CueEvents for a CueConsumer, and tints a TextInputLayout end icon. It also
 * builds animation channels from parsed keyframes, composes a placeholder screen and a consent
 * dialog through UiComposer, and offers color, bitmap and view utilities. sharedState is the only
 * field, and no method here reads or writes it. dispatchCues drives dispatchCueAtIndex,
 * placeholderContent calls composeViewHost, and interpolateColor relies on srgbToLinear and
 * linearToSrgb, so a change to one of those helpers changes its caller too.
 */
package app.ads8

import ads.nativead.NativeAdManager
import ads.nativead.NativeAdUnitConfig
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.D_2
import app.ads3.AdConfig
import app.anim.AnimationDocument
import app.anim.frames.Keyframe
import app.anim.json.JsonInput
import app.anim.json.JsonStreamInput
import app.anim.parser.KeyframeListParser
import app.anim.parser.ValueParsers
import app.anim.parsing.TypedParser
import app.anim.util.DensityUtils
import app.anim.values.AnimatableChannel
import app.anim.values.ScaledChannel
import app.boxes.Boxes
import ui.clickable.IndexedAction
import app.camera.dispatch.CueEvent
import app.camera.dispatch.CuePosition
import app.camera.dispatch.SessionTask
import app.graphics.ColorMath
import app.graphics.Shapes
import app.input.GestureSpecs
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.AdUnitId
import app.listeners.ViewAnimationListener
import app.media.CueConsumer
import app.nodes.NodeOps
import app.removebg2.ConsumeTouches
import app.removebg2.DialogRestarter
import app.removebg2.DialogType
import app.res.Strings
import app.runtime.Slots
import app.runtime.UiComposer
import app.runtime.Updaters
import app.beautify.template.StateComposable
import app.text.ColorValue
import app.theme4.AppColors
import app.theme4.AppTypography
import app.theme4.ThemeLocals
import app.theme4.TypographyLocals
import app.theme4.scale
import app.uikit.Alignments
import app.uikit.EmptySpec
import app.uikit.ImageSpec
import app.uikit.SpecMaterializer
import app.units.UnitTypes
import app.view2.ViewCompatStore
import app.views.ViewFactory
import app.widgets.TextViews
import com.google.android.gms.internal.ads.ZB
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import java.util.Arrays
import kotlin.math.max

object NativeAdFactory {

    @JvmField
    @Volatile
    var sharedState: SharedState? = null

    /**
     * Maps the ad unit id subtype to a config; time and autoRefresh are passed through unchanged.
     */
    @JvmStatic
    fun getAdConfig(adUnitId: AdUnitId, autoRefresh: Boolean, time: Int): NativeAdUnitConfig {
        return when (adUnitId) {
            is AdUnitIdSingle -> {
                // For a single id the constructor takes time first, then the id, then autoRefresh.
                NativeAdUnitConfig(
                    time,
                    adUnitId.adUnitId,
                    autoRefresh
                )
            }

            is AdUnitIdDouble -> {
                // AdConfig takes both ids first and time last, the opposite order from the single
                // case, so swapping arguments here compiles but mixes up values; it must be a
                // NativeAdUnitConfig to satisfy the return type.
                AdConfig(
                    adUnitId.highPriorityAdUnitId,
                    adUnitId.lowPriorityAdUnitId,
                    autoRefresh,
                    time
                )
            }

            else -> {
                // This is a plain Throwable, not an Exception, so a caller that only catches
                // Exception will not stop it.
                throw Throwable("The ad unit id quantity does not match, please check again!")
            }
        }
    }

    @JvmStatic
    fun getAdPresenter(
        activity: Activity,
        lifecycle: D_2,
        nativeAdConfig: NativeAdUnitConfig
    ): NativeAdManager {
        // Both branches build the same constructor call, but in the AdConfig branch the argument
        // is smart-cast to AdConfig, so overload resolution sees that static type; the else branch
        // passes it as NativeAdUnitConfig.
        return when (nativeAdConfig) {
            is AdConfig -> {
                NativeAdManager(
                    activity,
                    lifecycle,
                    nativeAdConfig
                )
            }

            else -> {
                NativeAdManager(
                    activity,
                    lifecycle,
                    nativeAdConfig
                )
            }
        }
    }

    @JvmStatic
    fun composeViewHost(modifier: ImageSpec, composer: UiComposer, changed: Int) {
        composer.beginRestartGroup(-1529031987)
        // When the caller left the two bits masked by 6 unset, they are filled in from the
        // composer: 4 if modifier changed, 2 if not; otherwise the caller's bits are trusted as
        // given.
        val dirty = if ((changed and 6) == 0) {
            (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        // Skips only when the low bits equal 2 (modifier unchanged, lowest bit clear) and the
        // composer allows skipping; any other value recomposes.
        if ((dirty and 3) == 2 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            composer.beginReplaceGroup(1658102849)
            // The ViewFactory is created once per slot and then reused from the remembered value,
            // so the same factory instance is handed to the view host on every recomposition.
            var factory = composer.rememberedValue()
            if (factory === Slots.empty) {
                factory = ViewFactory(4)
                composer.updateRememberedValue(factory)
            }
            val viewFactory = factory as Function1<Context, View>
            composer.endGroup(false)
            // The flags argument moves this call's modifier bits left by three into the 0x70 range
            // and ORs in 6 for the first argument.
            androidx.compose.ui.viewinterop.a.b(
                viewFactory,
                modifier,
                null,
                composer,
                dirty shl 3 and 0x70 or 6,
                4
            )
        }
        // A non-null scope means the group can be recomposed alone; the restart block keeps
        // modifier and the original changed value, so a rerun receives the same inputs.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.restartBlock = StateComposable(modifier, changed, 3)
        }
    }

    @JvmStatic
    fun dispatchCues(
        context: SessionTask,
        positionUs: CuePosition,
        consumer: CueConsumer
    ) {
        // -9223372036854775807 marks an unset time
        val startTimeUs: Long = positionUs.timeUs
        // i becomes the index of the first event to send in full: 0 when the start time is unset,
        // otherwise the event at or after the start time.
        var i: Int
        if (startTimeUs == -9223372036854775807L) {
            i = 0
        } else {
            i = context.getNextEventTimeIndex(startTimeUs)
            // When no event follows the start time, i moves past the end so the forward loop below
            // does nothing.
            if (i == -1) {
                i = context.getEventTimeCount()
            }
            // Steps back onto an event whose time equals the start exactly, so that event is
            // replayed in full rather than skipped.
            if (i > 0 && context.getEventTime(i - 1) == startTimeUs) {
                i--
            }
        }
        // This flag records whether a partial event from the start time up to the next event time
        // was sent; the wrap-around part below uses it.
        var isFinal = false
        if (startTimeUs != -9223372036854775807L && i < context.getEventTimeCount()) {
            val cues = context.getCues(startTimeUs)
            val eventTime = context.getEventTime(i)
            if (cues.isNotEmpty()) {
                val timeUs = positionUs.timeUs
                // Only a start strictly before the next event yields a span; e.g. start 150 and
                // next event 200 send cues at 150 with duration 50.
                if (timeUs < eventTime) {
                    consumer.accept(CueEvent(cues, timeUs, eventTime - timeUs))
                    isFinal = true
                }
            }
        }
        // Sends every full event from i to the end, in order, through dispatchCueAtIndex.
        for (j in i until context.getEventTimeCount()) {
            dispatchCueAtIndex(context, j, consumer)
        }
        // When the position is final, events before i are also sent, which wraps back to the start
        // of the timeline.
        if (positionUs.isFinal) {
            // After a partial event, i is lowered so event i is emitted below as a closing span
            // instead of in full by the loop.
            if (isFinal) {
                i--
            }
            for (j in 0 until i) {
                dispatchCueAtIndex(context, j, consumer)
            }
            // Emits the span from event i up to the start time. With events at 0, 100 and 200,
            // start 150 and i lowered to 1, the loop sends 0 to 100, then this sends cues at 150
            // from 100 with duration 50.
            if (isFinal) {
                consumer.accept(
                    CueEvent(
                        context.getCues(startTimeUs),
                        context.getEventTime(i),
                        startTimeUs - context.getEventTime(i)
                    )
                )
            }
        }
    }

    @JvmStatic
    fun isHdrSupported(context: Context): Boolean {
        // The service lookup is cast as nullable, so a missing DisplayManager gives false instead
        // of throwing.
        val display = (context.getSystemService(
            Context.DISPLAY_SERVICE
        ) as DisplayManager?)?.getDisplay(
            Display.DEFAULT_DISPLAY
        )
        // True only when the default display reports HDR and at least one supported HDR type
        // equals 1; an empty type list gives false.
        return display != null && display.isHdr && display.hdrCapabilities
            .supportedHdrTypes.any { type: Int ->
            type == 1
        }
    }

    // Converts an sRGB component in 0..1 to linear light
    @JvmStatic
    fun srgbToLinear(c: Float): Float {
        // For example c = 0.5 takes the power branch: (0.555 / 1.055)^2.4 ≈ 0.214.
        return if (c <= 0.04045f) c / 12.92f
        else Math.pow(((c + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }

    // Converts a linear component in 0..1 back to sRGB in 0..1
    @JvmStatic
    fun linearToSrgb(u: Float): Float {
        // The exponent is 1/2.4 and the offset 0.055, the inverse of srgbToLinear, so a round trip
        // returns the input up to float rounding.
        return if (u <= 0.0031308f) u * 12.92f
        else (Math.pow(
            u.toDouble(),
            0.4166666567325592
        ) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }

    @JvmStatic
    fun dispatchCueAtIndex(context: SessionTask, j: Int, consumer: CueConsumer) {
        // Emits event j as a span lasting until event j+1; its cues are read at the event's own
        // time.
        val eventTime = context.getEventTime(j)
        val list = context.getCues(eventTime)
        // An event with no cues sends nothing, so silent events pass even at the last index.
        if (list.isEmpty()) {
            return
        }
        // The last event has no following time to end its span, so a non-empty last event throws
        // IllegalStateException.
        if (j == context.getEventTimeCount() - 1) {
            throw IllegalStateException()
        }
        val nextEventTime: Long = context.getEventTime(j + 1)
        val currentEventTime: Long = context.getEventTime(j)
        // For times 100 and 250 the duration is 150; a zero or negative duration is dropped
        // without emitting.
        val duration: Long = nextEventTime - currentEventTime
        if (duration > 0) {
            consumer.accept(CueEvent(list, eventTime, duration))
        }
    }

    @JvmStatic
    fun applyEndIconTintState(
        textInputLayout: TextInputLayout,
        endIconView: CheckableImageButton,
        tintList: ColorStateList?
    ) {
        val drawable = endIconView.getDrawable()
        // Nothing is done unless there is a drawable and a stateful tint; a non-stateful or null
        // tint leaves the icon as it is.
        if (endIconView.getDrawable() != null && tintList != null && tintList.isStateful) {
            val layoutStates = textInputLayout.getDrawableState()
            val iconStates = endIconView.getDrawableState()
            // Layout states come first, then the icon's own, so a color can match a mix such as
            // the layout focused and the icon checked.
            val mergedStates = Arrays.copyOf(layoutStates, layoutStates.size + iconStates.size)
            System.arraycopy(iconStates, 0, mergedStates, layoutStates.size, iconStates.size)
            val color = tintList.getColorForState(
                mergedStates,
                tintList.getDefaultColor()
            )
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables that share the same resource.
            val mutate = drawable!!.mutate()
            // The resolved color is fixed as a one-color list, so later state changes do not
            // update it until this method runs again.
            mutate.setTintList(ColorStateList.valueOf(color))
            endIconView.setImageDrawable(mutate)
        }
    }

    @JvmStatic
    fun applyEndIconTint(
        textInputLayout: TextInputLayout,
        endIconView: CheckableImageButton,
        tintList: ColorStateList?,
        mode: PorterDuff.Mode?
    ) {
        // Holds the original drawable so the check at the end can tell whether mutate produced a
        // new instance.
        var drawable = endIconView.getDrawable()

        if (endIconView.getDrawable() != null) {
            drawable = endIconView.getDrawable()!!.mutate()

            // A stateful tint is resolved once against the merged layout and icon states; a
            // non-stateful or null tint list is applied as it is, and null clears the tint.
            if (tintList != null && tintList.isStateful) {
                // For focus/error/other states, combine input states and end icon states
                val layoutStates = textInputLayout.getDrawableState()
                val iconStates = endIconView.getDrawableState()
                val mergedStates = Arrays.copyOf(layoutStates, layoutStates.size + iconStates.size)
                System.arraycopy(iconStates, 0, mergedStates, layoutStates.size, iconStates.size)
                val color =
                    tintList.getColorForState(mergedStates, tintList.getDefaultColor())
                drawable.setTintList(ColorStateList.valueOf(color))
            } else {
                drawable.setTintList(tintList)
            }

            // A null mode leaves the drawable's current tint mode unchanged.
            if (mode != null) {
                drawable.setTintMode(mode)
            }
        }

        // The drawable is set back only when mutate returned a different instance; without a
        // drawable both sides are null and nothing is set.
        if (endIconView.getDrawable() !== drawable) {
            endIconView.setImageDrawable(drawable)
        }
    }

    @JvmStatic
    fun updateLongClickAccessibility(
        endIconView: CheckableImageButton,
        onLongClickListener: View.OnLongClickListener?
    ) {
        val registry = ViewCompatStore.registry
        val hasClickListeners = endIconView.hasOnClickListeners()
        val hasLongClickListener = onLongClickListener != null
        // The icon is focusable if it has either kind of listener, but clickable and pressable
        // only with a click listener.
        val focusable = hasClickListeners || hasLongClickListener
        endIconView.setFocusable(focusable)
        endIconView.setClickable(hasClickListeners)
        endIconView.setPressable(hasClickListeners)
        // Only the long-clickable flag follows onLongClickListener; the listener itself is not
        // attached here.
        endIconView.setLongClickable(hasLongClickListener)
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so an
        // icon that cannot be focused is hidden from accessibility services.
        endIconView.setImportantForAccessibility(if (!focusable) 2 else 1)
    }

    @JvmStatic
    fun createStandardChannel(
        reader: JsonStreamInput,
        document: AnimationDocument
    ): AnimatableChannel {
        // Parses keyframes with scale 1 and the standard value parser, then wraps them with the
        // tag 0.
        return AnimatableChannel(
            KeyframeListParser.parse(reader, document, 1f, ValueParsers.standardParser, false),
            0
        )
    }

    @JvmStatic
    fun createScaledChannel(
        reader: JsonInput,
        document: AnimationDocument,
        isScalar: Boolean
    ): ScaledChannel {
        // When isScalar is true, values are scaled by the density factor from DensityUtils;
        // otherwise they are scaled by 1. The list is wrapped with the tag 9.
        return ScaledChannel(
            KeyframeListParser.parse(
                reader,
                document,
                if (isScalar) DensityUtils.dpScale() else 1f,
                ValueParsers.scaledParser,
                false
            ), 9
        )
    }

    @JvmStatic
    fun mergeKeyframeTimes(
        reader: JsonStreamInput,
        document: AnimationDocument,
        times: Int
    ): AnimatableChannel {
        // The parser is built with type 13 and given the expected count before parsing, so each
        // keyframe is parsed using that count.
        val parser = TypedParser(13)
        parser.count = times

        val pair = KeyframeListParser.parse(
            reader,
            document,
            1f,
            parser, false
        )

        for (idx in 0 until pair.size) {
            var p = pair[idx]

            val startC = p.startValue
            val endC = p.endValue

            // Keyframes with a null start or end, or with equal-length position arrays, are kept
            // as parsed, even if their positions differ.
            if (startC != null && endC != null) {
                val startArr = startC.positions
                val endArr = endC.positions

                // Both position arrays are merged into one sorted set of unique positions, and
                // both values are resampled at it. For example, start [0, 0.5, 1] and end [0, 1]
                // combine to [0, 0, 0.5, 1, 1], which leaves [0, 0.5, 1].
                if (startArr.size != endArr.size) {
                    // combine and sort unique values so lengths match
                    val combined = FloatArray(startArr.size + endArr.size)
                    java.lang.System.arraycopy(startArr, 0, combined, 0, startArr.size)
                    java.lang.System.arraycopy(
                        endArr,
                        0,
                        combined,
                        startArr.size,
                        endArr.size
                    )

                    java.util.Arrays.sort(combined)

                    // remove duplicates
                    var lenUnique = 0
                    for (i in combined.indices) {
                        // Duplicates can only be neighbours after sorting, so comparing each entry
                        // with the previous one removes them in place; lenUnique ends as the count
                        // kept.
                        if (i == 0 || combined[i] != combined[i - 1]) {
                            combined[lenUnique++] = combined[i]
                        }
                    }
                    // This local shadows the times parameter; from here on it holds the merged
                    // positions.
                    val times = combined.copyOf(lenUnique)

                    val fixedStart = startC.atPositions(times)
                    val fixedEnd = endC.atPositions(times)

                    // The rebuilt keyframe is made only from the two resampled values.
                    p = Keyframe(fixedStart, fixedEnd)
                }
            }
            pair[idx] = p
        }

        return AnimatableChannel(pair, 1)
    }

    @JvmStatic
    fun createAlternateChannel(
        reader: JsonInput,
        document: AnimationDocument
    ): AnimatableChannel {
        // Parses with scale 1 and the alternate value parser, wrapped with the tag 2.
        return AnimatableChannel(
            KeyframeListParser.parse(
                reader,
                document,
                1f,
                ValueParsers.alternateParser,
                false
            ), 2
        )
    }

    @JvmStatic
    fun createLinkedChannel(
        reader: JsonStreamInput,
        document: AnimationDocument
    ): AnimatableChannel {
        // The only builder here that passes true as the last parse argument; values are scaled by
        // the density factor and wrapped with the tag 3.
        return AnimatableChannel(
            KeyframeListParser.parse(reader, document, DensityUtils.dpScale(), ValueParsers.linkedParser, true),
            3
        )
    }

    @JvmStatic
    fun placeholderContent(modifier: ImageSpec, composer: UiComposer, changed: Int) {
        composer.beginRestartGroup(-1605902839)
        val dirty = if ((changed and 6) == 0) {
            (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        // Same skip rule as composeViewHost: the group is skipped only when modifier is unchanged
        // and the composer allows it.
        if ((dirty and 3) == 2 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            val base = EmptySpec
            val fill = androidx.compose.foundation.layout.c_2.b
            val colorsLocal = ThemeLocals.localColors
            // The background is the theme background color at half alpha in plainShape; colors are
            // read from ThemeLocals on each recomposition.
            val background = androidx.compose.foundation.a.b(
                fill,
                ColorMath.withAlpha((composer.consume(colorsLocal) as AppColors).colors.backgroundColor, 0.5f),
                Shapes.plainShape
            )
            val effect = Unit
            composer.beginReplaceGroup(833207656)
            // The pointer block is made once per slot and reused, so the touch handling keeps the
            // same instance across recompositions.
            var block = composer.rememberedValue()
            if (block === Slots.empty) {
                block = ConsumeTouches(2, null)
                composer.updateRememberedValue(block)
            }
            val touchBlock = block as Function2<Any?, Any?, Any?>
            composer.endGroup(false)
            val content = GestureSpecs.onPointerEvents(background, effect, touchBlock)

            // Box layout node
            val measureRule = Boxes.boxPolicy(Alignments.boxAlignment, false)
            val keyHash = composer.keyHash
            val locals = composer.currentLocals()
            val materialized = SpecMaterializer.materialize(content, composer)
            val factory = NodeOps.factory
            // A reusable node is created on first insertion and reused afterwards; its measure
            // rule, locals and spec are updated through Updaters on every pass.
            composer.beginReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.set(measureRule, NodeOps.setMeasureRule, composer)
            Updaters.set(locals, NodeOps.setLocals, composer)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only when the node is new or the remembered value differs,
            // avoiding a redundant write on each recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ZB.o(keyHash, composer, keyHash, setKeyHash)
            }
            Updaters.set(materialized, NodeOps.setSpec, composer)

            // The view host is the Box's first child; it gets the base spec with 160 scaled units
            // and changed 0, so it checks its own modifier for changes.
            composeViewHost(androidx.compose.foundation.layout.c_2.c(base, scale(160)), composer, 0)
            val s = Strings.load(2131952713, composer)
            // Starts from the body regular text style and swaps in the theme text color; the other
            // arguments are passed as defaults.
            val style = ColorValue.copyStyle(
                (composer.consume(TypographyLocals.localTypography) as AppTypography).body.regular,
                (composer.consume(colorsLocal) as AppColors).colors.textColor,
                0L, null, null, 0L, 0L, null, null, 16777214
            )
            // The caller's modifier is applied to the text, not the Box, with 120 scaled units
            // passed as the second size argument.
            TextViews.text(
                0,
                44,
                androidx.compose.foundation.layout.b.f(modifier, 0.0f, scale(120), 0.0f, 0.0f, 13),
                null,
                s,
                style,
                composer,
                null,
                false
            )
            // true closes the reusable node group opened by beginReusableNode; it must pair with
            // it or the slot table goes out of step.
            composer.endGroup(true)
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            // The restart block keeps the caller's modifier and changed, with the tag 2, so a
            // restart rebuilds the same content.
            endRestartGroup.restartBlock = StateComposable(modifier, changed, 2)
        }
    }

    @JvmStatic
    fun describeVisibility(view: View): String? {
        when {
            !view.isAttachedToWindow ->
                return "notAttached"

            view.getVisibility() == View.GONE ->
                return "viewGone"

            view.getVisibility() == View.INVISIBLE ->
                return "viewInvisible"

            view.getVisibility() != View.VISIBLE ->
                return "viewNotVisible"

            view.alpha == 0.0f ->
                return "viewAlphaZero"

            else -> {
                return null
            }
        }
    }

    @JvmStatic
    fun requireNonNullReturn(x: Any?) {
        if (x == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun consentDialog(
        dialogType: DialogType,
        onDeclineClick: () -> Unit,
        onCloseClick: () -> Unit,
        onApplyClick: () -> Unit,
        modifier: ImageSpec,
        composer: UiComposer,
        changed: Int
    ) {
        composer.beginRestartGroup(-1334589633)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(dialogType)) 4 else 2) or changed
        } else {
            changed
        }
        // Each callback is compared by instance, and its two bits sit in the next pair up: 16/32,
        // 128/256, 1024/2048. Bits the caller already set are kept.
        if ((changed and 48) == 0) {
            dirty =
                dirty or (if (composer.changedInstance(onDeclineClick)) 32 else 16)
        }
        if ((changed and 384) == 0) {
            dirty =
                dirty or (if (composer.changedInstance(onCloseClick)) 256 else 128)
        }
        if ((changed and 3072) == 0) {
            dirty =
                dirty or (if (composer.changedInstance(onApplyClick)) 2048 else 1024)
        }
        val restartModifier: ImageSpec
        // 1170 is 2 + 16 + 128 + 1024, the value every parameter has when it is unchanged; the
        // check also needs bit 1 clear, so one changed input forces recomposition.
        if ((dirty and 1171) == 1170 && composer.isSkipping()) {
            composer.skipGroup()
            // When skipped, the restart block gets the caller's modifier; after composing it gets
            // base instead.
            restartModifier = modifier
        } else {
            val base = EmptySpec
            val fill = androidx.compose.foundation.layout.c_2.b
            val background = androidx.compose.foundation.a.b(
                fill,
                ColorMath.withAlpha((composer.consume(ThemeLocals.localColors) as AppColors).colors.backgroundColor, 0.5f),
                Shapes.plainShape
            )

            // Box layout node
            val measureRule = Boxes.boxPolicy(Alignments.boxAlignment, false)
            val keyHash = composer.keyHash
            val locals = composer.currentLocals()
            val materialized = SpecMaterializer.materialize(background, composer)
            val factory = NodeOps.factory
            composer.beginReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.set(measureRule, NodeOps.setMeasureRule, composer)
            Updaters.set(locals, NodeOps.setLocals, composer)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ZB.o(keyHash, composer, keyHash, setKeyHash)
            }
            Updaters.set(materialized, NodeOps.setSpec, composer)

            composer.beginReplaceGroup(1523431034)
            // The wrapper is rebuilt only when onCloseClick's bits show it changed, or when no
            // wrapper is stored yet, so a stale close callback is never kept.
            val closeChanged = (dirty and 0x380) == 256
            var block = composer.rememberedValue()
            if (closeChanged || block === Slots.empty) {
                block = IndexedAction(onCloseClick, 13)
                composer.updateRememberedValue(block)
            }
            val onOutsideClick = block as () -> Unit
            composer.endGroup(false)
            // An empty Box filling the area takes clicks through the wrapper, so a tap outside the
            // dialog body runs onCloseClick.
            Boxes.emptyBox(androidx.compose.foundation.a.e(fill, onOutsideClick), composer, 0)
            // The low bits of dirty are forwarded so the callee can reuse the change checks done
            // here instead of repeating them.
            com.facebook.appevents.h_2.a(
                dialogType,
                onDeclineClick,
                onCloseClick,
                onApplyClick,
                null,
                composer,
                dirty and 8190
            )
            composer.endGroup(true)
            restartModifier = base
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.restartBlock = DialogRestarter(
                dialogType,
                onDeclineClick,
                onCloseClick,
                onApplyClick,
                restartModifier,
                changed,
                0
            )
        }
    }

    @JvmStatic
    fun fadeIn(textView: AppCompatTextView) {
        // The view is made visible before the animation starts; otherwise an invisible view would
        // animate without being seen.
        textView.visibility = View.VISIBLE

        // إنشاء الأنيميشن
        val animation = AnimationUtils.loadAnimation(
            textView.getContext(), 2130771980
        )
        animation.setAnimationListener(
            ViewAnimationListener(
                textView, 2
            )
        )

        // تطبيق الأنيميشن على النص
        textView.startAnimation(animation)
    }

    @JvmStatic
    fun downscaleBitmap(bitmap: Bitmap): Bitmap {
        val P = 1600.0f
        // The longer side decides the scale. For 4000 by 3000 the ratio is 0.4, giving 1600 by
        // 1200.
        val total_size = max(bitmap.width, bitmap.height).toFloat()
        // Images under 1600 on both sides come back as the same object, not a copy.
        if (total_size < P) return bitmap

        val ratio = P / total_size
        // An immutable copy is scaled rather than the caller's bitmap, and a null config falls
        // back to ARGB_8888; the original is never recycled here.
        val bitmap_copy =
            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        val matrix = Matrix()
        matrix.setScale(ratio, ratio)
        val resized = Bitmap.createBitmap(
            bitmap_copy,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // createBitmap can return its source as it is, for example at a ratio of exactly 1, so the
        // copy is recycled only when a different bitmap came back.
        if (resized !== bitmap_copy) bitmap_copy.recycle()
        return resized
    }

    @JvmStatic
    fun interpolateColor(fraction: Float, start: Int, end: Int): Int {
        // Equal colors, or a fraction at or beyond either end, return an endpoint as it is; for
        // example, fractions -0.3 and 1.7 give start and end.
        if (start == end) return start
        val u = fraction
        val s = 0f
        val t = 1f
        if (u <= s) return start
        if (u >= t) return end

        // Alpha stays as a plain 0..1 value while R, G and B are moved to linear light; for
        // 0xFF808080, A is 1.0 and each channel goes from 128/255 ≈ 0.502 to about 0.216.
        val startA = ((start shr 24) and 0xFF) / 255f
        val startR = srgbToLinear(((start shr 16) and 0xFF) / 255f)
        val startG = srgbToLinear(((start shr 8) and 0xFF) / 255f)
        val startB = srgbToLinear((start and 0xFF) / 255f)

        val endA = ((end shr 24) and 0xFF) / 255f
        val endR = srgbToLinear(((end shr 16) and 0xFF) / 255f)
        val endG = srgbToLinear(((end shr 8) and 0xFF) / 255f)
        val endB = srgbToLinear((end and 0xFF) / 255f)

        // Each channel is combined with the fraction through ZB.e, using the start value as both
        // its second and fourth argument.
        val A = ZB.e(endA, startA, u, startA)
        val R = ZB.e(endR, startR, u, startR)
        val G = ZB.e(endG, startG, u, startG)
        val B = ZB.e(endB, startB, u, startB)

        val outA = A
        // RGB go back through linearToSrgb before scaling to 0..255, while alpha is scaled
        // directly below.
        val outR = linearToSrgb(R) * 255f
        val outG = linearToSrgb(G) * 255f
        val outB = linearToSrgb(B) * 255f

        val aByte = Math.round(outA * 255.0f)
        val rByte = Math.round(outR)
        val gByte = Math.round(outG)
        val bByte = Math.round(outB)

        // Each channel is rounded to the nearest integer and shifted into ARGB order: alpha in the
        // top byte, blue in the lowest.
        return (aByte shl 24) or (rByte shl 16) or (gByte shl 8) or bByte
    }

    @JvmStatic
    fun isSrgbColor(color: Long): Boolean {
        val unitTypes = UnitTypes.all
        // True only when bits 32 to 39 are all zero. Values from the packColor helpers have bit 32
        // set, so they report false.
        return (color and 0xff00000000L) == 0L
    }

    @JvmStatic
    fun packColorFromInt(component: Int): Long {
        // 4294967296 is 1 shl 32, so the result carries bit 32 above the float bits; for example,
        // 1 packs to 0x13F800000.
        return packColorWithFloat(4294967296L, component.toFloat())
    }

    @JvmStatic
    fun packColorFromDouble(component: Double): Long {
        return packColorWithFloat(
            4294967296L,
            component.toFloat()
        )
    }

    // Puts the float bits of the value into the low 32 bits, the rest comes from shift
    @JvmStatic
    fun packColorWithFloat(shift: Long, component: Float): Long {
        val floatBits = java.lang.Float.floatToIntBits(component).toLong()
        // The mask removes the sign extension from toLong; without it, a negative component would
        // fill the upper 32 bits and overwrite shift.
        val packed = shift or (floatBits and 0xffffffffL)
        val unitTypes = UnitTypes.all
        return packed
    }

    @JvmStatic
    fun toScaleType(scaleType: Int): ImageView.ScaleType {
        // Codes 0 to 3, 5 and 6 map to fixed scale types; 4, like any other value, falls to
        // CENTER.
        return when (scaleType) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }
}
