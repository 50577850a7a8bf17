package com.ads.control.helper.adnative.usecase

/** A reload rule attached to a native helper; invoking it registers the rule's listener. */
interface NativeLoadUseCase {
    /**
     * Takes no arguments; the use case holds whatever it needs.
     */
    operator fun invoke()
}
