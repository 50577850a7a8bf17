/*
 * Five string constants name a loading state, a success state and three failure kinds.
 */
package com.elrino.expand.utils

object ExpandStateConst {
    const val LOADING = "loading"
    const val SUCCESS = "success"
    const val SERVICE_FAILURE = "service_failure"
    const val GEN_FAILURE = "gen_failure"
    const val NO_INTERNET = "no_internet"
}
