/*
 * Turns an integer kind into a coroutine dispatcher: provide looks up an Executor registered under
 * one of four pool qualifiers in the given container and wraps it with
 * CoroutineBuilders.fromExecutor. The companion holds five shared, ready-made factories for kinds
 * 0 to 4.
 */
package app.executor2

import app.tasks.MediaRequest
import components.DependencyFactory
import components.DependencyType
import dispatchers.CoroutineBuilders
import qualifiers.BackgroundPool
import qualifiers.DefaultPool
import qualifiers.IoPool
import qualifiers.MainPool
import java.util.concurrent.Executor

/**
 * kind 1 selects MainPool, 2 BackgroundPool and 3 IoPool. Every other value, including both 0 and
 * 4, falls into the else branch and resolves DefaultPool. As a result, fallbackExecutor behaves
 * exactly like defaultExecutor.
 */
class AppDefaults(@JvmField val kind: Int) : DependencyFactory {
    override fun provide(container: MediaRequest): Any = when (kind) {
        // The cast throws ClassCastException if the container returns something other than an
        // Executor for that key.
        1 -> CoroutineBuilders.fromExecutor(container.get(DependencyType(MainPool::class.java, Executor::class.java)) as Executor)
        2 -> CoroutineBuilders.fromExecutor(container.get(DependencyType(BackgroundPool::class.java, Executor::class.java)) as Executor)
        3 -> CoroutineBuilders.fromExecutor(container.get(DependencyType(IoPool::class.java, Executor::class.java)) as Executor)
        else -> CoroutineBuilders.fromExecutor(container.get(DependencyType(DefaultPool::class.java, Executor::class.java)) as Executor)
    }

    companion object {
        @JvmField
        val defaultExecutor = AppDefaults(0)

        @JvmField
        val mainExecutor = AppDefaults(1)

        @JvmField
        val backgroundExecutor = AppDefaults(2)

        @JvmField
        val ioExecutor = AppDefaults(3)

        @JvmField
        val fallbackExecutor = AppDefaults(4)
    }
}
