/*
 * Coroutine body that reads the tutorial activity's launch Intent extras. It yields the styleId of
 * the TutorialArg parcelable stored under "TUTORIAL_ARG" as a Long. It yields null when the Intent
 * has no extras or no such entry. invoke builds a fresh copy through create and runs it at once,
 * and the body never suspends.
 */
package app.fitting.tutorial;

import app.continuation.Continuation;
import app.intrinsics.CoroutineSingletons;
import app.suspend.SuspendLambda;

import android.os.Bundle;

import com.elrino.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.CoroutineScope;

public final class TutorialArgLoader extends SuspendLambda implements Function2 {
    public final VslUploadTutorialActivity activity;

    public TutorialArgLoader(VslUploadTutorialActivity vslUploadTutorialActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = vslUploadTutorialActivity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each start gets a new instance bound to the same activity and to the new continuation,
        // so no state carries over between runs.
        return new TutorialArgLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TutorialArgLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any extras are
        // read.
        ResultKt.throwOnFailure(result);
        Bundle extras = this.activity.getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        TutorialArg tutorialArg = (TutorialArg) extras.getParcelable("TUTORIAL_ARG");
        if (tutorialArg != null) {
            // styleId is boxed into a Long so it fits the Object result; a missing argument gives
            // null rather than a default id.
            return new Long(tutorialArg.styleId);
        }
        return null;
    }
}
