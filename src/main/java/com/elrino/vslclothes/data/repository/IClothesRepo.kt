/*
 * Declares the clothes-changing call, which takes an image path and style inputs and returns
 * either a generated File or an error.
 */
package com.elrino.vslclothes.data.repository

import com.elrino.aigenerate.network.response.ResponseState

import java.io.File

interface IClothesRepo {
    suspend fun genClothesChangingAi(
        pathImageOrigin: String,
        style: String,
        contentStyle: String
    ): ResponseState<File, Throwable>
}
