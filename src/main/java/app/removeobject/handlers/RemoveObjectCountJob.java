/*
 * Coroutine body that counts free object-removal uses in the view model's preferences and, on the
 * use that reaches the free allowance, asks the view model to show a reward ad for the referenced
 * activity.
 */
package app.removeobject.handlers;

import app.removeobject2.RemoveObjectPrefs;

import com.google.android.gms.internal.ads.ZB;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import jvminternal.ContinuationImpl;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scopes.CoroutineScope;

public final class RemoveObjectCountJob extends ContinuationImpl implements Function2 {
    public final RemoveObjectViewModel viewModel;
    /**
     * Held weakly so that this job does not keep the activity reachable.
     */
    public final WeakReference activityRef;

    public RemoveObjectCountJob(RemoveObjectViewModel removeObjectViewModel, WeakReference activityRef, Continuation continuation) {
        super(2, continuation);
        this.viewModel = removeObjectViewModel;
        this.activityRef = activityRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveObjectCountJob(this.viewModel, this.activityRef, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RemoveObjectCountJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RemoveObjectPrefs removeObjectPrefs = this.viewModel.pref;
        // Counts only while the used count is below remove_gen_free_times (default 1) and at least
        // one of the two reward flags is on (both default true).
        if (removeObjectPrefs.prefs.getInt("count_number_remove_object_free", 0) < removeObjectPrefs.prefs.getInt("remove_gen_free_times", 1) && (removeObjectPrefs.prefs.getBoolean("show_remove_gen_o_reward", true) || removeObjectPrefs.prefs.getBoolean("show_remove_gen_o_reward_high", true))) {
            // Passes the count key and the current count plus one to ZB.q; with allowance 3 and
            // count 2, the value passed is 3.
            ZB.q(removeObjectPrefs.prefs, "sharePref", "count_number_remove_object_free", removeObjectPrefs.prefs.getInt("count_number_remove_object_free", 0) + 1);
            // Reads the count back and requests the ad only when it equals the allowance; with
            // allowance 3, the third counted use triggers it, and once the count reaches the
            // allowance the check above stops all further counting.
            if (removeObjectPrefs.prefs.getInt("count_number_remove_object_free", 0) == removeObjectPrefs.prefs.getInt("remove_gen_free_times", 1)) {
                this.viewModel.showRewardAd(this.activityRef);
            }
        }
        return Unit.INSTANCE;
    }
}
