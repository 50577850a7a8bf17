package com.ads.control.helper

/** How an ad container is hidden when no ad can be shown: removed from layout or kept as space. */
enum class AdOptionVisibility {
    /**
     * GONE frees the space; INVISIBLE keeps it, so the layout does not shift.
     */
    GONE, INVISIBLE
}
