/*
 * Remote config fetch timeout and minimum refetch interval, in seconds.
 */
package com.elrino.beauty_full.utils.repository.impl

internal const val TIMEOUT_FETCHING_REMOTE = 30L
internal const val TIME_FETCHING_INTERVAL = 3600L
