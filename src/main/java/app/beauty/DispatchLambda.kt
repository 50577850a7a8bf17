/*
 * Packs many unrelated zero-argument callbacks into one function object that chooses its behaviour
 * by an integer kind and casts the stored target to whatever type that kind expects. Some branches
 * fetch repositories or view models from an injection scope. Others flush state-change
 * notifications, propagate modifier-local changes, invalidate subcomposition slots, build SQLite
 * helpers, or read TLS peer certificates. Kind 7 decodes an image in three passes over one
 * buffered source: bounds, then EXIF, then the full decode with sampling and scaling chosen from
 * the target size, followed by a rotate or flip. The class holds no state beyond its two fields;
 * every effect lands on the target object.
 */
package app.beauty

import actions.ActionNode

import allfeature.AllFeatureViewModel

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.lifecycle.j0_2
import androidx.lifecycle.x0_2

import bytes.InputStreamAdapter

import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.beauty_full.internal.ui.activity.remove_background.RemoveBgActivity
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.play_billing.p0_2

import compat.BitmapOptionsCompat

import connections.PooledConnection

import decoding.BitmapDecodeJob
import decoding.BitmapPaints
import decoding.DecodedImage
import decoding.ExifInfo
import decoding.ExifInputStream
import decoding.ExifSupport
import decoding.FailureTrackingSource
import decoding.ResourceMetadata

import dialogdata.DialogRepository
import dialoghost.DialogHost

import drawcache.CachedDrawNode
import drawcache.LayerCache

import enums.EnumOrdinals

import errors.UnmatchedBranchException

import exif.ExifReader

import fields.ComputedField
import fields.StoredField

import holders.RecordHolder

import hostview.ComposeHostView

import idle.IdleState

import imageloading.LoaderEngine

import injection.Injection

import layoutnode.CompatNode
import layoutnode.LayoutTreeNode
import layoutnode.NodeProvider
import layoutnode.OwnerLookup

import listhost.ListHost

import lookup.KeyedLookup

import mathutil.Rounding

import modifierlocal.LocalKey
import modifierlocal.LocalsManager

import modifiers.ModifierNode

import observation.ObservedScopes
import observation.StateObserver

import paneldata.PanelRepository

import records.Record

import app.removebg2.RemoveBgViewModel

import results.ResultValue

import saveable.SavedValueHolder

import screendata.ScreenRepository

import shareddata.SharedRepository

import sheethost.SheetHost

import sizeutil.Dimensions

import sizing.TargetSize

import sqlite.DatabaseRefHolder
import sqlite.OpenHelperFactory
import sqlite.PlatformOpenHelper

import streams.Buffers

import subcompose.SlotState
import subcompose.SubcompositionHolder

import values.ProvidedValue

import vectors.VectorList

import viewdata.ViewRepository
import viewhost.ViewHost

import java.io.File
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.math.max
import kotlin.math.min

/**
 * Any kind outside 0 to 28, including negatives, falls to the last branch, which treats target as
 * an ActionNode; a target whose type does not match its kind fails with ClassCastException when
 * invoked.
 */
