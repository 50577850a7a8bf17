/*
 * Contract for persisted settings exposed as read-write properties: reward-display flags, daily
 * gen and download counters with a last-day marker, free-use allowances, an API key, per-feature
 * beauty toggles, a style JSON string and a failure count.
 */
package com.elrino.beautify.core.domain.repository

interface SharedPrefRepo {
    var isShowRewardGenOptionHigh: Boolean
    var isShowRewardGenOptionNormal: Boolean
    var isShowRewardOptionDownHigh: Boolean
    var isShowRewardOptionDownNormal: Boolean
    var checkLastDay: String
    var countOptionGenOfDay: Int
    var countOptionDownOfDay: Int
    var numberFreeDownOption: Int
    var numberFreeGenOption: Int
    var apikey: String
    var smileBeautify: Boolean
    var teethBeautify: Boolean
    var eyesBeautify: Boolean
    var skinBeautify: Boolean
    var lipsBeautify: Boolean
    var vlineBeautify: Boolean
    var beautifyJsonStyle: String
    var failedTime: Int
}
