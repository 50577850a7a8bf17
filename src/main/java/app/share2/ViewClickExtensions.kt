/*
 * Collects unrelated helpers behind one abstract class. The abstract members are compare-and-set
 * and link hooks over C1_2, D1_2 and S0_2, which subclasses implement. The static companion covers
 * composable remote-image loading with a lazily built shared PictureLoader, painter conversion,
 * gesture loops that wait for pointer release, index and range checks, cache-versus-network HTTP
 * header merging, MIME and extension lookup from URLs, share attachments and staging requests,
 * system-bar hiding, debounced clicks, and throw helpers. The helpers do not call each other,
 * except that mergeHeaders relies on isEndToEndHeader. The only state shared through static fields
 * is PictureLoaders.instance and defaultRetryCount.
 */
package app.share2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.webkit.MimeTypeMap
import app.apiresponse.ApiResponse
import app.apiresponse.ResponseField
import app.drawing.CacheSuccess
import app.files2.JvmFileMap
import app.function.PreviewDialogListener
import app.input.ComposerState
import app.view2.InsetsControllerApi21
import app.view2.InsetsControllerApi26
import app.view2.InsetsControllerApi30
import app.view2.InsetsControllerApi35
import app.image.target.DebouncedClickListener
import com.elrino.art.internal.ui.activity.VslArtActivity
import com.facebook.internal.D_2
import com.facebook.internal.E_2
import com.facebook.internal.O_2
import com.google.android.gms.internal.play_billing.C1_2
import com.google.android.gms.internal.play_billing.D1_2
import com.google.android.gms.internal.play_billing.S0_2
import drawables.DrawableContentPainter
import gestures.GestureLoop
import graphics.BitmapImage
import graphics.ColorTint
import http.HeaderList
import http.HeaderListBuilder
import imagecompose.PictureLoaderLocals
import imagecompose.RemoteImageRestart
import imagecompose.StateTransform
import imagecontent.DataConsumer
import images.BitmapPainter
import app.drawing.CanvasPainter
import images.DrawablePainter
import images.DrawableUtils
import imaging.PictureLoader
import imaging.PictureLoaders
import insets.SystemBarsController
import loaders.PictureLoaderFactory
import paint.BitmapPainters
import app.render.ViewPainter
import platform.PlatformLocals
import pointer.CoroutineScope
import pointer.Dispatcher
import pointer.Flow
import sharing.MediaContent
import ui.CacheFailed
import ui.ImageSpec
import ui.Placements
import windowing.DecorViewHandle
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import kotlin.coroutines.coroutineContext

abstract class ViewClickExtensions {

    abstract fun setNext(node: C1_2, next: C1_2)

    abstract fun setThread(node: C1_2, thread: Thread)

    abstract fun compareAndSetListeners(receiver: D1_2, expect: S0_2, update: S0_2): Boolean

