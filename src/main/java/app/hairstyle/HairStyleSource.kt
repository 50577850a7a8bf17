/*
 * Holds the LanguagePrefs whose prefs HairStyleListLoader reads for its flag and its stored list.
 */
package app.hairstyle

import app.language.LanguagePrefs

class HairStyleSource(val sharedPref: LanguagePrefs)
