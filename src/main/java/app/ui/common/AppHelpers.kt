/*
 * Gathers static helpers reached through the companion: AdSession guards, semantics-node searches
 * over a modifier chain, remembered composition state, locale, network and cache utilities, a
 * protocol-buffer wire-format reader, two object-removal screens and an exception-to-painter
 * fallback. Each wire-format reader returns the next read position and leaves its value in the
 * shared registers: a for 32-bit varints, b for 64-bit varints, c for strings, bytes and messages,
 * with d counting nesting depth. Composer-based code reads remembered slots in sequence, so its
 * rememberedValue and changed calls must keep the same order on every pass. ObjectRemovalScreen
 * builds a box and scaffold, then calls ProcessingStatusContent to choose a dialog from
 * uiState.processState.
 */
package app.ui.common

import ads.banner.BannerAdController
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.FillElement
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import animation.DecaySpec
import app.beautify.template.BannerScreen
import app.beautify.template.ContentLambda
import app.beautify.template.DeferredActionRunner
import app.beautify.template.ScreenContent
import app.binding.AppSupport
import app.drawing.CanvasPainter
import app.function.AdSession
import app.lifecycle2.LifecycleFlowCollector
import app.lifecycle2.LifecycleOwnerProvider
import app.removebg2.CollectUiStateSuspend
import app.removebg2.DialogType
import app.removebg2.ErrorState
import app.removebg2.LoadingState
import app.removebg2.ObjectRemovalScreenUpdate
import app.removebg2.ProcessingStatusContentUpdate
import app.removebg2.RemoveBgEvent
import app.removebg2.RemoveBgUiState
import app.removebg2.RemoveBgViewModel
import app.semantics.SemanticsNode
import collection.NodeArray
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import com.google.android.gms.internal.ads.ZB
import com.google.android.gms.internal.ads.gB
import com.google.android.gms.internal.play_billing.K0_2
import com.google.android.gms.internal.play_billing.Q0_2
import com.google.android.gms.internal.play_billing.U0_2
import com.google.android.gms.internal.play_billing.b1_2
import com.google.android.gms.internal.play_billing.i0_2
import com.google.android.gms.internal.play_billing.t0_2
import com.google.android.gms.internal.play_billing.w0_2
import com.google.android.gms.internal.play_billing.z0_2
import dialog.StatusDialogs
import errors.ExceptionHandlerContext
import errors.HandledException
import errors.RecoverableException
import app.flow4.ClothesFlow
import gestures.SizeHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import lambdas.ComposableLambdas
import layout.BoxPolicy
import material.Scaffolds
import node.BeautifyViewModel
import node.DelegatingNode
import node.LayoutNodeSetters
import node.NodeChain
import node.SemanticsModifierNode
import os.HandlerFactory
import platform.AndroidLocals
import platform.CompositionLocals
import runtime.Composer
import runtime.ComposerDefaults
import runtime.LaunchedEffectRunner
import runtime.ProduceStateBlock
import runtime.RuntimeHelpers
import runtime.StateHolder
import theme.ColorResources
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import ui.ModifierNode
import unit.Density
import util.ParcelUtil

abstract class AppHelpers {

    /**
     * Takes a star-projected ArrayList, so an implementation can read elements only as Any? and
     * must cast them itself.
     */
    abstract fun onBindItems(items: ArrayList<*>)

