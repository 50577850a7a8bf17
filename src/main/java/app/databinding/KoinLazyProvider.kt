package app.databinding

import ads.RewardAdUtils
import app.language.LanguagePrefs
import com.elrino.perfectme.App
import org.koin.android.ext.android.getKoin

// Resolves the dependency selected by index from the app's Koin container
internal fun KoinLazyProvider(
    app: App,
    index: Int,
): () -> Any = {
    when (index) {
        // Index 0 yields RewardAdUtils; every other index, including negatives, yields
        // LanguagePrefs.
        0 -> app.getKoin().get<RewardAdUtils>()
        else -> app.getKoin().get<LanguagePrefs>()
    }
}
