package com.ads.control.helper

/** What every ad helper config tells: the unit, whether it may show and reload, resume debounce. */
interface IAdsConfig {
    val idAds: String
    /**
     * Only an allowance; purchase state can still block ads.
     */
    val canShowAds: Boolean
    val canReloadAds: Boolean

    /** Lifecycle bursts shorter than this (ms) count as one event for resume reloads. */
    val timeDebounceResume: Long get() = 200L
}
