/*
 * Copies the bundled raw JSON into the "beauty_style" preference, but only when nothing is stored
 * there yet and fetchRemoteConfig returns false. Both beauty loaders run it before they read that
 * preference.
 */
package app.beauty.ai

import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.text.Charsets

class CopyDefaultRenviLio(
    private val repository: RenviLioRepository
) {
    suspend operator fun invoke() {
        val raw = repository.pref.sharedPref.getString("beauty_style", "")
        if ((raw ?: "") != "") return
        val getFromRemote = repository.remoteConfigRepo.fetchRemoteConfig()
        // When fetchRemoteConfig returns true, the code stops here and leaves the preference as it
        // is.
        if (getFromRemote) return
        val inputStream = repository.context.resources.openRawResource(R.raw.tools_api)
        val jsonString = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { it.readText() }
        repository.pref.sharedPref.edit()
            .putString("beauty_style", jsonString)
            .apply()
    }
}
