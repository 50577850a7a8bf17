package worker

import java.util.concurrent.Executor

// Runs each command right away on the calling thread.
enum class DirectExecutor : Executor {
    INSTANCE;

    /**
     * Any exception thrown by the command goes straight to the caller of execute.
     */
    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
