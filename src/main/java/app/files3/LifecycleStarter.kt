/*
 * Runs one of three resume actions, chosen by the constructor that built the observer. Modes 0 and
 * 1 launch a coroutine in the stored scope on every resume and pass this observer to
 * ServerTimeSync or AiBackgroundCoroutine. Mode 2 posts a delayed task on the main looper once and
 * then detaches itself. The untyped fields are read back through casts that match the mode.
 */
package app.files3

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ai.clothes.AiBackgroundCoroutine
import app.api.ServerTimeSync
import app.core4.TypedHolder
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import pl.launch
import tasks.DelayedTask

class LifecycleStarter : DefaultLifecycleObserver {
    /** Selects the resume action: 0 and 1 launch a job, anything else schedules the emoji load. */
    val mode: Int

    /** Application scope, or the lifecycle to detach from when scheduling the emoji load. */
    val coroutineScope: Any

    /** Repository used by the launched job, or the emoji initializer. */
    val aiServiceRepository: Any

    constructor(coroutineScope: ul.c_2, aiServiceRepository: TimeStampRepository) {
        this.mode = 0
        this.coroutineScope = coroutineScope
        this.aiServiceRepository = aiServiceRepository
    }

    constructor(coroutineScope: ul.c_2, aiServiceRepository: TypedHolder) {
        this.mode = 1
        this.coroutineScope = coroutineScope
        this.aiServiceRepository = aiServiceRepository
    }

    /**
     * The arguments are stored crosswise here: the lifecycle goes in coroutineScope, and onResume
     * casts it back to Lifecycle.
     */
    constructor(initializer: EmojiCompatInitializer, lifecycle: Lifecycle) {
        this.mode = 2
        this.aiServiceRepository = initializer
        this.coroutineScope = lifecycle
    }

    override fun onResume(owner: LifecycleOwner) {
        when (mode) {
            // This branch never removes the observer, so every resume launches another job.
            0 -> {
                super.onResume(owner)
                (this.coroutineScope as ul.c_2).launch {
                    ServerTimeSync(this@LifecycleStarter)
                }
            }
            1 -> {
                super.onResume(owner)
                (this.coroutineScope as ul.c_2).launch {
                    AiBackgroundCoroutine(this@LifecycleStarter)
                }
            }
            else -> {
                // On API 28 and above, an asynchronous handler keeps the post from waiting behind
                // sync barriers; older versions use a plain main-looper handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The task runs after 500 ms, and removing the observer afterwards stops later
                // resumes from scheduling it again.
                handler.postDelayed(DelayedTask(10), 500L)
                (this.coroutineScope as Lifecycle).removeObserver(this)
            }
        }
    }
}
