package worker

import androidx.work.CoroutineWorker

class DoWorkJob(private val worker:CoroutineWorker) {
    // Completes the worker's future with the work result, or with the failure.
    suspend fun run(){
            try {
                val result=worker.doWork()

                worker.future.k(result)

            }catch (t:Throwable){
                // This catches Throwable, so coroutine cancellation also reaches the future as a
                // failure.
                worker.future.l(t)
            }
    }

}
