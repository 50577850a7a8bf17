/*
 * On true, shows the network-error string through j_2.r and then clears the error in the view
 * model's ui state; on false it does nothing.
 */
package app.beauty

import com.elrino.beauty_full.R
import com.facebook.appevents.j_2

class ResetStateContinuation(
    private val host: BeautyPreviewActivity
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(state: Boolean) {
        if (state) {
            val errorMessage = host.getString(R.string.vsl_network_error)
            j_2.r(host, errorMessage)
            val stateFlow = host.viewModel.uiState
            // compareAndSet fails if another writer changed the state between the read and the
            // write, so the loop retries with the fresh value.
            while (true) {
                val current = stateFlow.value
                if (stateFlow.compareAndSet(current, current.copy(error = null))) {
                    break
                }
            }
        }
    }
}
