package com.elrino.beautify.template2.utils.share

/** Where the share sheet sends the result image. */
enum class BeautifySocialType {
    /**
     * Reordering entries changes their ordinals; Default is ordinal 0.
     */
    Default, Facebook, Twitter, Messenger, Instagram, Tiktok
}
