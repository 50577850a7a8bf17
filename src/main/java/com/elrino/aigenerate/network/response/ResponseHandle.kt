/*
 * Turns an enqueued Retrofit Call into a suspend result: the callback resumes the coroutine with
 * ResponseState.Success or ResponseState.Error, and withTimeoutOrNull bounds the wait at 30
 * seconds. enqueueCallResult handles ResponseBody and enqueueCallSegmentResult handles
 * ResponseSegment with identical logic, so a change to one should be mirrored in the other. The
 * error code is the HTTP status, 9999 for a transport failure, or 1002 for a timeout.
 */
package com.elrino.aigenerate.network.response

import com.elrino.aigenerate.network.model.segment.ResponseSegment
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

suspend fun Call<ResponseBody>.enqueueCallResult() =
    withTimeoutOrNull(30L.seconds) {
        suspendCoroutine<ResponseState<Response<ResponseBody?>, Throwable>> { cont ->
            enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    // onFailure has no HTTP status, so the fixed code 9999 marks a transport or
                    // conversion failure.
                    cont.resume(ResponseState.Error(t, 9999))
                }

                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>,
                ) {
                    // For a non-2xx reply, the HTTP status, for example 404, becomes the Error
                    // code.
                    if (!response.isSuccessful) {
                        cont.resume(
                            ResponseState.Error(
                                Throwable(response.errorBody().toString()),
                                response.code()
                            )
                        )
                        // Returning here keeps the later branches from resuming the continuation a
                        // second time; a second resume throws IllegalStateException.
                        return
                    }
                    // A 2xx reply with a body resumes Success with the whole Response, not just
                    // the body.
                    response.body()?.let {
                        cont.resume(ResponseState.Success(response))
                        return
                    }
                    // A 2xx reply with a null body, such as a 204, still ends as Error carrying
                    // that status.
                    cont.resume(
                        ResponseState.Error(
                            Throwable("unknown_error_message"),
                            response.code()
                        )
                    )
                }
            })
        }
    } ?: ResponseState.Error(Throwable("error_time_out_message"), 1002)

/**
 * Same flow as enqueueCallResult, typed for ResponseSegment.
 */
suspend fun Call<ResponseSegment>.enqueueCallSegmentResult() =
    withTimeoutOrNull(30L.seconds) {
        suspendCoroutine<ResponseState<Response<ResponseSegment?>, Throwable>> { cont ->
            enqueue(object : retrofit2.Callback<ResponseSegment> {
                override fun onFailure(call: Call<ResponseSegment?>, t: Throwable) {
                    cont.resume(ResponseState.Error(t, 9999))
                }

                override fun onResponse(
                    call: Call<ResponseSegment?>,
                    response: Response<ResponseSegment?>,
                ) {
                    if (!response.isSuccessful) {
                        cont.resume(
                            ResponseState.Error(
                                Throwable(response.errorBody().toString()),
                                response.code()
                            )
                        )
                        return
                    }
                    response.body()?.let {
                        cont.resume(ResponseState.Success(response))
                        return
                    }
                    cont.resume(
                        ResponseState.Error(
                            Throwable("unknown_error_message"),
                            response.code()
                        )
                    )
                }
            })
        }
    } ?: ResponseState.Error(Throwable("error_time_out_message"), 1002)
