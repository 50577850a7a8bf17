/*
 * Title-cases text word by word; formatDressName first turns underscores into spaces, so
 * "red_silk_dress" becomes "Red Silk Dress".
 */
package com.elrino.common.extension

import java.util.Locale

fun capitalizeFirstLetter(input: String): String {
    return input.split(" ").map { word ->
        word.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            )  else it.toString()
        }
    }.joinToString(" ").trim()
}

fun formatDressName(dressName: String): String {
    return capitalizeFirstLetter(dressName.split('_').joinToString(" "))
}
