package com.elrino.firstopen.core.data.model

import android.os.Parcelable

/**
 * One entry of a first-open language list; [flag] is a drawable id, null when the entry has none.
 */
interface FOLanguage : Parcelable {
    val flag: Int?
    val languageName: String
    val languageCode: String
}