class DispatchLambda(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Kind 10 makes invoke call the wrapped function and turn an SSLPeerUnverifiedException into
     * an empty list.
     */
    constructor(function: () -> Any?) : this(function, 10)

    /**
     * The result type depends on the branch: a repository, a view model, Unit, a list, a decoded
     * image, a helper or true.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 1, 3, 8, 13 and 16 all resolve from the host's injection scope; 8 and 16
        // resolve the same SharedRepository type from different hosts.
        0 -> Injection.scopeOf(target as ScreenHost).resolve(null, ScreenRepository::class, null)
        1 -> Injection.scopeOf(target as PanelHost).resolve(null, PanelRepository::class, null)
        2 -> run {
            val co = target as SavedValueHolder
            // The holder itself and its current value are passed to the saver; a null value throws
            // IllegalArgumentException before the saver is called.
            co.saver.save(co, co.value ?: throw IllegalArgumentException("Value should be initialized"))
        }
        3 -> Injection.scopeOf(target as ViewHost).resolve(null, ViewRepository::class, null)
        4 -> run {
            val observer = target as StateObserver
            // Deliver pending invalidations until no further changes are queued.
            do {
                // The lock plus the sendingNotifications flag mean a re-entrant call on the same
                // thread skips the flush rather than nesting; the outer loop repeats while
                // drainChanges reports more queued changes.
                synchronized(observer.observedMaps) {
                    if (!observer.sendingNotifications) {
                        observer.sendingNotifications = true
                        try {
                            val maps = observer.observedMaps
                            val count = maps.size
                            val content = maps.content
                            for (index in 0 until count) {
                                val scopes = content[index] as ObservedScopes
                                val invalidated = scopes.invalidated
                                invalidated.forEach { scopes.onChanged.invoke(it) }
                                // Clearing after delivery means each invalidated scope is reported
                                // once per pass.
                                invalidated.clear()
                            }
                        } finally {
                            // Resetting in finally keeps a throwing callback from leaving the flag
                            // set, which would make every later flush a no-op.
                            observer.sendingNotifications = false
                        }
                    }
                }
            } while (StateObserver.drainChanges(observer))
            Unit
        }
        5 -> (target as NodeProvider).invoke()
        // The first read initialises the lazy component; later reads return the same instance.
        6 -> (target as LoaderEngine).lazyComponent.value
        7 -> run {
            val opts = BitmapFactory.Options()
            val job = target as BitmapDecodeJob
            val input = job.source
            // The tracking source records a read error, and that error is rethrown after each
            // pass, so an I/O failure surfaces as its own exception rather than as missing bounds
            // or a null bitmap.
            val trackingSource = FailureTrackingSource(input.openSource(), 0)
            // Both the bounds pass and the EXIF pass read through peek(), leaving the buffered
            // data intact for the full decode that consumes snapshot itself.
            val snapshot = Buffers.buffer(trackingSource)

            // Read only the bounds first.
            opts.inJustDecodeBounds = true
            // In this mode decodeStream returns no bitmap and only fills outWidth, outHeight,
            // outMimeType and outConfig.
            BitmapFactory.decodeStream(InputStreamAdapter(snapshot.peek(), 1), null, opts)
            (trackingSource.exception as Exception?)?.let { throw it }
            opts.inJustDecodeBounds = false

            // Read the EXIF data only when the policy and the MIME type allow it.
            val outMimeType = opts.outMimeType
            // Policy ordinal 0 never reads EXIF, 1 reads it only for MIME types in
            // supportedMimeTypes (a null MIME type counts as unsupported), and 2 always reads it;
            // any other ordinal throws.
            val exifPolicy = EnumOrdinals.ordinalOf(job.exifPolicy)
            val metadata = when {
                exifPolicy == 0 -> ExifInfo.NONE
                exifPolicy == 1 &&
                    (outMimeType == null || !ExifSupport.supportedMimeTypes.contains(outMimeType)) -> ExifInfo.NONE
                exifPolicy == 1 || exifPolicy == 2 -> {
                    val exif = ExifReader(ExifInputStream(InputStreamAdapter(snapshot.peek(), 1), 0))
                    val orientation = exif.attributeInt(1, "Orientation")
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored variants; the rotation
                    // angle is taken separately from rotationDegrees.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    ExifInfo(isFlipped, exif.rotationDegrees())
                }
                else -> throw UnmatchedBranchException(0)
            }
            (trackingSource.exception as Exception?)?.let { throw it }

            opts.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val decodeOptions = job.options
            // A colour space can only be requested on API 26 and above, and only when one was
            // given.
            if (sdkInt >= 26) {
                val colorSpace = decodeOptions.colorSpace
                if (colorSpace != null) {
                    BitmapOptionsCompat.setColorSpace(opts, colorSpace)
                }
            }
            opts.inPremultiplied = decodeOptions.premultiplied
            val rotation = metadata.rotationDegrees
            var preferredConfig = decodeOptions.config
            val isFlipped = metadata.isFlipped
            // The flip or rotation is later drawn through a Canvas, so a missing config, or one
            // matched by the check, is replaced before decoding.
            if ((isFlipped || rotation > 0) && (preferredConfig == null || p0_2.P(preferredConfig))) {
                // Transforming the bitmap needs a software config.
                preferredConfig = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is chosen only for JPEG, which carries no alpha, and only when the caller
            // allows it and the config would otherwise be ARGB_8888.
            if (decodeOptions.allowRgb565 && preferredConfig == Bitmap.Config.ARGB_8888 &&
                opts.outMimeType == "image/jpeg"
            ) {
                preferredConfig = Bitmap.Config.RGB_565
            }
            // If the bounds pass reported RGBA_F16 on API 26 and above, F16 is kept instead of the
            // preferred config, unless HARDWARE was asked for.
            opts.inPreferredConfig =
                if (sdkInt >= 26 && opts.outConfig == Bitmap.Config.RGBA_F16 &&
                    preferredConfig != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else preferredConfig

            // Calculate the image's density.
            val sourceMetadata = input.metadata()
            val context = decodeOptions.context
            val targetSize = decodeOptions.size
            when {
                // Resource images at original size are scaled by density alone, from the
                // resource's density to the screen's dpi, with no subsampling.
                sourceMetadata is ResourceMetadata && targetSize == TargetSize.ORIGINAL -> {
                    opts.inSampleSize = 1
                    opts.inScaled = true
                    opts.inDensity = sourceMetadata.density
                    opts.inTargetDensity = context.resources.displayMetrics.densityDpi
                }

                opts.outWidth > 0 && opts.outHeight > 0 -> {
                    // For 90 or 270 degrees, width and height swap, so the target size is compared
                    // against the image as it will be shown after rotation.
                    val srcWidth = if (rotation != 90 && rotation != 270) opts.outWidth else opts.outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) opts.outHeight else opts.outWidth
                    val scaleMode = decodeOptions.scale
                    val dstWidth =
                        if (targetSize == TargetSize.ORIGINAL) srcWidth else Dimensions.toPx(targetSize.width, scaleMode)
                    val dstHeight =
                        if (targetSize == TargetSize.ORIGINAL) srcHeight else Dimensions.toPx(targetSize.height, scaleMode)

                    // Example: a 4000x3000 source with a 1000x1000 target gives 4000/1000=4 then
                    // highestOneBit 4, and 3000/1000=3 then 2; mode 0 takes min=2, mode 1 takes
                    // max=4. A source smaller than the target gives 0, which coerceAtLeast lifts
                    // to 1.
                    val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    opts.inSampleSize = when (EnumOrdinals.ordinalOf(scaleMode)) {
                        0 -> min(widthInSampleSize, heightInSampleSize)
                        1 -> max(widthInSampleSize, heightInSampleSize)
                        else -> throw UnmatchedBranchException(0)
                    }
                        .coerceAtLeast(1)

                    // Continuing: with sample size 2 the decoded size is 2000x1500, so the ratios
                    // are 0.5 and 0.667, and mode 0 takes max=0.667; with sample size 4 it is
                    // 1000x750, the ratios are 1.0 and 1.333, and mode 1 takes min=1.0, so
                    // inScaled ends false.
                    val calculatedSrcWidth = srcWidth / opts.inSampleSize.toDouble()
                    val calculatedSrcHeight = srcHeight / opts.inSampleSize.toDouble()
                    val widthPercent = dstWidth / calculatedSrcWidth
                    val heightPercent = dstHeight / calculatedSrcHeight
                    val scale = when (EnumOrdinals.ordinalOf(scaleMode)) {
                        0 -> max(widthPercent, heightPercent)
                        1 -> min(widthPercent, heightPercent)
                        else -> throw UnmatchedBranchException(0)
                    }
                        .let {
                            // When inexact sizes are allowed, upscaling is dropped and the bitmap
                            // stays at its subsampled size.
                            if (decodeOptions.allowInexactSize && it > 1.0) 1.0 else it
                        }
                    opts.inScaled = scale != 1.0
                    if (opts.inScaled) {
                        if (scale > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity; pinning one side
                            // to Int.MAX_VALUE keeps the ratio precise. Scale 2.0 gives
                            // inDensity≈MAX/2 and target MAX; scale 0.667 gives inDensity MAX and
                            // target≈MAX*0.667.
                            opts.inDensity = Rounding.roundToInt(Int.MAX_VALUE / scale)
                            opts.inTargetDensity = Int.MAX_VALUE
                        } else {
                            opts.inDensity = Int.MAX_VALUE
                            opts.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * scale)
                        }
                    }
                }

                else -> {
                    // When the bounds pass gave no usable size, the image is decoded at full size
                    // without scaling.
                    opts.inSampleSize = 1
                    opts.inScaled = false
                }
            }

            // Decode the bitmap.
            val decoded = try {
                BitmapFactory.decodeStream(InputStreamAdapter(snapshot, 1), null, opts)
            } catch (e: Throwable) {
                // The decode error is rethrown after snapshot is closed, and it is handed to
                // closeFinally.
                try {
                    throw e
                } finally {
                    Buffers.closeFinally(snapshot, e)
                }
            }
            Buffers.closeFinally(snapshot, null)
            (trackingSource.exception as Exception?)?.let { throw it }

            // A null result here, after a full decode with no read error, means the bytes did not
            // form a decodable image.
            var bitmap = decoded
                ?: error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            // Giving the bitmap the same density as the drawable's resources keeps the drawable's
            // intrinsic size equal to the bitmap's pixel size.
            bitmap.density = context.resources.displayMetrics.densityDpi

            // Rotate or flip the bitmap if requested.
            if (isFlipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2f
                val centerY = bitmap.height / 2f
                // The flip is applied before the rotation, both about the centre. mapRect then
                // finds where the bounds landed and the translate moves them back to the origin.
                // For example, 400x300 rotated 90 lands at (50,-50)-(350,350) and shifts to
                // (0,0)-(300,400).
                if (isFlipped) matrix.postScale(-1f, 1f, centerX, centerY)
                if (rotation > 0) matrix.postRotate(rotation.toFloat(), centerX, centerY)
                val boundsRect = RectF(
                    0f,
                    0f,
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat()
                )
                matrix.mapRect(boundsRect)
                if (boundsRect.left != 0f || boundsRect.top != 0f) {
                    matrix.postTranslate(-boundsRect.left, -boundsRect.top)
                }
                val rotated =
                    if (rotation == 90 || rotation == 270) {
                        // A quarter turn swaps the output dimensions; a bitmap with no config is
                        // redrawn as ARGB_8888.
                        Bitmap.createBitmap(
                            bitmap.height,
                            bitmap.width,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                Canvas(rotated).drawBitmap(bitmap, matrix, BitmapPaints.paint)
                // Only the transformed copy is returned, so the decoded original is recycled at
                // once.
                bitmap.recycle()
                bitmap = rotated
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true when subsampling or density scaling made the result differ in size
            // from the source.
            DecodedImage(drawable, opts.inSampleSize > 1 || opts.inScaled)
        }

        8 -> Injection.scopeOf(target as ListHost).resolve(null, SharedRepository::class, null)
        9 -> target as List<*>
        10 -> try {
            (target as () -> List<X509Certificate>)()
        } catch (psne: SSLPeerUnverifiedException) {
            // An unverified peer yields an empty certificate list instead of an exception.
            emptyList()
        }

        11 -> {
            // The cache is created on first use and stored on the node; the graphics context is
            // taken from the owning view whenever the cache has none, and earlier layers are
            // released before it is attached.
            val node = target as CachedDrawNode
            var cache = node.layerCache
            if (cache == null) {
                cache = LayerCache()
                node.layerCache = cache
            }
            if (cache.graphicsContext == null) {
                val graphicsContext = (OwnerLookup.requireOwner(node) as ComposeHostView).graphicsContext
                cache.releaseLayers()
                cache.graphicsContext = graphicsContext
            }
            cache
        }

        12 -> {
            // Requires a completed handshake; a null handshake throws NullPointerException, and a
            // non-X.509 peer certificate throws ClassCastException.
            val handshake = (target as PooledConnection).handshake!!
            handshake.peerCertificates().map { it as X509Certificate }
        }

        13 -> Injection.scopeOf(target as DialogHost).resolve(null, DialogRepository::class, null)
        14 -> target as ProvidedValue
        // Unwraps exactly one nested DispatchLambda and returns its target without invoking it.
        15 -> (target as DispatchLambda).let { lambdaNode ->
            lambdaNode.target as ProvidedValue
        }

        16 -> Injection.scopeOf(target as SheetHost).resolve(null, SharedRepository::class, null)
        17 -> run {
            // Kinds 17 and 19 build their view models from the activity's own store, creation
            // extras and injection scope.
            val s = target as AllFeatureActivity
            val viewModelStore = s.viewModelStore
            val defaultViewModelCreationExtras = s.defaultViewModelCreationExtras
            w1_2.v(
                AllFeatureViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                null,
                Injection.scopeOf(s),
                null
            )
        }

        // The tick advances only while it still equals lastSeen: with lastSeen 5 and tick 5 it
        // moves to 6, and a second call finds 6≠5 and does nothing; the branch yields Unit either
        // way.
        18 -> (target as IdleState).let { state ->
            if (state.lastSeen == state.tick.current()) state.tick.update(state.tick.current() + 1)
        }
        19 -> (target as RemoveBgActivity).let { s ->
            val viewModelStore = s.viewModelStore
            val defaultViewModelCreationExtras = s.defaultViewModelCreationExtras
            w1_2.v(
                RemoveBgViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                null,
                Injection.scopeOf(s),
                null
            )
        }

        20 -> (target as KeyedLookup).let { s ->
            val key = s.key()
            s.registry.find(key)
        }
        21 -> (target as Record).let { RecordHolder(it) }
        22 -> (target as StoredField).let { it.stored }
        23 -> (target as ComputedField).let { it.compute() }
        24 -> j0_2.i(target as x0_2)
        // The database file is placed under noBackupFilesDir only when a name exists and the flag
        // is set; otherwise the name is passed through unchanged. Write-ahead logging is
        // configured before the unopened helper is returned.
        25 -> (target as OpenHelperFactory).let { s ->
            val name = s.name
            val callback = s.callback
            val context = s.context
            val helper: SQLiteOpenHelper =
                if (name != null && s.useNoBackupDirectory) {
                    val absolutePath = File(context.noBackupFilesDir, name).absolutePath
                    PlatformOpenHelper(context, absolutePath, DatabaseRefHolder(), callback)
                } else {
                    PlatformOpenHelper(context, name, DatabaseRefHolder(), callback)
                }
            helper.setWriteAheadLoggingEnabled(s.writeAheadLoggingEnabled)

            helper
        }

        // A mismatch between currentIndex and the root's child count flags every slot state for
        // forced recomposition; a remeasure is requested only when one is not already pending.
        26 -> (target as SubcompositionHolder).state().let { state ->
            val root = state.root
            val childCount = (root.children() as VectorList).vector.size

            // The children changed: force every slot to recompose and remeasure the root.
            if (state.currentIndex != childCount) {
                state.nodeStates.entries.forEach {
                    (it.value as SlotState).forceRecompose = true
                }
                if (!root.layoutDelegate.measurePending) {
                    LayoutTreeNode.requestRemeasure(root, false, 7)
                }
            }
            Unit
        }

        // Removed and inserted nodes sit in lists parallel to their key lists, so index i pairs a
        // node with its key; only attached modifiers notify consumers, and both lists are cleared
        // after each pass.
        27 -> run {
            val manager = target as LocalsManager
            manager.invalidated = false
            val movingNodes = HashSet<CompatNode>()

            // Notify consumers of nodes that were removed.
            val removedNodes = manager.removedNodes
            val removedKeys = manager.removedKeys
            val removedCount = removedNodes.size
            val removed = removedNodes.content
            for (i in 0 until removedCount) {
                val ownerLayoutNode = removed[i] as LayoutTreeNode
                val key = removedKeys.content[i] as LocalKey
                // For removed entries, the owner layout node's head modifier is used, since the
                // removed modifier itself no longer holds the local.
                val modifier = ownerLayoutNode.nodes.head as ModifierNode
                if (modifier.isAttached) {
                    LocalsManager.invalidateConsumers(modifier, key, movingNodes)
                }
            }

            removedNodes.clear()
            removedKeys.clear()

            // Notify consumers of nodes that were inserted.
            val insertedNodes = manager.insertedNodes
            val insertedKeys = manager.insertedKeys
            val insertedCount = insertedNodes.size
            val inserted = insertedNodes.content
            for (i in 0 until insertedCount) {
                val modifier: ModifierNode = inserted[i] as CompatNode
                val key = insertedKeys.content[i] as LocalKey
                if (modifier.isAttached) {
                    LocalsManager.invalidateConsumers(modifier, key, movingNodes)
                }
            }

            insertedNodes.clear()
            insertedKeys.clear()

            // The set holds each affected consumer once, so a node reached through several keys is
            // updated a single time, after both passes.
            movingNodes.forEach { it.updateLocalConsumer() }
            Unit
        }

        28 -> target as ResultValue

        else -> {
            (target as ActionNode).onAction.invoke()
            true
        }
    }
}
