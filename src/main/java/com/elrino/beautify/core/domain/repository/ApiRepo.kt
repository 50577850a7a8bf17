/*
 * Contract for running an AI beauty generation from face parameters, returning a Result.
 */
package com.elrino.beautify.core.domain.repository

import com.elrino.aigenerate.network.model.FaceBeautyParams

interface ApiRepo {
    suspend fun generateBeautyAi(params: FaceBeautyParams): Result<String>
}
