/*
 * Supplies a new cached thread pool on every call, so it can serve as a lazy initializer.
 */
package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CachedThreadPoolProvider : () -> ExecutorService {
    override fun invoke(): ExecutorService = Executors.newCachedThreadPool()
}
