/*
 * Contract for downloading an image by path, yielding a nullable String.
 */
package com.elrino.beautify.core.domain.repository

import android.content.Context

interface ImageRepository {
    suspend fun downloadImage(path: String): String?
    suspend fun downloadImageToInternal(path: String?, context: Context): String?
}
