/*
 * Shows the shared LanguageActivity screen built with 0, reporting its class name as screenName.
 */
package com.elrino.firstopen.vsltemplate4.language.language1

import app.language3.LanguageActivity

/**
 * Activity to select language
 */
class VslTemplate4Language14Activity : LanguageActivity(0) {

    override val screenName: String
        get() = "VslTemplate4Language14Activity"
}
