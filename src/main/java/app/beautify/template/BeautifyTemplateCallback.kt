package app.beautify.template

import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity

/** What the screen does when a generation ends: onError for a failure, then onFinish either way. */
internal abstract class BeautifyTemplateCallback(
    val viewModel: BeautifyTemplateViewModel,
    val activity: BeautifyTemplateActivity,
) {
    abstract fun onError()
    abstract fun onFinish()
}
