package app.apikey

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

// Resumes the continuation with false, unless it was already resumed
class ResumeOnFailureListener(
    private val flag: AtomicBoolean,
    private val continuation: CancellableContinuation<Boolean>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The shared flag lets only the first of this or the completion listener resume, since
        // resuming twice throws.
        if (!flag.getAndSet(true)) continuation.resume(false)
    }
}
