/*
 * Zero-argument factories that build fresh default state on each call. Kind 0 yields a FormConfig
 * with default screen and form settings; any other kind yields a ScreenState with an empty value
 * and no items. The companion keeps one shared factory per kind.
 */
package app.feedback.vm

import feedbackstate.DefaultFormSettings
import feedbackstate.DefaultScreenSettings
import feedbackstate.EmptyScreenValue
import feedbackstate.FormConfig
import feedbackstate.ScreenState
import kotlin.jvm.internal.Lambda

/**
 * arity only reaches Lambda; both companion factories pass 0, matching Function0.
 */
class ScreenFactory(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        when(kind) {
            0 ->{
                // Settings are set through apply right after construction, so the caller gets a
                // fully configured object.
                return FormConfig(FormConfig.DEFAULT).apply {
                    screenSettings = DefaultScreenSettings
                    formSettings = DefaultFormSettings
                }
            }
            else -> {
                return ScreenState().apply {
                    value = EmptyScreenValue
                    items = emptyList()
                }
            }
        }
    }

    /**
     * dataFactory produces FormConfig objects and listFactory produces ScreenState objects.
     */
    companion object Companion {

        @JvmField
        val dataFactory: ScreenFactory = ScreenFactory(0, 0)
        @JvmField
        val listFactory: ScreenFactory = ScreenFactory(0, 1)
    }
}
