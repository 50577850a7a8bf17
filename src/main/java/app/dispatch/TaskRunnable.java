/*
 * Runs one of fifteen deferred actions on a stored target, chosen by the integer taskType given at
 * construction, so one Runnable class can be posted for many unrelated callers. The constructor
 * only stores the pair. run() casts target to the type its branch expects, so a mismatched type
 * and target fail with ClassCastException when run. Branches cover timer callbacks, work-runtime
 * futures, menu rebuilding, an RPC timeout, view and soft-keyboard nudges and a reference-queue
 * loop; any taskType outside 0 to 13 lands in the default event-listener branch.
 */
package app.dispatch;

import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.CoroutineWorker;
import androidx.work.Worker;

import com.adjust.sdk.ILogger;
import com.adjust.sdk.scheduler.TimerCycle;
import com.adjust.sdk.scheduler.TimerOnce;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;

import n6.BeautyEditActivity;
import n6.ExpandService;
import n6.ExpandServices;

import worker.TimeStampService;

import pl.CoroutineJob;

import q.PanelCallback;
import q.UiEvent;

import u.DispatchingMenu;

import v.TaskQueue;

import v4.AdError;

public final class TaskRunnable implements Runnable {
    /**
     * Must match the concrete type of target that its case expects; for example, 4 needs a Worker.
     */
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                Object[] objArr = new Object[1];
                TimerCycle timerCycle = (TimerCycle) this.target;
                ILogger iLogger = timerCycle.logger;
                objArr[0] = timerCycle.name;
                // The timer name is logged through the timer's own logger before the command runs,
                // so the entry appears even if the command throws.
                iLogger.verbose("%s fired", objArr);
                timerCycle.command.run();
                return;
            case 1:
                Object[] objArr2 = new Object[1];
                TimerOnce timerOnce = (TimerOnce) this.target;
                ILogger iLogger2 = timerOnce.logger;
                objArr2[0] = timerOnce.name;
                iLogger2.verbose("%s fired", objArr2);
                timerOnce.command.run();
                // Unlike the cycling timer in case 0, the one-shot timer clears waitingTask after
                // its command runs; if the command throws, the field stays set.
                timerOnce.waitingTask = null;
                return;
            case 2:
                BeautyEditActivity beautyEditActivity = (BeautyEditActivity) this.target;
                n6.EditorController editor = beautyEditActivity.editor;
                // Resets the editor step to 0 before dispatching. The same DEFAULT service
                // instance is then passed both to dispatch and to applyService.
                editor.setStep(0);
                ExpandService expandService = ExpandServices.DEFAULT;
                editor.dispatch(24, beautyEditActivity.payload, expandService);
                beautyEditActivity.applyService(expandService);
                return;
            case 3:
                // Cancels the coroutine job only when the worker's future already holds a
                // cancellation value; otherwise this branch does nothing.
                if (((CoroutineWorker) this.target).getFuture$work_runtime_ktx_release().value instanceof z4.Cancellation) {
                    ((CoroutineJob) ((CoroutineWorker) this.target).getJob$work_runtime_ktx_release()).cancel(null);
                    return;
                }
                return;
            case 4:
                Worker worker = (Worker) this.target;
                try {
                    // doWork runs synchronously on the calling thread. Its result completes
                    // mFuture, and any Throwable, errors included, completes the future
                    // exceptionally instead of escaping run().
                    TimeStampService result = worker.doWork();
                    worker.mFuture.set(result);
                    return;
                } catch (Throwable th) {
                    worker.mFuture.setException(th);
                    return;
                }
            case 5:
                // Only logs; target is not read in this branch.
                Log.e("AppOpenManager", "timeout load ad ");
                return;
            case 6:
                UiEvent uiEvent = (UiEvent) this.target;
                PanelCallback callback = uiEvent.panelCallback;
                Menu menu = uiEvent.getMenu();
                // Dispatch can be paused only for a DispatchingMenu; other Menu types are cleared
                // and refilled without pausing.
                DispatchingMenu dispatchingMenu = menu instanceof DispatchingMenu ? (DispatchingMenu) menu : null;
                if (dispatchingMenu != null) {
                    dispatchingMenu.pauseDispatch();
                }
                try {
                    menu.clear();
                    // Both callbacks use feature id 0, and onPreparePanel is skipped when
                    // onCreatePanelMenu returns false. If either returns false, the half-built
                    // menu is cleared so no partial items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (dispatchingMenu != null) {
                        dispatchingMenu.resumeDispatch();
                    }
                }
            case 7:
                // trySetException succeeds only while the task is still incomplete, so the warning
                // is logged only when the timeout decides the outcome, not when a reply arrived
                // first.
                if (((TaskCompletionSource) this.target).trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 8:
                View view = ((TextInputLayout) this.target).c.g;
                // Clicks the view, then jumps its drawables to their current state so that
                // state-change animations from the click are skipped.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 9:
                AdError adError = (AdError) this.target;
                // This case returns only when the thread is interrupted. The thread blocks in
                // remove() until a reference is enqueued, then handles it.
                while (true) {
                    try {
                        ue.TrackedReference reference = (ue.TrackedReference) ((ReferenceQueue) adError.referenceQueue).remove();
                        adError.onReferenceCleared(reference);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag, which throwing InterruptedException clears,
                        // so code further up this thread can still see the interruption.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 10:
                ((wk.ResultCallback) this.target).onResult(null);
                return;
            case 11:
                TaskQueue taskQueue = (TaskQueue) this.target;
                // pendingUpdate is nulled before drawableStateChanged, so an update scheduled
                // during that call is not wiped out afterwards.
                taskQueue.pendingUpdate = null;
                taskQueue.drawableStateChanged();
                return;
            case 12:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // When the flag is false the branch does nothing, so a stale posted runnable has
                // no effect. The flag is cleared only after showSoftInput has been requested.
                if (searchAutoComplete.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.mHasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            case 13:
                ((Toolbar) this.target).v();
                return;
            default:
                ((Ak.EventListener) this.target).onEvent(null);
                return;
        }
    }
}
