/*
 * Gathers unrelated static helpers on the companion of an abstract class whose only own member
 * asks subclasses for a timeout in milliseconds. The lazily cached class loader starts from the
 * main looper's thread group. It looks there for a "dynamiteLoader" group and a "GmsDynamite"
 * thread, creating and starting that thread when it is absent, then reads its context class
 * loader. The companion's thread and loader fields keep that result between calls. Four factory
 * methods build native-ad preload requests from the current ad config and policy. The rest format
 * strings, name Room triggers, pick bits, decode bitmaps, test touch bounds, search views and draw
 * a consent dialog in Compose.
 */
package common

import adpolicy.AdPolicy
import adpolicy.AdPolicyHolder
import adpolicy.NativeLfo2AllPriceKey
import adpolicy.NativeLfo2Floor1Key
import adpolicy.NativeLfo2Floor2Key
import adpolicy.NativeLfo2FloorKey

import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.SizeUtils

import app.beautify.template.DialogType

import app.ads5.AdGate
import app.ads.onboarding.NativeAdConfig
import app.interstitial.AdUnitIdSingle

import components.AppText
import adrequest.AdPreloadRequest

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import java.io.File
import java.util.logging.Level
import java.util.logging.Logger

abstract class FittingService {
    abstract fun getTimeoutMillis(): Long

    companion object {
        /**
         * The getter is synchronized, so concurrent first calls cannot each walk the thread
         * groups. A null result is not cached, so each later call retries until a loader is found.
         */
        @get:Synchronized
        var dynamiteClassLoader: ClassLoader? = null
            get() {
                if (field == null) {
                    // A non-null dynamiteThread from an earlier call skips the group search
                    // entirely.
                    var thread = dynamiteThread
                    if (thread == null) {
                        // The main thread's group is the parent under which the loader group is
                        // looked up or created. Java returns null here once that thread has died,
                        // and then no loader is produced.
                        val mainLooperThreadGroup = Looper.getMainLooper().thread.threadGroup
                        thread = if (mainLooperThreadGroup == null) {
                            null
                        } else synchronized(Void::class.java) {
                            findOrStartDynamiteThread(
                                mainLooperThreadGroup
                            )
                        }
                        dynamiteThread = thread
                    }
                    field = if (thread == null) {
                        null
                    } else synchronized(thread) {
                        try {
                            dynamiteThread?.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader " + e.message
                            )
                            null
                        }
                    }
                }
                return field
            }

        /**
         * The loader getter caches this. It is public and unsynchronized, so it can also be set
         * from outside.
         */
        var dynamiteThread: Thread? = null
        var loaderNames: Array<String?>? = null

        /**
         * Searches the groups under threadGroup for one named "dynamiteLoader", creating it as a
         * direct child when none matches. The search includes nested groups, because enumerate
         * recurses. The array is sized from activeGroupCount, which is only an estimate, so groups
         * beyond its length are left out of the search.
         */
        private fun findOrCreateDynamiteGroup(threadGroup: ThreadGroup): ThreadGroup {
            val k = threadGroup.activeGroupCount()
            val threadGroups: Array<ThreadGroup?> = arrayOfNulls(k)
            threadGroup.enumerate(threadGroups)
            var dynamiteGroup: ThreadGroup? = null
            for (group in threadGroups) {
                if ("dynamiteLoader" == group!!.name) {
                    dynamiteGroup = group
                    break
                }
            }
            if (dynamiteGroup == null) {
                dynamiteGroup = ThreadGroup(threadGroup, "dynamiteLoader")
            }
            return dynamiteGroup
        }

        /**
         * Returns the first live thread named "GmsDynamite" in the group or its nested groups, or
         * null when there is none.
         */
        private fun findDynamiteThread(dynamiteGroup: ThreadGroup): Thread? {
            val k = dynamiteGroup.activeCount()
            val threads: Array<Thread?> = arrayOfNulls(k)
            dynamiteGroup.enumerate(threads)
            for (thread in threads) {
                if ("GmsDynamite" == thread!!.name) {
                    return thread
                }
            }
            return null
        }