    abstract fun compareAndSetValue(receiver: D1_2, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(receiver: D1_2, expect: C1_2, update: C1_2): Boolean

    companion object {
        /**
         * This is a mutable static that starts at 2 and is shared by every caller.
         */
        @JvmField
        var defaultRetryCount = 2

        /**
         * The loader comes from the composition-local PictureLoader if one is provided. Otherwise
         * it comes from the process-wide PictureLoaders.instance, which is created on first use.
         * The image is loaded with fixed settings: StateTransform.standard, Placements.standard,
         * alpha 1.0f, a null filter and quality 1.
         */
        @JvmStatic
        fun RemoteImage(
            uri: Uri?,
            imageSpec: ImageSpec,
            onLoading: Function1<*, Unit>,
            onError: Function1<*, Unit>,
            placeholder: CacheFailed,
            listener: PreviewDialogListener,
            alpha: Float,
            colorFilter: ColorTint,
            filterQuality: Int,
            composer: ComposerState,
            changed: Int
        ) {
            // The group opened here must be balanced by the endGroup call at the end of the
            // function, or the composer's group structure breaks.
            composer.startGroup(-941517612)
            val Success = StateTransform.standard
            val Failed = Placements.standard
            // The mask clears bits 10 to 12 and 28 to 30 of changed before they are shifted and
            // forwarded.
            val maskedChanged = changed and 0x8fffe3ff.toInt()
            var loader: PictureLoader? = composer.consume(PictureLoaderLocals.localLoader) as PictureLoader?
            if (loader == null) {
                val context = composer.consume(PlatformLocals.localContext) as Context
                loader = PictureLoaders.instance
                // Reading the instance before locking means the lock is only taken while no shared
                // loader exists yet.
                if (loader == null) {
                    synchronized(PictureLoaders.lock) {
                        // Check again to make sure it wasn't created while waiting for the lock.
                        loader = PictureLoaders.instance
                        if (loader == null) {
                            context.applicationContext
                            loader = PictureLoaderFactory.create(context)
                            PictureLoaders.instance = loader
                        }
                    }
                }
            }
            // Shifting moves each caller flag up three bit positions. For example, with changed =
            // 0x80 the shifted value is 0x400, which survives the 0x1c00 mask. Together with the
            // constant 0x208, the forwarded flags become 0x608.
            val shiftedChanged = maskedChanged shl 3

            // The flags passed to load combine three parts: bits 4 to 6 of changed, unshifted; the
            // constant 0x208; and the shifted bits, kept in 3-bit groups from 0x1c00 up to
            // 0x70000000.
            DataConsumer.load(
                uri, loader!!, imageSpec, Success, null, Failed, listener, 1.0f, null, 1, composer,
                (changed and 0x70) or 0x208 or (shiftedChanged and 0x1c00) or
                        (shiftedChanged and 0x70000) or (shiftedChanged and 0x380000) or (shiftedChanged and 0x1c00000) or
                        (shiftedChanged and 0xe000000) or (shiftedChanged and 0x70000000), 0
            )
            // When endGroup returns null, no restart block is stored. Otherwise recomposition
            // re-runs the load with the same fixed settings and the original, unmasked changed
            // value.
            composer.endGroup()?.block = RemoteImageRestart(
                uri, imageSpec, Success, null, Failed, listener,
                1.0f, null, 1, changed
            )
        }

        @JvmStatic
        fun packInts(high: Int, low: Int): Long {
            // low is masked to 32 bits so its sign does not spread into the high half. For
            // example, high = 1 and low = -1 gives 0x1_FFFFFFFF. Without the mask the result would
            // be -1.
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        @JvmStatic
        fun toPainter(painter: CanvasPainter, context: Context, onDraw: Int): CacheSuccess {
            // Drawables are mutated before wrapping so that later changes to them do not alter
            // other drawables that share the same constant state. Painters of any other type are
            // wrapped in ViewPainter unchanged.
            return when (painter) {
                is BitmapPainter -> BitmapPainters.create(BitmapImage(painter.bitmap), onDraw)
                is DrawablePainter -> DrawableContentPainter(DrawableUtils.toDrawable(painter, context.resources).mutate())
                else -> ViewPainter(painter)
            }
        }

        @JvmStatic
        suspend fun runFinalActions(scope: CoroutineScope) {
            // Keep awaiting final-pass events while any change in the latest event is still pressed.
            var event = scope.handler.lastEvent
            while (event.changes.any { it.pressed }) {
                event = scope.awaitEvent(Dispatcher.Final)
            }
        }

        @JvmStatic
        suspend fun runSuspended(flow: Flow, function: Function2<Any, Any?, Any?>) {
            // The caller's coroutine context and the function are bundled into a GestureLoop,
            // which runs inside the flow's scope.
            flow.runScoped(GestureLoop(coroutineContext, function, null))
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // The valid range is 0 to size - 1, so size 0 rejects every index. For example, index
            // 3 with size 3 throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // This differs from the element check because index == size is accepted, as an
            // insertion or end position.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order. So fromIndex = -1, toIndex = -2 throws
            // IndexOutOfBoundsException, while 5 and 2 with size 10 throw
            // IllegalArgumentException. fromIndex == toIndex, an empty range, passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun mergeHeaders(cachedHeaders: HeaderList, networkHeaders: HeaderList): HeaderList {
            // The result lists surviving cached headers first, then the network headers that are
            // added.
            val result = HeaderListBuilder(0)

            // Retain only end-to-end headers from this cached response. Also skip
            // any Warning headers with 1xx response codes.
            for (i in 0 until cachedHeaders.size) {
                val fieldName = cachedHeaders.name(i)
                val value = cachedHeaders.value(i)
                // The name match ignores case, and the value is tested only for a leading 1. So
                // "110 stale" is dropped and "299 note" is kept.
                if ("Warning".equals(fieldName, ignoreCase = true) &&
                    value.startsWith("1")
                ) {
                    continue  // Drop 1xx warnings.
                }
                // A cached header is replaced only when it is end-to-end, not one of the three
                // content headers, and present in the network set. Cached ETag "a" with network
                // ETag "b" keeps only "b". Cached hop-by-hop and content headers are always kept.
                if (!"Content-Length".equals(
                        fieldName,
                        ignoreCase = true
                    ) && !"Content-Encoding".equals(fieldName, ignoreCase = true)
                            && !"Content-Type".equals(fieldName, ignoreCase = true)
                            && isEndToEndHeader(fieldName)
                    && networkHeaders.get(fieldName) != null
                ) {
                    continue  // Ignore e2e headers replaced by network.
                }
                result.add(fieldName, value)
            }

            // Content headers never come from the network response, so Content-Type and its
            // siblings survive only from the cache. Hop-by-hop network headers are also dropped.
            for (i in 0 until networkHeaders.size) {
                val fieldName = networkHeaders.name(i)
                if ("Content-Length".equals(
                        fieldName,
                        ignoreCase = true
                    ) || "Content-Encoding".equals(fieldName, ignoreCase = true)
                            || "Content-Type".equals(fieldName, ignoreCase = true)
                ) {
                    continue  // Ignore content headers.
                }
                if (isEndToEndHeader(fieldName)) {
                    result.add(fieldName, networkHeaders.value(i))
                }
            }
            return result.build()
        }

        @JvmStatic
        fun guessMimeType(url: String): String? {
            // "/a/Photo.JPG?x=1#top" loses its fragment and query, keeps the name "Photo.JPG" and
            // looks up "jpg". "archive.tar.gz" looks up "gz". A name with no dot, or one ending in
            // a dot, returns null.
            if (url.isBlank()) return null
            val withoutFragment = url.substringBefore('#')
            val withoutQuery = withoutFragment.substringBefore('?')
            val fileName = withoutQuery.substringAfterLast('/', missingDelimiterValue = withoutQuery)
            val extension = fileName.substringAfterLast('.', missingDelimiterValue = "")
            if (extension.isBlank()) return null

            val normalized = extension.lowercase()
            // The local JvmFileMap is consulted first, and Android's MimeTypeMap is tried only
            // when it has no entry.
            return JvmFileMap.byExtension[normalized]
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(normalized)
        }

        @JvmStatic
        fun getValue(response: ApiResponse, key: ResponseField): Any? {
            // The result is null when the key is absent or mapped to null.
            return response.values[key] as? Any
        }

        @JvmStatic
        fun createAttachments(content: MediaContent, appCallId: UUID): ArrayList<Any>? {
            // A null media list returns null, while an empty list yields an empty result. For each
            // item, a bitmap takes precedence over its imageUri. Null items, and items with
            // neither, are skipped.
            val media = content.media ?: return null
            val reqAttachments = ArrayList<D_2>()
            for (item in media) {
                var bitmap: Bitmap? = null
                var uri: Uri? = null
                if (item != null) {
                    bitmap = item.bitmap
                    uri = item.imageUri
                }
                var attachment: D_2? = null
                if (bitmap != null) {
                    attachment = E_2.b(appCallId, bitmap)
                } else if (uri != null) {
                    attachment = E_2.c(appCallId, uri)
                }
                if (attachment != null) {
                    reqAttachments.add(attachment)
                }
            }
            // The returned list holds each attachment's d value, in the same order as the media
            // items that produced them.
            val attachments = ArrayList<Any>(reqAttachments.size)
            for (attachment in reqAttachments) {
                val d = attachment.d
                attachments.add(d)
            }
            // The full attachment list is handed to E_2.a only after every d value has been
            // collected. This also happens when the list is empty.
            E_2.a(reqAttachments)
            return attachments
        }

        @JvmStatic
        fun getFileExtension(uri: Uri?): String? {
            val uriString = uri?.toString() ?: return null
            // The last dot anywhere in the URI string is used, and the returned extension includes
            // the dot. For example, ".../photo.png" gives ".png", and a string with no dot gives
            // null.
            val lastDot = uriString.lastIndexOf('.')
            return if (lastDot != -1) {
                uriString.substring(lastDot)
            } else {
                null
            }
        }

        @JvmStatic
        fun hideSystemBars(activity: VslArtActivity) {
            // The bars are hidden and the behavior set through SystemBarsController before the
            // API-specific controller clears light bars.
            val controller = SystemBarsController(activity.window, activity.window.decorView)
            controller.hideBars()
            controller.setBarsBehavior(2)

            val insetsController = DecorViewHandle(activity.window.decorView)
            // Branches are tested from the newest level down, so SDK 33 gets the API 30 controller
            // and SDK 28 the API 26 one.
            val windowController = when {
                Build.VERSION.SDK_INT >= 35 -> InsetsControllerApi35(
                    activity.window, insetsController
                )

                Build.VERSION.SDK_INT >= 30 -> InsetsControllerApi30(
                    activity.window, insetsController
                )

                Build.VERSION.SDK_INT >= 26 -> InsetsControllerApi26(
                    activity.window, insetsController
                )

                else -> InsetsControllerApi21(
                    activity.window, insetsController
                )
            }
            windowController.setLightBars(false)
        }

        @JvmStatic
        fun isEndToEndHeader(fieldName: String): Boolean {
            // Returns false for the eight hop-by-hop names, compared case-insensitively, and true
            // for every other name. So "transfer-encoding" is false and "ETag" is true.
            return !"Connection".equals(fieldName, ignoreCase = true) && !"Keep-Alive".equals(
                fieldName,
                ignoreCase = true
            ) && !"Proxy-Authenticate".equals(
                fieldName,
                ignoreCase = true
            ) && !"Proxy-Authorization".equals(
                fieldName,
                ignoreCase = true
            ) && !"TE".equals(fieldName, ignoreCase = true) && !"Trailers".equals(
                fieldName,
                ignoreCase = true
            ) && !"Transfer-Encoding".equals(fieldName, ignoreCase = true) && !"Upgrade".equals(
                fieldName,
                ignoreCase = true
            )
        }

        @JvmStatic
        fun logShareOutcome(outcome: String, errorMessage: String?) {
            val context = com.facebook.s.a()
            val logger = com.facebook.appevents.k_2(context, null)
            // The bundle is built on every call, but the event is logged only when
            // com.facebook.J_2.c() returns true. error_message is added only for a non-null
            // message.
            val parameters = Bundle()
            parameters.putString("fb_share_dialog_outcome", outcome)
            if (errorMessage != null) {
                parameters.putString("error_message", errorMessage)
            }
            if (com.facebook.J_2.c()) {
                logger.g(parameters, "fb_share_dialog_result")
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingRequest(token: com.facebook.a, imageUri: Uri, callback: O_2): com.facebook.z_2 {
            val path = imageUri.path
            // Scheme matching ignores case. A file Uri without a path, an unknown scheme and a
            // null scheme all reach the final throw.
            if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
                // The descriptor is opened read-only. ParcelFileDescriptor.open throws
                // FileNotFoundException when the file is missing, which is why the function
                // declares it.
                val fd = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                val resource =
                    com.facebook.y_2(fd)
                val bundle = Bundle(1)
                bundle.putParcelable("file", resource)
                return com.facebook.z_2(
                    token,
                    "me/staging_resources",
                    bundle,
                    com.facebook.D_2.POST,
                    callback
                )
            } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
                // A content Uri is passed to y_2 as is, without opening a descriptor here. Both
                // branches post a one-entry bundle under "file" to the same path with the caller's
                // callback.
                val resource =
                    com.facebook.y_2(imageUri)
                val bundle = Bundle(1)
                bundle.putParcelable("file", resource)
                return com.facebook.z_2(
                    token,
                    "me/staging_resources",
                    bundle,
                    com.facebook.D_2.POST,
                    callback
                )
            } else {
                throw com.facebook.m_2("The image Uri must be either a file:// or content:// Uri")
            }
        }

        @JvmStatic
        fun setDebouncedClickListener(view: View, callback: Function1<Any, Unit>) {
            // This replaces any click listener already set on the view.
            view.setOnClickListener(DebouncedClickListener(600L, callback, 1))
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            // Always throws. Because the declared return type is Unit rather than Nothing,
            // callers' code after the call still counts as reachable.
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwIllegalState(message: String) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun throwIllegalStateAlt(message: String) {
            // Behaves the same as throwIllegalState.
            throw IllegalStateException(message)
        }
    }
}
