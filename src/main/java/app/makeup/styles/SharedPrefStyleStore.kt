/*
 * Wraps a PreferenceStore as an ExpandService and holds a navigation event flow.
 */
package app.makeup.styles

import app.utils.PreferenceStore
import com.facebook.appevents.j_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedPrefStyleStore(val sharedPref:PreferenceStore):ExpandService {
    /**
     * The last event is replayed to new collectors, and a new event is dropped when the buffer is
     * full.
     */
    private val _saveNavigateEvent :MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    val saveNavigateEvent = j_2.k()
}
