package com.elrino.aigenerate.network.repository.segmentation

import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

/**
 * Failures come back as Error, with an HTTP status or a 1002, 1003, 1004 or 9999 code.
 */
interface SegmentationRepository {
    /** Uploads the image and returns the regions the server found in it. */
    suspend fun getSegmentObject(inputFile: File): ResponseState<ResponseSegment, Throwable>
}
