package com.elrino.perfectme.data.repository

import app.hairstyle.HairStyleListLoader
import app.hairstyle.HairStyleSource
import app.language.LanguagePrefs
import com.elrino.perfectme.data.model.home.HairStyleModel

/** The home screen's data: the app preferences (banner flags) and the hair-style row. */
class DataRepo(val sharedPref: LanguagePrefs) {
    /** The remote hair-style list (default list when none is stored); empty while the hair feature is off. */
    fun getListHairStyle(): List<HairStyleModel> = HairStyleListLoader(HairStyleSource(sharedPref)).load()
}
