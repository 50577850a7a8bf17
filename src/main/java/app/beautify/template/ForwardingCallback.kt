/*
 * Casts its one argument by kind and forwards it to callback. Kind 0 expects a TemplateStyle, and
 * kind 2 expects a FeatureItem whose feature is sent instead of the item. Every other kind expects
 * a FrameLayout, and a mismatched argument throws ClassCastException.
 */
package app.beautify.template

import android.widget.FrameLayout
import app.beauty3.FeatureItem
import style.TemplateStyle

class ForwardingCallback(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val style = p1 as TemplateStyle
            callback.invoke(style)
        }
        1 -> {
            val frameLayout = p1 as FrameLayout
            callback.invoke(frameLayout)
        }
        2 -> {
            val featureItem = p1 as FeatureItem
            callback.invoke(featureItem.feature)
        }
        3 -> {
            val frameLayout = p1 as FrameLayout
            callback.invoke(frameLayout)
        }
        else -> {
            val frameLayout = p1 as FrameLayout
            callback.invoke(frameLayout)
        }
    }
}
