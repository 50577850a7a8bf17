package com.elrino.aigenerate.network.repository.removeobject

import android.util.Size
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

/**
 * Input and mask are given as files, not paths, unlike the single-image tools.
 */
interface RemoveObjectRepository {
    /** Uploads the image and its mask (white = remove) and returns the downloaded result. */
    suspend fun removeObject(inputFile: File, maskFile: File, resolution: Size): ResponseState<File, Throwable>
}
