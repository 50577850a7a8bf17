/*
 * Contract for a face-beauty AI call returning a file or a Throwable error state.
 */
package com.elrino.beautify.core.data.repository

import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface FaceBeautyRepositoryV2 {
    suspend fun getFaceBeautyAi(faceBeautyAiParams: FaceBeautyParams): ResponseState<File?, Throwable>
}
