package repository

import app.language.LanguagePrefs
import app.utils.PiInstance
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedPrefRepository(val sharedPref: LanguagePrefs) : PrefRepository {

    init {
        // The flow is created with replay 1 and dropped-latest overflow but not kept
        MutableSharedFlow<Any>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )
        // The flow and the PiInstance are built for their side effects only; neither is stored.
        PiInstance()
    }
}
