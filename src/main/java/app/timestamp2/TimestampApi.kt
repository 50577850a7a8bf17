/*
 * Declares one suspending call that fetches a TimeStampResponse from /timestamp.
 */
package app.timestamp2

import Bm.S_2
import Em.f
import com.elrino.beauty_full.utils.data.network.model.TimeStampResponse

interface TimestampApi {
    @f("/timestamp")
    suspend fun fetchTimestamp(): S_2<TimeStampResponse>
}
