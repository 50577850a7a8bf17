/*
 * Static helpers that bundle short repeated steps. They concatenate numbers onto strings, fill
 * StringBuilders, run not-null checks, log, write a boolean preference, and add a weighted Space.
 * Two of them map int codes to names.
 */
package sg.bigo.ads.ad.interstitial.e

import android.content.SharedPreferences
import android.util.Log
import android.widget.LinearLayout
import android.widget.Space
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import util.Defaults

public abstract class k_2 {
    companion object {
        @JvmStatic
        public fun a(i: Int, arrayList: ArrayList<Any?>): Any? = arrayList[arrayList.size - i]

        @JvmStatic
        public fun b(i: Int, str: String): String = StringBuilder(str).append(i).toString()

        @JvmStatic
        public fun c(j: Long, str: String): String = StringBuilder(str).append(j).toString()

        /**
         * Mutates the given builder and returns its whole content, not just the appended part.
         */
        @JvmStatic
        public fun d(stringBuilder: StringBuilder, str: String, ch: Char): String {
            stringBuilder.append(str)
            stringBuilder.append(ch)
            return stringBuilder.toString()
        }

        @JvmStatic
        public fun e(str: String, str2: String): StringBuilder {
            Intrinsics.checkNotNullExpressionValue(str, str2)
            return StringBuilder()
        }

        @JvmStatic
        public fun f(
            scopeContext: Scope,
            str: String,
            definitionParams: ParametersHolder,
            str2: String,
            cls: Class<*>
        ): KClass<*> {
            Intrinsics.checkNotNullParameter(scopeContext, str)
            Intrinsics.checkNotNullParameter(definitionParams, str2)
            return cls.kotlin
        }

        @JvmStatic
        public fun g(i: Int) {
            if (i == 0) {
                throw NullPointerException("null reference")
            }
        }

        @JvmStatic
        public fun h(
            i: Int,
            i2: Int,
            f: Float,
            container: sg.bigo.ads.ad.interstitial.e.b.a,
            space: Space
        ) {
            // The params are width i, height i2 and weight f.
            container.addView(space, LinearLayout.LayoutParams(i, i2, f))
        }

        @JvmStatic
        public fun i(i: Int, str: String, str2: String) {
            // Logs a warning tagged str2, with str followed by i.
            Log.w(str2, StringBuilder(str).append(i).toString())
        }

        @JvmStatic
        public fun j(sharedPreferences: SharedPreferences, str: String, str2: String, z: Boolean) {
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, str)
            val edit = sharedPreferences.edit()
            edit.putBoolean(str2, z)
            edit.apply()
        }

        @JvmStatic
        public fun k(stringBuilder: StringBuilder, i: Int, str: String, str2: String, str3: String) {
            stringBuilder.append(i)
            stringBuilder.append(str)
            stringBuilder.append(str2)
            stringBuilder.append(str3)
        }

        @JvmStatic
        public fun l(strB: StringBuilder, str: String, str2: String) {
            strB.append(str)
            Log.d(str2, strB.toString())
        }

        @JvmStatic
        public fun m(stringBuilder: StringBuilder, i: Int, str: String, str2: String, str3: String) {
            stringBuilder.append(i)
            stringBuilder.append(str)
            stringBuilder.append(str2)
            stringBuilder.append(str3)
            Defaults.report(stringBuilder.toString())
            throw NullPointerException()
        }

        @JvmStatic
        public fun n(i: Int): String {
            if (i != 1) {
                if (i == 2) {
                    return "VIDEO"
                }
                throw NullPointerException()
            }
            return "PHOTO"
        }

        @JvmStatic
        public fun o(i: Int): String = when (i) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }
}
