/*
 * Stores the server-minus-local clock offset, so a server time of 1000 against a local 900 gives
 * 100; on failure the previous offset stays.
 */
package app.api

import app.utils.AppUtils
import services.ServiceHolder
import timesync.TimestampClient

class ServerTimeSync(private val service: ServiceHolder) {

    suspend fun run() {
        val client = service.client as TimestampClient
        val result = client.fetchServerTime()
        if (result.isSuccess) AppUtils.timestamp = result.getOrThrow() - System.currentTimeMillis()
    }
}
