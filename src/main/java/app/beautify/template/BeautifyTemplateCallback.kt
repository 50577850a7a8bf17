package app.beautify.template

import androidx.lifecycle.viewModelScope
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import kotlinx.coroutines.launch
import style.TemplateStyle

/**
 * One callable that dispatches on kind; 0 and any unknown kind both relaunch the view model job, 1
 * applies a style.
 */
class BeautifyTemplateCallback(
    private val activity: BeautifyTemplateActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument is a Boolean; its value does not affect what
                // runs.
                p1 as Boolean
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = BeautifyTemplateJob(viewModel, activity))
            }
            1 -> {
                val style = p1 as TemplateStyle
                activity.onStyleApplied(style)
            }
            else -> {
                p1 as Boolean
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = BeautifyTemplateJob(viewModel, activity))
            }
        }
    }
}
