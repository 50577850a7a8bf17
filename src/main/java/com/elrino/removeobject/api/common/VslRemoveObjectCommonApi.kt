package com.elrino.removeobject.api.common

/**
 * An interface for retrieving information about the Vsl Remove Object SDK.
 */
interface VslRemoveObjectCommonApi {
    /**
     * Retrieves the version of the Remove Object SDK.
     *
     * @return A string representing the SDK version.
     */
    val sdkVersion: String
}
