/*
 * Shows the shared LanguageActivity screen built with 1, reporting its class name as screenName.
 */
package com.elrino.firstopen.vsltemplate4.language.language2

import app.language3.LanguageActivity

/**
 * Activity to select language
 */
class VslTemplate4Language24Activity : LanguageActivity(1) {

    override val screenName: String
        get() = "VslTemplate4Language24Activity"

}
