/*
 * Turns underscore-separated or space-separated names into title-style text; formatDressName
 * replaces underscores with spaces and hands the result to capitalizeFirstLetter.
 */
package com.elrino.removeobject.utils

import java.util.Locale

fun formatDressName(dressName: String): String {
    return capitalizeFirstLetter(dressName.split('_').joinToString(" "))
}

/**
 * Upper-cases only the first character of each word, so "red_long_dress" becomes "Red Long Dress";
 * inner runs of spaces are kept, and leading and trailing spaces are trimmed.
 */
fun capitalizeFirstLetter(input: String): String {
    val words = input.split(" ")
    return buildString(input.length) {
        words.forEach {
            append(
                it.run {
                    if (isNotEmpty()) {
                        buildString {
                            append(
                                if (get(0).isLowerCase()) get(0).titlecase(Locale.getDefault()) else get(
                                    0
                                ).toString()
                            )
                            append(substring(1))
                        }
                    } else {
                        this
                    }
                },
            )
            append(" ")
        }
    }.trim()
}
