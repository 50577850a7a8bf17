/*
 * Clamps a packed selection range and an optional packed composition range into the text's bounds
 * when constructed, then bases equality and hash on text, selection and composition. Each range is
 * a Long that holds a start and an end, and the same clamping is used for both. The caller's Long
 * is reused whenever no bound had to move.
 */
package app.input

import com.facebook.appevents.m_2
import service.TextToImageService
import textmodel.RichText
import textmodel.StatusBarType

/**
 * Holds a text together with its selection and optional composition range,
 * both clamped to the bounds of the text.
 */
class TextFieldValue(
    text: RichText,
    selectionArg: Long,
    compositionArg: StatusBarType?
) {
    val text: RichText = text

    /**
     * Start sits in the high 32 bits and end in the low 32 bits, each read as an Int.
     */
    val selection: Long

    val composition: StatusBarType?

    init {
        val textLength = text.text.length
        // For a text of length 5, a packed start 2 and end 9 give start 2 and end 5; a low half
        // with bit 31 set reads as a negative Int and clamps to 0.
        val start = (selectionArg shr 32).toInt().coerceIn(0, textLength)
        val end = (selectionArg and 0xffffffffL).toInt().coerceIn(0, textLength)

        // Repacks through m_2.f only when a bound moved; in the example the end moved from 9 to 5.
        // Start and end are never swapped, so a backward range stays backward.
        selection = if (start != (selectionArg shr 32).toInt() || end != (selectionArg and 0xffffffffL).toInt()) {
            m_2.f(start, end)
        } else {
            selectionArg
        }

        // A null composition stays null; otherwise its packedValue is clamped in the same way and
        // wrapped in a new StatusBarType.
        composition = compositionArg?.let {
            val textLength = text.text.length
            val packed = it.packedValue
            val start = (packed shr 32).toInt().coerceIn(0, textLength)
            val end = (packed and 0xffffffffL).toInt().coerceIn(0, textLength)

            StatusBarType(
                if (start != (packed shr 32).toInt() || end != (packed and 0xffffffffL).toInt()) {
                    m_2.f(start, end)
                } else {
                    packed
                }
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        if (selection != other.selection) return false
        if (composition != other.composition) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + selection.hashCode()
        // Hashes the composition's packed value, or adds 0 when there is none.
        result = 31 * result + (composition?.packedValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(" +
                "text='$text', " +
                "selection=${StatusBarType.describe(selection)}, " +
                "composition=$composition)"
    }

    companion object {
        init {
            // Forces class initialization of TextToImageService.
            TextToImageService.value
        }
    }
}
