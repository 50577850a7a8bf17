/*
 * Exposes the job's outcome through a future: every call delegates to underlying, and the init
 * handler forwards only failures. A normal job completion leaves underlying untouched, and
 * SetForegroundJob completes it directly through underlying.k.
 */
package worker

import Jh.c_2
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import pl.n0_2

// Listenable future that follows the completion of the given job.
class FutureWrapper(job: n0_2) : c_2<Any> {

  val underlying: z4.j_2<Any> = z4.j_2()

  init{
    job.i { cause: Throwable? ->
      if (cause != null) {
        // Cancellation of the job cancels the future, and any other cause is passed to l.
        if (cause is CancellationException) {
          underlying.cancel(true)
        } else {
          underlying.l(cause)
        }
      }
    }
  }

  override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
    return underlying.cancel(mayInterruptIfRunning)
  }

  override fun f(runnable: Runnable?, executor: Executor?) {
    underlying.f(runnable, executor)
  }

  override fun get(): Any? {
    return underlying.get()
  }

  override fun get(timeout: Long, unit: TimeUnit?): Any? {
    return underlying.get(timeout, unit)
  }

  override fun isCancelled(): Boolean {
    // Reads underlying's a_3 field and tests its type rather than calling a method.
    return underlying.a_3 is z4.a
  }

  override fun isDone(): Boolean {
    return underlying.isDone
  }

}
