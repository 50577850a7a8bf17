package app.removebg2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the remove-background request stands; kept in the saved UI state. */
interface ProcessState : Parcelable

/**
 * The same type under the feature's name.
 */
typealias RemoveBgState = ProcessState

/** Nothing requested yet. */
@Parcelize
data object Idle : ProcessState

/** The request is on its way to the server. */
@Parcelize
data object Loading : ProcessState

/** The server answered; the result path is in imageAfterGen. */
@Parcelize
data object Success : ProcessState

/**
 * The state before any request.
 */
val defaultRemoveBgProcessState: ProcessState = Idle

/** One-off events sent to the screen: Send asks it to offer a retry after a failure. */
sealed interface RemoveBgEvent {
    data object Send : RemoveBgEvent
}

/**
 * context is not read. Gives null when the file is missing or cannot be decoded.
 */
internal fun decodeBitmap(context: Context, path: String): Bitmap? = BitmapFactory.decodeFile(path)
