/*
 * View model that, once on creation, reads one setting through the shared repository's application
 * and applies the result back to it.
 */
package app.feedback.vm

import androidx.lifecycle.ViewModel
import feedbackdata.ResultExtensions
import feedbackdata.SingletonRepository
import feedbackresult.NoResult
import feedbackresult.ResultHandler
import feedbackresult.ValueResult

class FeedbackViewModel : ViewModel() {

    init {
        val repository = SingletonRepository.getInstance()
        val setting = ResultExtensions.setting
        // Uses the stored value when it can be read, otherwise the entry's default
        val stored = runCatching { setting.read(repository.application) }.getOrNull()
        // The default must be a NoResult; any other type throws ClassCastException inside the
        // constructor.
        val result: ResultHandler = if (stored != null) ValueResult(stored) else setting.defaultValue as NoResult
        result.applyTo(repository.application)
    }
}