    companion object {

        // Filled lazily by mainHandler and then reused. @Volatile lets the unlocked null check in
        // mainHandler see a handler that another thread wrote inside the synchronized block.
        // Because it is a public @JvmField var, other code can also replace or clear it directly.
        @Volatile
        @JvmField
        var handler: Handler? = null

        // Throws IllegalStateException with "AdSession is not started" when started is false, and
        // otherwise delegates to requireNotFinished. A session therefore passes only if it is
        // started and not finished. Because started is checked first, a session that is both
        // unstarted and finished reports the not-started message.
        @JvmStatic
        fun requireStarted(adSession: AdSession) {
            check(adSession.started) { "AdSession is not started" }
            requireNotFinished(adSession)
        }

        // Throws IllegalArgumentException with the given message, which may itself be null, when
        // obj is null. Being inline, the check is copied into each caller.
        @JvmStatic
        inline fun requireNonNullWithMessage(obj: Any?, message: String?) {
            if (obj == null) {
                throw IllegalArgumentException(message)
            }
        }

        // Returns a SemanticsNode for the first SemanticsModifierNode found in node's modifier
        // chain, searching depth first. It walks the chain through child links from
        // node.nodes.child, and inside each entry whose kindSet has bit 8 it also descends into
        // DelegatingNode delegate chains. The found node's node field, clip, node and its
        // semantics owner make up the result. Unlike findFirstNodeOfType, it takes the first
        // SemanticsModifierNode whether or not it is active.
        @JvmStatic
        fun findNodeCoordinator(node: BeautifyViewModel, clip: Boolean): SemanticsNode {
            val head: ModifierNode = node.nodes.child
            var next: ModifierNode? = head
            // If the head's aggregateMask lacks bit 8, the whole search is skipped, coordinator
            // stays null and the !! below throws.
            val mask = head.aggregateMask and 8
            var coordinator: ModifierNode? = null

            if (mask != 0) {
                // The outer loop moves along the chain via child. The labelled break leaves both
                // loops the moment a match is found.
                outer@ while (next != null) {
                    if ((next.kindSet and 8) != 0) {
                        var walker: ModifierNode? = next
                        var stackEntry: NodeArray? = null

                        // The inner loop explores one chain entry and any delegates under it.
                        // walker is the node being examined, and stackEntry holds branches still
                        // to visit.
                        while (walker != null) {
                            if (walker is SemanticsModifierNode) {
                                coordinator = walker
                                break@outer
                            }
                            // For a delegating node, the delegate list is scanned through child
                            // links. A single qualifying delegate replaces walker directly. A
                            // second one pushes both the first and the second onto the stack, and
                            // any later ones are pushed as well. Example: delegates A, B and C,
                            // all with bit 8, leave walker null and the stack holding A, B and C,
                            // which are then popped one by one.
                            if ((walker.kindSet and 8) != 0 && walker is DelegatingNode) {
                                // Handle children of DelegatingNode
                                var child: ModifierNode? = walker.delegate
                                var count = 0
                                while (child != null) {
                                    if ((child.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            walker = child
                                        } else {
                                            if (stackEntry == null) {
                                                // The stack is created only once a second qualifying
                                                // delegate appears, with room for 16 entries at
                                                // first.
                                                stackEntry = NodeArray(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (walker != null) {
                                                stackEntry.add(walker)
                                                walker = null
                                            }
                                            stackEntry.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                // With exactly one qualifying delegate, walker already points at
                                // it, so the loop restarts on it without touching the stack.
                                if (count == 1) continue
                            }
                            // This is reached for a non-matching plain node, a delegating node
                            // with no qualifying delegates, or one with several. The next node
                            // comes from the stack, and the inner loop ends when pop yields null.
                            walker = NodeChain.pop(stackEntry)
                        }
                    }
                    // The chain walk stops as soon as an entry's aggregateMask lacks bit 8, even
                    // if more entries follow.
                    if ((next.aggregateMask and 8) == 0) break
                    next = next.child
                }
            }

            // Both !! operators throw NullPointerException when no SemanticsModifierNode was found
            // or when node has no semantics owner. Callers must therefore use this only on nodes
            // that carry semantics.
            val target = coordinator!!.node
            val owner = node.semanticsOwner()!!
            return SemanticsNode(target, clip, node, owner)
        }

        // Rejects both null and the empty string with IllegalArgumentException. A string of only
        // spaces has non-zero length and passes.
        @JvmStatic
        inline fun requireNotEmpty(str: String?, message: String?) {
            if (str.isNullOrEmpty()) {
                throw IllegalArgumentException(message)
            }
        }

        // Throws IllegalStateException when the session's finished flag is set. It does not look
        // at started.
        @JvmStatic
        fun requireNotFinished(adSession: AdSession) {
            if (adSession.finished) throw IllegalStateException("AdSession is finished")
        }

        // Turns flow into a StateHolder that the caller reads during composition. It takes the
        // LifecycleOwner from the composition and remembers a LifecycleFlowCollector for that
        // lifecycle, with minimum state STARTED and an empty coroutine context. It also remembers
        // a state seeded with flow.value and wraps the collector in a ProduceStateBlock given that
        // state. Finally it remembers a LaunchedEffectRunner that is rebuilt whenever any of four
        // keys changes. The same state object is returned on every pass.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectAsLifecycleState(flow: ClothesFlow, composer: Composer): StateHolder {
            // The keys are, in order, flow, lifecycle, minimum state and coroutine context. A
            // change in any one of them replaces the effect runner.
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val lifecycleOwner = composer.consume(LifecycleOwnerProvider.localLifecycleOwner) as LifecycleOwner
            val minState = Lifecycle.State.STARTED
            val context = EmptyCoroutineContext
            val initialValue = flow.value
            val lifecycle = lifecycleOwner.lifecycle
            keys[1] = lifecycle
            keys[2] = minState
            keys[3] = context
            // Kotlin's Boolean or does not short-circuit. All four changed checks therefore run on
            // every pass, and the composer's slot sequence stays the same even when the first
            // check already reports a change.
            val invalid = composer.changedInstance(lifecycle) or composer.changed(minState) or
                    composer.changedInstance(context) or composer.changedInstance(flow)
            var collector = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (invalid || collector === empty) {
                val block = LifecycleFlowCollector(lifecycle, minState, context, flow, null)
                composer.updateRememberedValue(block)
                collector = block
            }
            val collectBlock = collector as Function2<Any?, Any?, Any?>

            var remembered = composer.rememberedValue()
            // The state is created only on the first pass. A later flow does not reseed it with
            // its own value; it only replaces the remembered collector and effect runner.
            if (remembered === empty) {
                remembered = RuntimeHelpers.stateOf(initialValue)
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as StateHolder

            val effectKeys = keys.copyOf(4)
            val blockChanged = composer.changedInstance(collectBlock)
            var producer = composer.rememberedValue()
            if (blockChanged || producer === empty) {
                producer = ProduceStateBlock(collectBlock, state, null)
                composer.updateRememberedValue(producer)
            }
            val producerBlock = producer as Function2<Any?, Any?, Any?>
            val effectContext = composer.parentContext.effectCoroutineContext()
            val allKeys = effectKeys.copyOf(effectKeys.size)
            var keysChanged = false
            // Each key is passed to changed, again with the non-short-circuit or, so exactly four
            // comparisons run every time. With flow, lifecycle, STARTED and the context all
            // unchanged, keysChanged stays false and the existing runner is kept.
            for (key in allKeys) {
                keysChanged = keysChanged or composer.changed(key)
            }
            val effect = composer.rememberedValue()
            // The effect slot's value is only compared with the empty marker and is never read. A
            // new LaunchedEffectRunner is stored on the first pass or when a key changed.
            if (keysChanged || effect === empty) {
                composer.updateRememberedValue(LaunchedEffectRunner(effectContext, producerBlock))
            }
            return state
        }

        // Returns a SizeHolder remembered for the current density. The DecaySpec is rebuilt when
        // density.density() changes, and the holder is rebuilt whenever changed reports a
        // different DecaySpec, so a density change replaces both. With density unchanged, both
        // remembered objects are returned as they are.
        @JvmStatic
        fun rememberSizeHolder(composer: Composer): SizeHolder {
            val density = composer.consume(CompositionLocals.localDensity) as Density
            val densityChanged = composer.changed(density.density())
            var decay = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (densityChanged || decay === empty) {
                val spline = com.facebook.appevents.f(density)
                decay = DecaySpec(spline)
                composer.updateRememberedValue(decay)
            }
            val decaySpec = decay as DecaySpec
            val decayChanged = composer.changed(decaySpec)
            var holder = composer.rememberedValue()
            if (decayChanged || holder === empty) {
                holder = SizeHolder(decaySpec)
                composer.updateRememberedValue(holder)
            }
            return holder as SizeHolder
        }

        // Writes message at error level under the fixed tag AIService_, whichever component calls
        // it.
        @JvmStatic
        fun logError(message: String) {
            Log.e("AIService_", message)
        }

        // Returns a new Context whose configuration uses the requested locale. The passed context
        // itself is left unchanged, so callers must use the returned one.
        @JvmStatic
        fun withAppLocale(context: Context, localeCode: String?): Context {
            var localeCode: String? = localeCode
            // Default to English if no locale was found
            if (localeCode == null) {
                localeCode = "en"
            }
            // A hyphen selects language plus country: "pt-BR" becomes Locale("pt", "BR"), while
            // "fr" becomes Locale("fr"). Only the first two parts are used, so "zh-Hant-TW" gives
            // language zh and country Hant. A trailing hyphen, as in "en-", yields an empty
            // country.
            val locale = if (localeCode.contains("-")) {
                val split = localeCode.split("-")
                Locale(split[0], split[1])
            } else {
                Locale(localeCode)
            }
            // Setting the JVM default locale affects the whole process, including String
            // formatting and every later Locale.getDefault call, not only the returned context.
            Locale.setDefault(locale)
            val resources: Resources? = context.resources
            // Copying the current configuration keeps its other settings and changes only the
            // locale.
            val config = Configuration(resources?.configuration)
            config.setLocale(locale)
            return context.createConfigurationContext(config)
        }

        // Returns the shared main-thread Handler, creating it on first use through HandlerFactory
        // with the main Looper. Later calls return the same instance without taking the lock.
        @JvmStatic
        fun mainHandler(): Handler? {
            if (handler != null) {
                return handler
            }
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a handler.
            synchronized(AppHelpers::class.java) {
                if (handler == null) {
                    handler = HandlerFactory.create(Looper.getMainLooper())
                }
            }
            return handler
        }

        // Uses the same depth-first walk as findNodeCoordinator, but a SemanticsModifierNode
        // counts only when isActive() returns true. Returns null instead of throwing when the
        // head's aggregateMask lacks bit 8 or when no active match exists.
        @JvmStatic
        fun findFirstNodeOfType(node: BeautifyViewModel): SemanticsModifierNode? {
            val head: ModifierNode = node.nodes.child
            var current: ModifierNode? = head
            val mask = head.aggregateMask and 8
            var found: ModifierNode? = null

            if (mask != 0) {
                outer@ while (current != null) {
                    if ((current.kindSet and 8) != 0) {
                        var innerCurrent: ModifierNode? = current
                        var collectedStack: NodeArray? = null

                        while (innerCurrent != null) {
                            if (innerCurrent is SemanticsModifierNode) {
                                // An inactive match falls through to the pop below, so the search
                                // carries on with the next pending branch. Any delegates of that
                                // node are not explored, because the else-if skips the delegate
                                // scan for it.
                                if (innerCurrent.isActive()) {
                                    found = innerCurrent
                                    break@outer
                                }
                            } else if ((innerCurrent.kindSet and 8) != 0 && innerCurrent is DelegatingNode) {
                                // Handle children of DelegatingNode
                                var child: ModifierNode? = innerCurrent.delegate
                                var count = 0
                                while (child != null) {
                                    if ((child.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            innerCurrent = child
                                        } else {
                                            if (collectedStack == null) {
                                                collectedStack = NodeArray(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (innerCurrent != null) {
                                                collectedStack.add(innerCurrent)
                                                innerCurrent = null
                                            }
                                            collectedStack.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                if (count == 1) continue
                            }
                            innerCurrent = NodeChain.pop(collectedStack)
                        }
                    }

                    // As in findNodeCoordinator, reaching an entry whose aggregateMask lacks bit 8
                    // ends the chain walk.
                    if ((current.aggregateMask and 8) == 0) break
                    current = current.child
                }
            }

            return found as SemanticsModifierNode?
        }

        // Concatenates the project id and application id into a performance page path on the
        // Firebase console. Null arguments appear as the text null, and neither value is escaped.
        @JvmStatic
        fun buildConsoleUrl(projectId: String?, applicationId: String?): String {
            return "https://console.firebase.google.com/project/" + projectId +
                    "/performance/app/android:" + applicationId
        }

        // Returns true for any input type other than TYPE_NULL, including plain text and number
        // types. An EditText set to TYPE_NULL reports false.
        @JvmStatic
        fun isInputTypeSet(editText: EditText): Boolean {
            return editText.inputType != InputType.TYPE_NULL
        }

        // Reports whether the active network offers Wi-Fi, cellular or Ethernet transport, using
        // the ConnectivityManager capabilities API.
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(ConnectivityManager::class.java)

            // With no active network, or no capabilities for it, the method returns false at once.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false

            // Any one of the three transports is enough. A network whose only transport is
            // Bluetooth returns false.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }

        // Writes bitmap into an object_removal folder inside the activity's cache directory,
        // naming the file fileName plus .jpg, and returns that File. It returns null when writing
        // fails with an IOException. A file of the same name is overwritten, so reusing a name
        // replaces the earlier image.
        @JvmStatic
        fun saveBitmapToCache(
            bitmap: Bitmap,
            context: EraseActivity,
            fileName: String,
        ): File? {
            // Save to cache directory
            val path = context.cacheDir.toString() + "/object_removal"
            val dir = File(path)
            if (!dir.exists()) {
                // The result of mkdirs is ignored. If the folder cannot be created, opening the
                // stream below fails and the method returns null.
                dir.mkdirs()
            }

            val file = File(dir, fileName + ".jpg")
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } finally {
                // The finally block closes the stream on both the success path and the IOException
                // path. An exception thrown by close itself is not caught and reaches the caller.
                outputStream?.close()
            }

            return file
        }

        // Splits value into its upper and lower 32 bits and passes them, as signed ints, to
        // ParcelUtil.combine. For 0x0000000500000003 that is combine(5, 3). The lower half keeps
        // its sign bit, so 0x00000000FFFFFFFF gives combine(0, -1).
        @JvmStatic
        fun convertPacked(value: Long): Long {
            return ParcelUtil.combine(
                (value shr 32).toInt(),
                (value and 0xFFFFFFFFL).toInt()
            )
        }

        // Casts schema to K0_2, which throws ClassCastException for any other type. It then hands
        // message, data, the range up to end and endGroup to that schema's t method and returns
        // the position t reports. Depth bookkeeping surrounds the call, and afterwards registers.c
        // is left pointing at message.
        @JvmStatic
        @Throws(z0_2::class)
        fun parseGroup(
            message: Any,
            schema: Q0_2,
            data: ByteArray,
            position: Int,
            end: Int,
            endGroup: Int,
            registers: gB
        ): Int {
            val messageSchema = schema as K0_2
            // The depth counter is raised before descending. Reaching 100 throws z0_2 before any
            // parsing starts, so at most 99 levels can be open at once.
            registers.d = registers.d + 1
            if (registers.d >= 100) {
                throw z0_2(
                    "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.",
                    0
                )
            }
            val result = messageSchema.t(message, data, position, end, endGroup, registers)
            // Lowering the counter after t returns keeps registers.d equal to the number of open
            // nested levels for the fields parsed next.
            registers.d--
            registers.c = message
            return result
        }

        // Reads a length-prefixed embedded message whose length varint starts at position; the tag
        // must already be consumed. It passes the byte range that follows to schema.i together
        // with message. It returns the position just past that range, whatever position i itself
        // reached.
        @JvmStatic
        @Throws(z0_2::class)
        fun parseEmbeddedMessage(
            message: Any,
            schema: Q0_2,
            data: ByteArray,
            position: Int,
            end: Int,
            registers: gB
        ): Int {
            var pos = position + 1
            // A non-negative first byte is the whole length. A negative byte has its continuation
            // bit set, so readVarint32Slow finishes the varint and leaves the length in
            // registers.a. Example: byte 0x05 gives length 5 and pos = position + 1.
            var length = data[position].toInt()
            if (length < 0) {
                pos = readVarint32Slow(length, data, pos, registers)
                length = registers.a
            }
            // Rejects negative lengths and lengths that run past end. Example: for position 10,
            // length 5 and end 14, pos is 11 and 5 > 3, so z0_2 is thrown.
            if (length < 0 || length > end - pos) {
                throw z0_2(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.",
                    0
                )
            }
            registers.d = registers.d + 1
            if (registers.d >= 100) {
                throw z0_2(
                    "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.",
                    0
                )
            }
            // schema.i receives limit rather than end as its upper bound. With length 5 at pos 11,
            // the range runs from 11 up to 16.
            val limit = length + pos
            schema.i(message, data, pos, limit, registers)
            registers.d--
            registers.c = message
            return limit
        }

        // Creates a message with schema.c(), fills it through parseGroup and passes it to
        // schema.a. It leaves the message in registers.c for the caller and returns the position
        // parseGroup reported.
        @JvmStatic
        @Throws(z0_2::class)
        fun parseMessageField(
            schema: Q0_2,
            data: ByteArray,
            position: Int,
            end: Int,
            endGroup: Int,
            registers: gB
        ): Int {
            val msg = schema.c()
            val finalPos = parseGroup(msg, schema, data, position, end, endGroup, registers)
            schema.a(msg)
            registers.c = msg
            return finalPos
        }

        // Reads consecutive length-delimited elements of a repeated message field with the given
        // tag, adding each newly created message to target. position must point just past the
        // first element's tag; later tags are read here. Returns the start of the first following
        // tag that differs, or a position at or past end.
        @JvmStatic
        @Throws(z0_2::class)
        fun parseRepeatedMessage(
            schema: Q0_2,
            tag: Int,
            data: ByteArray,
            position: Int,
            end: Int,
            target: w0_2<Any?>,
            registers: gB
        ): Int {
            val msg = schema.c()
            var finalPos = parseEmbeddedMessage(msg, schema, data, position, end, registers)
            schema.a(msg)
            registers.c = msg
            target.add(msg)

            // After each element, the next tag is decoded into registers.a, and nextPos is used
            // only when the tag matches. On a mismatch, the returned finalPos still points at that
            // tag, so the caller can read it again. Example: two elements with tag 18 followed by
            // tag 24 return the offset where the 24 begins.
            while (finalPos < end) {
                val nextPos = readVarint32(data, finalPos, registers)
                if (tag != registers.a) {
                    break
                }
                val nextMsg = schema.c()
                finalPos = parseEmbeddedMessage(nextMsg, schema, data, nextPos, end, registers)
                schema.a(nextMsg)
                registers.c = nextMsg
                target.add(nextMsg)
            }
            return finalPos
        }

        // Reads a length-delimited byte field starting at its length varint, stores the value in
        // registers.c and returns the position after the bytes. The length is checked against
        // data.size, not against an end bound.
        @JvmStatic
        @Throws(z0_2::class)
        fun readBytes(data: ByteArray, position: Int, registers: gB): Int {
            val newPos = readVarint32(data, position, registers)
            val length = registers.a
            if (length < 0) {
                throw z0_2(
                    "CodedInputStream encountered an embedded string or message which claimed to have negative size.",
                    0
                )
            }
            if (length > data.size - newPos) {
                throw z0_2(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.",
                    0
                )
            }
            // A zero length stores the shared i0_2.c value without calling i0_2.l, and the
            // returned position is right after the length varint.
            if (length == 0) {
                registers.c = i0_2.c
                return newPos
            }
            registers.c = i0_2.l(data, newPos, length)
            return newPos + length
        }

        // Decodes a length-prefixed UTF-8 string, starting at its length varint, into registers.c.
        // Malformed sequences are rejected with z0_2. Returns the position just after the string's
        // bytes.
        @JvmStatic
        @Throws(z0_2::class)
        fun readStringUtf8(data: ByteArray, offset: Int, registers: gB): Int {
            var position = readVarint32(data, offset, registers)
            val length = registers.a
            if (length < 0) {
                throw z0_2(
                    "CodedInputStream encountered an embedded string or message which claimed to have negative size.",
                    0
                )
            }
            if (length == 0) {
                registers.c = ""
                return position
            }

            // Read only for its side effect of loading the UTF-8 helper
            val utf8Count = b1_2.a
            val bufferLength = data.size

            // Or-ing the three values gives a negative result exactly when one of them is
            // negative: a negative position, a negative length, or a string running past the
            // buffer. Example: data.size 10, position 8 and length 5 give 10 - 8 - 5 = -3, so the
            // exception fires.
            if (((bufferLength - position - length) or (position or length)) < 0) {
                throw ArrayIndexOutOfBoundsException(
                    String.format(
                        "buffer length=%d, index=%d, size=%d",
                        bufferLength,
                        position,
                        length
                    )
                )
            }

            val limit = position + length
            // One char per input byte is enough room. A one-, two- or three-byte sequence yields
            // one char and a four-byte sequence yields two, so resultIndex never passes length.
            val resultChars = CharArray(length)
            var resultIndex = 0
            // Copies bytes straight to chars until the first byte with the high bit set, which is
            // negative as a signed byte.
            while (position < limit) {
                val b1 = data[position].toInt()
                if (b1 < 0) break
                position++
                resultChars[resultIndex++] = b1.toChar()
            }
            // In the general loop, each lead byte decides how many continuation bytes follow.
            // After a one-byte char, the loop resumes the ASCII run inline.
            while (position < limit) {
                var a: Int = data[position++].toInt()
                if (a >= 0) {
                    resultChars[resultIndex++] = a.toChar()
                    while (position < limit) {
                        a = data[position].toInt()
                        if (a < 0) {
                            break
                        }
                        position++
                        resultChars[resultIndex++] = a.toChar()
                    }
                } else if (a < -0x20 /* (byte) 0xE0 */) {
                    if (position >= limit) {
                        throw z0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    val b: Byte = data[position++]
                    // Two-byte sequence, lead 0xC0 to 0xDF. Leads below 0xC2 are rejected: 0xC0
                    // and 0xC1 would only give overlong forms of ASCII, and stray continuation
                    // bytes 0x80 to 0xBF also land in this branch and fail here. Example: C3 A9
                    // gives (0x03 shl 6) or 0x29 = 0xE9.
                    if (a < -0x3e /* (byte) 0xC2 */ || AppSupport.isNotContinuationByte(b)) {
                        throw z0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    resultChars[resultIndex++] =
                        ((a and 0x1F /* 11111 */ shl 6) or (b.toInt() and 0x3F /* 111111 */)).toChar()
                } else if (a < -0x10 /* (byte) 0xF0 */) {
                    // Three-byte sequence, lead 0xE0 to 0xEF, which needs two more bytes before
                    // limit.
                    if (position >= limit - 1) {
                        throw z0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    val b: Byte = data[position++]
                    val c: Byte = data[position++]
                    // After lead E0, the next byte must be at least A0, which rejects overlong
                    // forms. After ED, it must be below A0, which rejects the UTF-16 surrogate
                    // range D800 to DFFF. Example: E2 82 AC gives 0x20AC.
                    if (AppSupport.isNotContinuationByte(b)
                        || ((a == -0x20 /* (byte) 0xE0 */) && (b < -0x60 /* (byte) 0xA0 */))
                        ||
                        ((a == -0x13 /* (byte) 0xED */) && (b >= -0x60 /* (byte) 0xA0 */))
                        ||
                        AppSupport.isNotContinuationByte(c)
                    ) {
                        throw z0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    resultChars[resultIndex++] =
                        ((a and 0xF /* 1111 */ shl 12) or (b.toInt() and 0x3F /* 111111 */ shl 6) or (c.toInt() and 0x3F /* 111111 */)).toChar()
                } else {
                    // Four-byte sequence, lead 0xF0 or above, which needs three more bytes before
                    // limit.
                    if (position >= limit - 2) {
                        throw z0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    val b: Byte = data[position++]
                    val c: Byte = data[position++]
                    val d: Byte = data[position++]
                    // The shifted sum rejects overlong and out-of-range code points in one test.
                    // With lead F0, b + 0x70 is negative for any b below 0x90 (8F gives -1), so
                    // the shift is -1 and fails. With lead F4, 4 shl 28 plus 0 for b = 90 gives
                    // 0x40000000, which shifts to 1 and fails, since F4 90 starts above U+10FFFF.
                    // Leads F8 and up make a shl 28 negative and also fail.
                    if (AppSupport.isNotContinuationByte(b)
                        ||
                        (a shl 28) + (b + 0x70 /* 1110000 */) shr 30 != 0
                        ||
                        AppSupport.isNotContinuationByte(c)
                        ||
                        AppSupport.isNotContinuationByte(d)
                    ) {
                        throw z0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    val codepoint =
                        (a and 0x7 /* 111 */ shl 18)
                            .or(b.toInt() and 0x3F /* 111111 */ shl 12)
                            .or(c.toInt() and 0x3F /* 111111 */ shl 6)
                            .or(d.toInt() and 0x3F /* 111111 */)

                    // Java uses UTF-16, so split into a surrogate pair
                    val leadingSurrogate = 0xD7C0 + (codepoint ushr 10)
                    // 0xD7C0 equals 0xD800 minus (0x10000 shr 10), so subtracting 0x10000 is
                    // folded into the constant. Example: U+1F600 gives 0xD7C0 + 0x7D = 0xD83D and
                    // 0xDC00 + 0x200 = 0xDE00.
                    val trailingSurrogate = 0xDC00 + (codepoint and 0x3FF)

                    resultChars[resultIndex++] = leadingSurrogate.toChar()
                    resultChars[resultIndex++] = trailingSurrogate.toChar()
                }
            }
            // Only the filled part of the array is used, since multi-byte input leaves resultIndex
            // below length. The returned position is limit, just after the string's bytes.
            registers.c = String(resultChars, 0, resultIndex)
            return limit
        }

        // Skips one field whose tag has already been read, storing the field's raw value in target
        // under the same tag through target.c. Returns the position after the field. The low three
        // bits of tag select the wire type, and the remaining bits give the field number.
        @JvmStatic
        @Throws(z0_2::class)
        fun skipField(
            tag: Int,
            data: ByteArray,
            position: Int,
            end: Int,
            target: U0_2,
            registers: gB
        ): Int {
            // Field number 0 is never valid, so a tag whose upper bits are all zero is rejected
            // before the wire type is looked at.
            if (tag ushr 3 == 0) {
                throw z0_2("Protocol message contained an invalid tag (zero).", 0)
            }
            // Wire types 0, 1, 2, 3 and 5 are handled, while 4, 6 and 7 fall to the last branch
            // and throw. A stray end-group tag is therefore an error here. Inside a group, the
            // loop below catches the end tag before recursing.
            return when (tag and 0x7) {
                // Varint: readVarint64 leaves the 64-bit value in registers.b, and it is stored
                // from there.
                0 -> {
                    val offset = readVarint64(data, position, registers)
                    target.c(tag, registers.b)
                    offset
                }

                // Fixed 64-bit little-endian value; the position simply advances 8 bytes.
                1 -> {
                    target.c(tag, readLittleEndian64(position, data))
                    position + 8
                }

                // Length-delimited: uses the same checks as readBytes, storing the shared i0_2.c
                // for length 0 and an i0_2.l slice otherwise.
                2 -> {
                    val offset = readVarint32(data, position, registers)
                    val length = registers.a
                    if (length < 0) {
                        throw z0_2(
                            "CodedInputStream encountered an embedded string or message which claimed to have negative size.",
                            0
                        )
                    }
                    if (length > data.size - offset) {
                        throw z0_2(
                            "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.",
                            0
                        )
                    }
                    if (length == 0) {
                        target.c(tag, i0_2.c)
                    } else {
                        target.c(tag, i0_2.l(data, offset, length))
                    }
                    offset + length
                }

                // Start of group: nested fields are skipped recursively into a fresh U0_2 until
                // the matching end-group tag appears. That collection is then stored under the
                // start tag.
                3 -> {
                    // The end tag keeps the field number and switches the wire type to 4. Example:
                    // field 5 starts with tag 43 (5 shl 3 or 3), so endTag is 44.
                    val endTag: Int = (tag and 7.inv()) or 4
                    val groupFields: U0_2 = U0_2.b()
                    registers.d = registers.d + 1
                    if (registers.d >= 100) {
                        throw z0_2(
                            "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.",
                            0
                        )
                    }
                    var pos = position
                    var fieldTag = 0
                    // Each nested tag is read and compared with endTag. Any other tag is skipped
                    // recursively, so deeper groups raise the same depth counter.
                    while (pos < end) {
                        pos = readVarint32(data, pos, registers)
                        fieldTag = registers.a
                        if (fieldTag == endTag) {
                            break
                        }
                        pos = skipField(fieldTag, data, pos, end, groupFields, registers)
                    }
                    registers.d--

                    if (pos > end || fieldTag != endTag) {
                        // Fails if the loop ran out of input before seeing endTag, or if it
                        // overshot end. The depth counter has already been lowered at this point.
                        throw z0_2("Failed to parse the message.", 0)
                    }
                    target.c(tag, groupFields)
                    pos
                }

                // Fixed 32-bit little-endian value; the position advances 4 bytes.
                5 -> {
                    target.c(tag, readLittleEndian32(position, data))
                    position + 4
                }

                else -> throw z0_2("Protocol message contained an invalid tag (zero).", 0)
            }
        }

        // Decodes a varint into registers.a and returns the next position. Single-byte values 0 to
        // 127 are handled inline; for example, 0x2A gives 42 and position + 1.
        @JvmStatic
        fun readVarint32(data: ByteArray, position: Int, registers: gB): Int {
            val next = position + 1
            val x = data[position].toInt()
            if (x >= 0) {
                registers.a = x
                return next
            }

            return readVarint32Slow(x, data, next, registers)
        }

        // Continues a varint whose first byte, firstByte, had its continuation bit set, reading on
        // from startPos. Each byte contributes seven bits, lowest first, and the first
        // non-negative byte ends the value. Example: bytes AC 02 give 0x2C or (2 shl 7) = 300 and
        // return startPos + 1.
        @JvmStatic
        fun readVarint32Slow(firstByte: Int, data: ByteArray, startPos: Int, registers: gB): Int {
            // Second byte
            var b: Int = data[startPos].toInt()
            var x = firstByte and 0x7f
            if (b >= 0) {
                registers.a = x or (b shl 7)
                return startPos + 1
            }
            x = x or ((b and 0x7f) shl 7)

            // Third byte
            b = data[startPos + 1].toInt()
            if (b >= 0) {
                registers.a = x or (b shl 14)
                return startPos + 2
            }
            x = x or ((b and 0x7f) shl 14)

            // Fourth byte
            b = data[startPos + 2].toInt()
            if (b >= 0) {
                registers.a = x or (b shl 21)
                return startPos + 3
            }
            x = x or ((b and 0x7f) shl 21)

            // Fifth byte
            var i = startPos + 4
            b = data[startPos + 3].toInt()
            // Only the low bits of the fifth byte fit into an Int; shl 28 drops the higher ones.
            if (b >= 0) {
                registers.a = x or (b shl 28)
                return i
            }
            x = x or ((b and 0x7f) shl 28)

            // Skip the remaining continuation bytes beyond 32 bits
            var next: Int
            // Example: -1 written as a ten-byte varint, FF repeated nine times then 01, builds
            // 0xFFFFFFFF from the first five bytes. The last five bytes are stepped over, so the
            // value still decodes to -1.
            while (true) {
                next = i + 1
                if (data[i] >= 0) {
                    break
                }
                i = next
            }
            registers.a = x
            return next
        }

        // Uses the same scheme as readVarint32 but builds a Long in registers.b, with no cap on
        // the number of bytes. Example: 80 80 04 gives 4 shl 14 = 0x10000 and returns position +
        // 3.
        @JvmStatic
        fun readVarint64(data: ByteArray, position: Int, registers: gB): Int {
            val first = data[position].toLong()
            val i = position + 1
            if (first >= 0L) {
                registers.b = first
                return i
            }
            var next = position + 2
            var b: Int = data[i].toInt()
            var x = (first and 0x7fL) or ((b and 0x7f).toLong() shl 7)
            var shift = 7
            while (b < 0) {
                b = data[next].toInt()
                shift += 7
                x = x or ((b and 0x7f).toLong() shl shift)
                next++
            }
            registers.b = x
            return next
        }

        // Reads a packed repeated varint field: a byte length, then varints filling exactly that
        // many bytes, each handed to list.h. Returns the position after the packed bytes. Example:
        // length 3 followed by 01 96 01 yields 1 and then 150.
        @JvmStatic
        @Throws(z0_2::class)
        fun readPackedVarint32s(
            data: ByteArray, position: Int, target: w0_2<*>, registers: gB
        ): Int {
            val list = target as t0_2
            var currentPos = readVarint32(data, position, registers)
            // endPos comes from the length. The loop stops at or after it, and a last varint that
            // crosses endPos leaves currentPos different from endPos, which throws below.
            val endPos = registers.a + currentPos
            while (currentPos < endPos) {
                currentPos = readVarint32(data, currentPos, registers)
                list.h(registers.a)
            }

            if (currentPos != endPos) {
                throw z0_2(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.",
                    0
                )
            }

            return currentPos
        }

        // Reads an unpacked repeated varint field: first the value at position, whose tag is
        // already consumed, then further values while the next tag equals tag and input remains
        // before end. Returns the position of the first differing tag, so the caller can read it
        // again.
        @JvmStatic
        fun readRepeatedVarint32(
            tag: Int,
            data: ByteArray,
            position: Int,
            end: Int,
            target: w0_2<*>,
            registers: gB
        ): Int {
            val list = target as t0_2
            var nextPos = readVarint32(data, position, registers)
            list.h(registers.a)
            while (nextPos < end) {
                val currentPos = readVarint32(data, nextPos, registers)
                // On a mismatch, currentPos is discarded, leaving nextPos at the start of the
                // other tag.
                if (tag != registers.a) {
                    break
                }
                nextPos = readVarint32(data, currentPos, registers)
                list.h(registers.a)
            }
            return nextPos
        }

        // Assembles four bytes, lowest first, into an Int. Masking each byte with 0xff stops a
        // negative byte from sign-extending over the others. Example: 01 00 00 80 gives
        // 0x80000001, which is negative. There is no bounds check, so fewer than four remaining
        // bytes throw ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun readLittleEndian32(position: Int, data: ByteArray): Int {
            return (data[position].toInt() and 0xff) or ((data[position + 1].toInt() and 0xff) shl 8) or
                    ((data[position + 2].toInt() and 0xff) shl 16) or ((data[position + 3].toInt() and 0xff) shl 24)
        }

        // Eight-byte form of readLittleEndian32, building the Long lowest byte first with the same
        // 0xff masking. Example: 01 followed by seven 00 bytes gives 1.
        @JvmStatic
        fun readLittleEndian64(position: Int, data: ByteArray): Long {
            return (data[position].toLong() and 0xffL) or ((data[position + 1].toLong() and 0xffL) shl 8) or
                    ((data[position + 2].toLong() and 0xffL) shl 16) or ((data[position + 3].toLong() and 0xffL) shl 24) or
                    ((data[position + 4].toLong() and 0xffL) shl 32) or ((data[position + 5].toLong() and 0xffL) shl 40) or
                    ((data[position + 6].toLong() and 0xffL) shl 48) or ((data[position + 7].toLong() and 0xffL) shl 56)
        }

        // Shows the status UI for uiState.processState. A RemoveBgEvent leads to a reward-ad
        // dialog or a direct onApplyProcessing call, and LoadingState draws a loading overlay. An
        // ErrorState shows an error dialog once failures exceed the stored count, and any other
        // state shows nothing. changed carries the caller's knowledge of which arguments changed,
        // and dirty adds the composer's own checks.
        @JvmStatic
        fun ProcessingStatusContent(
            uiState: RemoveBgUiState,
            viewModel: RemoveBgViewModel,
            onApplyProcessing: () -> Unit,
            onCancel: () -> Unit,
            onExploreMore: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-109483400)
            var dirty: Int
            // Each argument owns a three-bit slot after bit 0: uiState bits 1 to 3, viewModel bits
            // 4 to 6, onApplyProcessing 7 to 9, onCancel 10 to 12 and onExploreMore 13 to 15. When
            // the caller left a slot empty, the composer compares the argument and writes the
            // lower value for unchanged (2, 16, 128, 1024, 8192) or double that for changed. For
            // uiState, value 8 in changed selects an instance comparison.
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composer.changed(uiState) else composer.changedInstance(uiState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(viewModel)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onApplyProcessing)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onCancel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onExploreMore)) 16384 else 8192)
            }
            // 0x2493 keeps bit 0 plus the unchanged bit of each slot, and 9362 is 0x2492. The body
            // is therefore skipped only when bit 0 is clear, every argument is marked unchanged
            // and the composer allows skipping. Example: if only onCancel changed, its slot holds
            // 2048 and the 1024 bit is missing, so the body runs.
            if ((dirty and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The context is cast to ComponentActivity, so this content throws
                // ClassCastException when hosted in a context of another type.
                val activity = composer.consume(AndroidLocals.localContext) as ComponentActivity
                val processState = uiState.processState
                if (processState is RemoveBgEvent) {
                    composer.startReplaceGroup(-709025366)
                    // When the view model allows skipping the reward ad, onApplyProcessing is
                    // invoked directly from composition with no dialog, on each pass that runs
                    // this branch.
                    if (viewModel.canSkipRewardAd()) {
                        onApplyProcessing.invoke()
                    } else {
                        val type = DialogType.ADS_REWARD
                        composer.startReplaceGroup(-2101071952)
                        // The reward action is rebuilt when the onApplyProcessing slot reads 256,
                        // meaning changed, or when viewModel or activity is a different instance.
                        // Otherwise the remembered DeferredActionRunner is reused.
                        val invalid = ((dirty and 0x380) == 256) or
                                (composer.changedInstance(viewModel) or composer.changedInstance(activity))
                        var onReward = composer.rememberedValue()
                        if (invalid || onReward === ComposerDefaults.empty) {
                            onReward = DeferredActionRunner(viewModel, activity, 4, onApplyProcessing)
                            composer.updateRememberedValue(onReward)
                        }
                        val rewardAction = onReward as Function0<*>
                        composer.endGroup(false)
                        // The last argument remaps slots for the dialog. The value 6 fills the
                        // first slot for type, (dirty shr 6) and 0x70 moves the onCancel slot
                        // (bits 10 to 12) into the second slot, and (dirty shr 3) and 0x380 moves
                        // it into the third, matching onCancel being passed twice.
                        StatusDialogs.actionDialog(
                            type, onCancel, onCancel, rewardAction, null, composer,
                            ((dirty shr 6) and 0x70) or 6 or ((dirty shr 3) and 0x380)
                        )
                    }
                    composer.endGroup(false)
                } else if (processState is LoadingState) {
                    // The loading state draws the overlay with an empty modifier. Each branch
                    // opens a group with its own key, so a change of state swaps the group in
                    // place.
                    composer.startReplaceGroup(-708553577)
                    StatusDialogs.loadingOverlay(EmptyModifier.INSTANCE, composer, 6)
                    composer.endGroup(false)
                } else if (processState is ErrorState) {
                    composer.startReplaceGroup(-708451122)
                    val count = viewModel.pref.getCount()
                    // The error dialog appears only when uiState.numGenFail is greater than
                    // viewModel.pref.getCount() and the error code is null or not 100. Example:
                    // with a count of 2, the third failure is the first to show it.
                    if (uiState.numGenFail > count) {
                        val errorCode = (uiState.processState as ErrorState).errorCode
                        if (errorCode == null || errorCode != 100) {
                            val type = DialogType.ERROR
                            // shifted moves onApplyProcessing, onCancel and onExploreMore (bits 7
                            // to 15) down three places into the dialog's second, third and fourth
                            // slots, matching the order in which they are passed.
                            val shifted = dirty shr 3
                            StatusDialogs.actionDialog(
                                type, onApplyProcessing, onCancel, onExploreMore, null, composer,
                                (shifted and 0x70) or 6 or (shifted and 0x380) or (shifted and 0x1c00)
                            )
                        }
                    }
                    composer.endGroup(false)
                } else {
                    // Any other state opens and closes an empty group with its own key, so this
                    // branch still leaves one group in the slot sequence.
                    composer.startReplaceGroup(-2101046823)
                    composer.endGroup(false)
                }
            }
            // A non-null scope gets an update block holding the same arguments and the original
            // changed value, so this content can be rerun on its own later.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ProcessingStatusContentUpdate(
                    uiState, viewModel, onApplyProcessing, onCancel, onExploreMore, changed, 0
                )
            }
        }

        // Puts high in the upper 32 bits and low in the lower 32. Masking low matters: for high 1
        // and low -1 the result is 0x00000001FFFFFFFF, whereas an unmasked -1 would sign-extend
        // and set all 64 bits.
        @JvmStatic
        fun packLongs(high: Int, low: Int): Long {
            return (low.toLong() and 0xFFFFFFFFL) or (high.toLong() shl 32)
        }

        // Draws the object-removal screen. It remembers a retry-dialog flag and starts a launched
        // effect running a CollectUiStateSuspend block built from viewModel and that flag. It then
        // emits a full-size box layout node holding a scaffold built from three remembered
        // lambdas, and calls ProcessingStatusContent inside the same box. The modifier argument is
        // never applied.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ObjectRemovalScreen(
            uiState: RemoveBgUiState,
            resultBitmap: Bitmap?,
            maskOverLayBitmap: Bitmap?,
            nativeAdViewModel: BannerAdController?,
            viewModel: RemoveBgViewModel,
            onClickBack: () -> Unit,
            onClickApply: () -> Unit,
            onClickGen: () -> Unit,
            onApplyProcessing: () -> Unit,
            onCancel: () -> Unit,
            onExploreMore: () -> Unit,
            onReportClick: () -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            composer.startRestartGroup(-1595516387)
            var dirty: Int
            // changed packs ten three-bit argument slots from bit 1 to bit 30, in parameter order
            // from uiState to onCancel. changed1 carries onExploreMore, onReportClick and modifier
            // in slots starting at bits 1, 4 and 7.
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composer.changed(uiState) else composer.changedInstance(uiState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(resultBitmap)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(maskOverLayBitmap)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(nativeAdViewModel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(viewModel)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClickBack)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClickApply)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClickGen)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onApplyProcessing)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onCancel)) 536870912 else 268435456)
            }
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.changedInstance(onExploreMore)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onReportClick)) 32 else 16)
            }
            // The modifier argument is not used by this screen
            dirty1 = dirty1 or 0x180

            // Skipping needs bit 0 clear and the unchanged bit of every slot in both words. dirty
            // is checked with 0x12492493 against 306783378 (0x12492492), and dirty1 with 0x93
            // against 146 (0x92). The modifier slot was forced to 0x180, which includes its
            // unchanged bit 128, so the modifier never blocks a skip.
            val usedModifier: Modifier?
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                // When the body runs, usedModifier becomes EmptyModifier, so the restart block
                // stores EmptyModifier rather than the caller's modifier. Only a skipped pass
                // keeps the caller's value.
                usedModifier = EmptyModifier.INSTANCE
                composer.startReplaceGroup(-459941330)
                var remembered = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                // The retry flag starts as false and is kept across passes in its own group. It is
                // shared with the collector block and the content lambda below.
                if (remembered === empty) {
                    remembered = RuntimeHelpers.stateOf(false)
                    composer.updateRememberedValue(remembered)
                }
                val showRetryDialog = remembered as StateHolder
                composer.endGroup(false)

                composer.startReplaceGroup(-459939175)
                val viewModelChanged = composer.changedInstance(viewModel)
                var collectBlock = composer.rememberedValue()
                // The collector block is rebuilt when viewModel is a different instance.
                // launchedEffect is keyed on Unit, a key that never changes.
                if (viewModelChanged || collectBlock === empty) {
                    collectBlock = CollectUiStateSuspend(viewModel, showRetryDialog, null)
                    composer.updateRememberedValue(collectBlock)
                }
                val collectUiState = collectBlock as Function2<Any?, Any?, Any?>
                composer.endGroup(false)
                RuntimeHelpers.launchedEffect(Unit, collectUiState, composer)

                // Full-size box hosting the scaffold and the status dialogs
                val fill: FillElement = androidx.compose.foundation.layout.c_2.b
                // Children of the box are aligned to the top-start corner.
                val measurePolicy = BoxPolicy.create(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(fill, composer)
                val factory = LayoutNodeSetters.nodeFactory
                // Emits the box's layout node. A new node is created with factory on first
                // insertion, and the existing one is reused afterwards. The measure policy,
                // composition locals, key hash and modifier are then written into it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.setNodeValue(measurePolicy, LayoutNodeSetters.setMeasurePolicy, composer)
                RuntimeHelpers.setNodeValue(locals, LayoutNodeSetters.setLocals, composer)
                val keySetter = LayoutNodeSetters.setCompositeKeyHash
                // The key-hash setter runs only on insertion or when the stored hash differs. Here
                // || short-circuits, so rememberedValue is read only when not inserting.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ZB.o(keyHash, composer, keyHash, keySetter)
                }
                RuntimeHelpers.setNodeValue(materialized, LayoutNodeSetters.setModifier, composer)

                // The scaffold receives the fill element and a lambda from ScreenContent with
                // onClickBack and onClickApply. It also gets a lambda from BannerScreen with
                // onClickGen, uiState and nativeAdViewModel, and the background color resolved
                // from viewModel.uiConfig. The content lambda comes from ContentLambda with both
                // bitmaps, uiState, onReportClick and the retry flag. Each lambda is remembered
                // under its own fixed key.
                Scaffolds.scaffold(
                    fill,
                    ComposableLambdas.rememberLambda(-933789337, ScreenContent(onClickBack, onClickApply, 1), composer),
                    ComposableLambdas.rememberLambda(-1237646872, BannerScreen(onClickGen, uiState, 2, nativeAdViewModel), composer),
                    null,
                    null,
                    0,
                    ColorResources.resolve(viewModel.uiConfig.backgroundColor(), composer),
                    0L,
                    null,
                    ComposableLambdas.rememberLambda(
                        -916984910,
                        ContentLambda(maskOverLayBitmap, uiState, resultBitmap, onReportClick, showRetryDialog, 1),
                        composer
                    ),
                    composer,
                    805306800,
                    440
                )
                // Remaps this function's slots into ProcessingStatusContent's five. uiState stays
                // in bits 1 to 3, and viewModel moves from bits 13 to 15 down by 9.
                // onApplyProcessing (bits 25 to 27) and onCancel (bits 28 to 30) move down by 18.
                // onExploreMore moves from dirty1 bits 1 to 3 up by 12 into bits 13 to 15.
                val shifted = dirty shr 18
                ProcessingStatusContent(
                    uiState, viewModel, onApplyProcessing, onCancel, onExploreMore, composer,
                    (dirty and 0xe) or ((dirty shr 9) and 0x70) or (shifted and 0x380) or
                            (shifted and 0x1c00) or ((dirty1 shl 12) and 0xe000)
                )
                // Closes the group opened by startReusableNode only after ProcessingStatusContent,
                // so the dialogs are emitted inside the box.
                composer.endGroup(true)
            }
            // As in ProcessingStatusContent, a non-null scope receives an update block with every
            // argument, usedModifier and the original changed words.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ObjectRemovalScreenUpdate(
                    uiState, resultBitmap, maskOverLayBitmap, nativeAdViewModel, viewModel, onClickBack,
                    onClickApply, onClickGen, onApplyProcessing, onCancel, onExploreMore, onReportClick,
                    usedModifier, changed, changed1, 0
                )
            }
        }

        // Picks a CanvasPainter for e from the context's lookups and wraps it, with context and e,
        // in a HandledException. For a RecoverableException the order is primaryLookup,
        // fallbacks.tertiary, secondaryLookup, then fallbacks.quaternary. For any other throwable,
        // only secondaryLookup and then fallbacks.quaternary are tried. The first non-null result
        // wins, and if all return null the HandledException carries a null painter.
        @JvmStatic
        fun handleException(context: ExceptionHandlerContext, e: Throwable): HandledException {
            var painter: CanvasPainter?
            if (e is RecoverableException) {
                // Each lookup result is cast with as CanvasPainter?. A non-null value of another
                // type therefore throws ClassCastException instead of falling through to the next
                // lookup.
                painter = context.primaryLookup.invoke(context) as CanvasPainter?
                val fallbacks = context.fallbacks
                if (painter == null) {
                    painter = fallbacks.tertiary.invoke(context) as CanvasPainter?
                }
                if (painter == null) {
                    painter = context.secondaryLookup.invoke(context) as CanvasPainter?
                    if (painter == null) {
                        painter = fallbacks.quaternary.invoke(context) as CanvasPainter?
                    }
                }
            } else {
                painter = context.secondaryLookup.invoke(context) as CanvasPainter?
                if (painter == null) {
                    painter = context.fallbacks.quaternary.invoke(context) as CanvasPainter?
                }
            }

            return HandledException(painter, context, e)
        }
    }
}
