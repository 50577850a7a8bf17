package worker

import androidx.work.CoroutineWorker

// Fetches the worker's foreground info and completes the wrapped future with it.
class SetForegroundJob(private val futureWrapper: FutureWrapper,private val worker:CoroutineWorker) {

    suspend fun run(){

            // If this throws, the exception propagates and the wrapped future is left uncompleted.
            val foreground=worker.getForegroundInfo()

            futureWrapper.underlying.k(foreground)
        }
    }
