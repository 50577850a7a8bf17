/*
 * Applies face beauty as FaceBeautyParams describe; success may carry a null File, failure a
 * Throwable.
 */
package com.elrino.aigenerate.network.repository.facebeauty

import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface FaceBeautyRepository {
    suspend fun getFaceBeautyAi(faceBeautyParams: FaceBeautyParams): ResponseState<File?, Throwable>
}
