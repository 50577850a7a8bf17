/*
 * Share targets; the manager's execute maps each to one share method.
 */
package com.elrino.beauty_full.utils.share

enum class BeautyFullSocialType {
    Default, Twitter, Facebook, Messenger, Instagram
}