        /**
         * Ties the two lookups together. An existing "GmsDynamite" thread is returned as it is;
         * otherwise a new KillShellTrigger with that name is created in the dynamiteLoader group.
         * Each SecurityException raised before the thread exists is logged and gives null.
         */
        private fun findOrStartDynamiteThread(threadGroup: ThreadGroup): Thread? {
            val dynamiteGroup: ThreadGroup
            try {
                dynamiteGroup = findOrCreateDynamiteGroup(
                    threadGroup
                )
                val existingThread = findDynamiteThread(
                    dynamiteGroup
                )
                if (existingThread != null) {
                    return existingThread
                }
            } catch (e: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to enumerate thread/threadgroup " + e.message
                )
                return null
            }
            val dynamiteThread: Thread = try {
                KillShellTrigger(dynamiteGroup, "GmsDynamite")
            } catch (e: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to enumerate thread/threadgroup " + e.message
                )
                return null
            }
            try {
                // The context class loader is cleared before start. A SecurityException here is
                // only logged, and the thread is still returned, unstarted if the clearing step
                // threw.
                dynamiteThread.contextClassLoader = null
                dynamiteThread.start()
            } catch (e: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to enumerate thread/threadgroup " + e.message
                )
            }
            return dynamiteThread
        }

        /**
         * Each of the four request builders reads the config and policy afresh on every call. They
         * differ only in the nativeAdIds index, the preload key string and the cache-policy key;
         * this one uses index 0.
         */
        fun nativeLfo2FloorRequest(): AdPreloadRequest {
            val config: NativeAdConfig = AdGate.instance.config().ads.nativeConfig
            val policy: AdPolicy = AdPolicyHolder.policy
            return AdPreloadRequest(
                AdUnitIdSingle(config.nativeAdIds[0]),
                config.resolveLayoutId(policy.currentStyle()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                policy.cachePolicy(NativeLfo2FloorKey)
            )
        }

        /**
         * Same shape as the floor request, but with index 1 and its own preload and cache keys.
         */
        fun nativeLfo2Floor1Request(): AdPreloadRequest {
            val config: NativeAdConfig = AdGate.instance.config().ads.nativeConfig
            val policy: AdPolicy = AdPolicyHolder.policy
            return AdPreloadRequest(
                AdUnitIdSingle(config.nativeAdIds[1]),
                config.resolveLayoutId(policy.currentStyle()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
                policy.cachePolicy(NativeLfo2Floor1Key)
            )
        }

        /**
         * Same shape again, with index 2; calling all four builders needs nativeAdIds entries 0
         * through 3.
         */
        fun nativeLfo2Floor2Request(): AdPreloadRequest {
            val config: NativeAdConfig = AdGate.instance.config().ads.nativeConfig
            val policy: AdPolicy = AdPolicyHolder.policy
            return AdPreloadRequest(
                AdUnitIdSingle(config.nativeAdIds[2]),
                config.resolveLayoutId(policy.currentStyle()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
                policy.cachePolicy(NativeLfo2Floor2Key)
            )
        }

        /**
         * Uses index 3 together with the all-price preload and cache keys.
         */
        fun nativeLfo2AllPriceRequest(): AdPreloadRequest {
            val config: NativeAdConfig = AdGate.instance.config().ads.nativeConfig
            val policy: AdPolicy = AdPolicyHolder.policy
            return AdPreloadRequest(
                AdUnitIdSingle(config.nativeAdIds[3]),
                config.resolveLayoutId(policy.currentStyle()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                policy.cachePolicy(NativeLfo2AllPriceKey)
            )
        }

        /**
         * Reads android.text.EmojiConsistency through reflection, invoking its method with a null
         * receiver as a static call. Any Throwable, such as the class or method being absent on
         * the running platform, gives an empty set, and so does a null result.
         */
        @SuppressLint("PrivateApi")
        fun loadEmojiConsistencySet(): Set<IntArray> {
            return try {
                val emojiConsistencyClass =
                    Class.forName("android.text.EmojiConsistency")
                val getEmojiConsistencySet =
                    emojiConsistencyClass.getMethod("getEmojiConsistencySet")
                val result = getEmojiConsistencySet.invoke(null) ?: return emptySet()
                val set = result as Set<*>
                // Only a set made up entirely of int arrays is returned
                if (set.all { it is IntArray }) {
                    // An empty set passes the all() check and is returned unchanged.
                    @Suppress("UNCHECKED_CAST")
                    set as Set<IntArray>
                } else {
                    emptySet()
                }
            } catch (e: Throwable) {
                emptySet()
            }
        }

        /**
         * For tableName "user" and triggerType "INSERT" this gives
         * `room_table_modification_trigger_user_INSERT` with the backticks included, so the result
         * is already a quoted SQLite identifier.
         */
        fun roomModificationTriggerName(
            tableName: String,
            triggerType: String,
        ): String {
            val str = "`room_table_modification_trigger_"
            return str + tableName + "_" + triggerType + "`"
        }

        /** Returns the five bits of [hash] that start at [bitNumber]. */
        fun extractBits(
            hash: Int,
            bitNumber: Int,
        ): Int {
            // Here shr and and have equal precedence and group left to right, so this is (hash shr
            // bitNumber) and 31. Example: hash 864 (binary 1101100000) with bitNumber 5 gives 864
            // shr 5 = 27, and 27 and 31 = 27. Negative hashes shift in sign bits, but the mask
            // keeps the result between 0 and 31.
            return hash shr bitNumber and 31
        }

        /**
         * Fills each %s in template with the next argument in order; no other format specifier is
         * read. Arguments left over once no %s remains are appended in square brackets, and
         * placeholders left over once the arguments run out stay as literal %s. Example: "a %s b
         * %s" with 1, 2, 3 gives "a 1 b 2 [3]"; "%s and %s" with "x" gives "x and %s".
         */
        fun formatMessage(
            template: String,
            vararg args: Any?,
        ): String {
            // Arguments are turned into strings in place; a failing toString() is logged and replaced by a marker
            @Suppress("UNCHECKED_CAST")
            val localArgs = args as Array<Any?>
            for (index in localArgs.indices) {
                val arg = localArgs[index]
                localArgs[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // The fallback text is built from the class name and identity hash, so the
                        // failing toString is never called again.
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // The capacity is a guess of 16 characters per argument on top of the template length;
            // the builder grows if that is too small.
            val builder = StringBuilder(template.length + 16 * localArgs.size)
            var templateStart = 0
            var i = 0
            while (i < localArgs.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(localArgs[i])
                // Skips both characters of %s, so the next search starts after this placeholder.
                templateStart = placeholderStart + 2
                i++
            }
            // Copies the template tail after the last filled placeholder, including any unused %s.
            builder.append(template, templateStart, template.length)

            if (i < localArgs.size) {
                builder.append(" [")
                builder.append(localArgs[i++])
                while (i < localArgs.size) {
                    builder.append(", ")
                    builder.append(localArgs[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Returns null when no file exists at the path or when an exception is thrown.
         * BitmapFactory.decodeFile also returns null for a file it cannot decode.
         */
        fun String.decodeBitmapFile(): Bitmap? = try {
            val file = File(this)
            if (!file.exists()) null
            else BitmapFactory.decodeFile(file.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        fun logOmidError(message: String?, e: Exception?) {
            Log.e("OMIDLIB", message, e)
        }

        /**
         * Returns false at once if either of the two checked flags is false. Otherwise it compares
         * pixel with a rectangle built from the top-left and size read from s, with both edges
         * inclusive.
         */
        fun isTouchInside(se: J0.f, pixel: Long): Boolean {
            if (!(se as G0.l_2).a_3.m) return false

            val s = f1.f.t(se).v.c as f1.t_2
            if (!s.H_2.m) return false

            val size = s.c
            val topLeft = s.C(0L)
            val left = M0.b.d(topLeft)
            val top = M0.b.e(topLeft)
            // size packs the width in its high 32 bits and the height in its low 32 bits. Example:
            // width 100, height 50 and a top-left at (10, 20) accept x from 10 to 110 and y from
            // 20 to 70.
            val bottom = top + (size and 0xffffffffL).toInt()
            val right = left + (size shr 32).toInt()

            val x = M0.b.d(pixel)
            if (x !in left..right) return false
            val y = M0.b.e(pixel)
            if (y !in top..bottom) return false
            return true
        }

        /**
         * Searches only the children of view, not view itself, and returns the first match in
         * child order from each child's own findViewById, which also checks that child. The result
         * is null when view is null, is not a ViewGroup, or has no match.
         */
        fun findDescendantById(
            id: Int,
            view: View?,
        ): View? {
            if (view !is ViewGroup) return null
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i)
                val foundView = childView.findViewById<View?>(id)
                if (foundView != null) return foundView
            }
            return null
        }

        /**
         * The ADS_REWARD type picks its own title, body, decline and confirm text and a leading
         * icon; every other type shares one set.
         */
        @Composable
        fun ConsentDialogContent(
            dialogType: DialogType,
            onDeclineClick: () -> Unit,
            onApplyClick: () -> Unit,
            onCloseClick: () -> Unit,
            modifier: Modifier =
                Modifier,
        ) {
            // The outer Box fills the available space and centers a card that is only as tall as
            // its content, with a rounded background from the theme's color scheme.
            Box(
                modifier =
                    modifier
                        .fillMaxSize()
                        .padding(horizontal = AppDimens.scaleDp(9)),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                AppTheme.colorSchemeLocal.current.material.p,
                                RoundedCornerShape(AppDimens.scaleDp(16)),
                            ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The close icon sits at the card's end edge and calls onCloseClick; it has no
                    // content description.
                    Image(
                        painter = painterResource(2131231891),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .align(Alignment.End)
                                .padding(top = AppDimens.scaleDp(9), end = AppDimens.scaleDp(8))
                                .clickable { onCloseClick() },
                    )

                    AppText(
                        text =
                            when (dialogType) {
                                DialogType.ADS_REWARD -> stringResource(2131952523)
                                else -> stringResource(2131952527)
                            },
                        style = SizeUtils.shapeScale.current.medium.bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(
                        modifier = Modifier.height(AppDimens.scaleDp(2)),
                    )

                    AppText(
                        text =
                            when (dialogType) {
                                DialogType.ADS_REWARD -> stringResource(2131952522)
                                else -> stringResource(2131952526)
                            },
                        style = SizeUtils.shapeScale.current.large.regular,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(
                        modifier = Modifier.height(AppDimens.scaleDp(12)),
                    )

                    // Decline and apply each take weight 1, so with the 8 dp spacer between them
                    // they split the row width equally.
                    Row(
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(horizontal = AppDimens.scaleDp(24))
                                .fillMaxWidth(),
                    ) {
                        Button(
                            onClick = onDeclineClick,
                            modifier = Modifier.weight(1f).height(AppDimens.scaleDp(48)),
                            shape = CircleShape,
                            colors =
                                ButtonDefaults.buttonColors(
                                    containerColor = colorResource(2131100737),
                                ),
                            content = {
                                Text(
                                    text =
                                        when (dialogType) {
                                            DialogType.ADS_REWARD -> stringResource(2131952520)
                                            else -> stringResource(2131952524)
                                        },
                                )
                            },
                        )

                        Spacer(modifier = Modifier.width(AppDimens.scaleDp(8)))

                        // Apply is drawn as a clickable, clipped Box with a three-color horizontal
                        // gradient instead of a Button, and calls onApplyClick.
                        Box(
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .height(AppDimens.scaleDp(48))
                                    .clip(CircleShape)
                                    .background(
                                        Brush.horizontalGradient(
                                            listOf(
                                                colorResource(2131100736),
                                                colorResource(2131100735),
                                                colorResource(2131100734),
                                            ),
                                        ),
                                    )
                                    .clickable { onApplyClick() },
                            contentAlignment = Alignment.Center,
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = AppDimens.scaleDp(16)),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                if (dialogType == DialogType.ADS_REWARD) {
                                    Image(
                                        painter = painterResource(2131231888),
                                        contentDescription = null,
                                        modifier = Modifier.size(AppDimens.scaleDp(24)),
                                    )

                                    Spacer(
                                        modifier = Modifier.width(AppDimens.scaleDp(8)),
                                    )
                                }

                                // The label is kept to one line and auto-sized so that it fits its
                                // half of the row.
                                AppText(
                                    text =
                                        when (dialogType) {
                                            DialogType.ADS_REWARD -> stringResource(2131952521)
                                            else -> stringResource(2131952525)
                                        },
                                    style =
                                        SizeUtils.shapeScale.current.small.semiBold
                                            .copy(color = colorResource(2131100741)),
                                    maxLines = 1,
                                    autoSize = true,
                                )
                            }
                        }
                    }

                    Spacer(
                        modifier = Modifier.height(AppDimens.scaleDp(20)),
                    )
                }
            }
        }
    }
}
