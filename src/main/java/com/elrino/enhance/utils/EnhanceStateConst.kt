/*
 * Names the string states of an enhance request: loading, success, generation or service failure,
 * and no internet.
 */
package com.elrino.enhance.utils

//Xử lý loading api enhance
internal object EnhanceStateConst {
    const val LOADING = "loading"
    const val SUCCESS = "success"
    const val GEN_FAILURE = "gen_failure"
    const val SERVICE_FAILURE = "service_failure"
    const val NO_INTERNET = "no_internet"
}
