/*
 * Reacts to a failed download by working out the current style's and item's names from the
 * selected style and position. When asked to, it stores those names, using empty strings for any
 * that are missing. It logs a "download" event only when both names are known. All other behaviour
 * comes from BeautifyViewModel, which receives every constructor argument unchanged.
 */
package injection

import android.content.Context

import androidx.lifecycle.g0_2

import app.analytics7.EventTimer

import app.beauty.ai.ApiErrorException

import app.beautify3.BeautifyViewModel

import app.data.BeautyRepository
import app.data.CommonModule
import app.data.EventTracker
import app.data.PhotoViewModelModule

import app.startup.DailyQuotaResetter

import com.facebook.appevents.m_2

import java.net.SocketException

class DownloadErrorHandler(
    savedState: g0_2,
    repository: BeautyRepository,
    commonModule: CommonModule,
    eventTracker: EventTracker,
    photoModule: PhotoViewModelModule,
    quotaResetter: DailyQuotaResetter,
    context: Context
) : BeautifyViewModel(savedState, repository, commonModule, eventTracker, photoModule, quotaResetter, context) {

    override fun onDownloadFailed(throwable: Throwable, updateNames: Boolean) {
        var str2: String? = null
        val str = selectedStyle
        val str3 = if (str == null) null else m_2.q(str)
        // getOrNull yields null when selectedPosition lies outside the list, for example -1 or a
        // value past the end, so no item name is computed.
        val selectedModel = StyleStore.state.value.styles.getOrNull(selectedPosition)
        if (selectedModel != null) {
            str2 = m_2.g(selectedModel, str)
        }
        // If selectedStyle is null and updateNames is true, both stored names become "", and no
        // event is logged below.
        if (updateNames) {
            lastStyleName = str3 ?: ""
            lastItemName = str2 ?: ""
        }
        // The event is logged only when both names exist; a missing style or an out-of-range
        // position skips it.
        if (str3 != null && str2 != null) {
            if (throwable !is SocketException && throwable is ApiErrorException) {
                val errorCode = throwable.errorCode
            }
            EventTimer.lock.tracker().log("download")
        }
    }
}
