package app.beautify.template

import android.os.Parcelable
import app.beauty2.UiStyleModel
import kotlinx.parcelize.Parcelize

/** The makeup screen's state, kept in the saved state under "ui_state". */
@Parcelize
data class BeautifyTemplateUiState(
    val processState: ProcessState,
    val imageOrigin: String,
    val imageAfterGen: String,
    val numGenFail: Int,
    val currentStyleModel: UiStyleModel,
    val dataUi: List<UiStyleModel>,
    val isReportClicked: Boolean,
) : Parcelable {
    /** The generated image's path, or null before a result. */
    val imageResult: String? get() = imageAfterGen.ifEmpty { null }
}
