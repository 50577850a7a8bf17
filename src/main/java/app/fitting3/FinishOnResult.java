/*
 * Runs as a coroutine body that sends the user from the generation screen to the edit screen. It
 * takes a Boolean argument and ignores its value. It reads the current input path from the
 * activity's view model UI state. It wraps that path in an EditFittingArg, hands it to C1_2.y, and
 * then finishes the activity.
 */
package app.fitting3;

import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity;
import com.elrino.beauty_full.common.fitting.ui.generation.VslGenerationActivity;
import com.google.android.gms.internal.measurement.C1_2;

import app.fitting.edit.EditFittingArg;
import repository.ZalriToRepositoryImpl;
import logging.LoggerHolder;
import flow.ValueFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinishOnResult extends SuspendLambda implements Function2 {
    public final VslGenerationActivity activity;

    public FinishOnResult(VslGenerationActivity vslGenerationActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = vslGenerationActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinishOnResult(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // The cast throws ClassCastException for a non-Boolean argument. Each call builds a fresh
        // instance through create and runs it with Unit as the resume value.
        return ((FinishOnResult) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, so a failure never reaches the
        // navigation below.
        ResultKt.throwOnFailure(obj);
        ZalriToRepositoryImpl zalriToRepositoryImpl = LoggerHolder.instance;
        int i = VslGenerationActivity.defaultValue;
        String outputPath = ((UiState) ((ValueFlow) ((FittingViewModel) this.activity.viewModel.getValue()).uiStateFlow.flow).getValue()).outputPath;
        Object[] objArr = new Object[0];
        zalriToRepositoryImpl.getClass();
        ZalriToRepositoryImpl.log(objArr);
        int i3 = VslEditFittingsActivity.DEFAULT_VALUE;
        VslGenerationActivity vslGenerationActivity = this.activity;
        String inputPath = ((UiState) ((ValueFlow) ((FittingViewModel) vslGenerationActivity.viewModel.getValue()).uiStateFlow.flow).getValue()).inputPath;
        // A missing input path becomes an empty string, so EditFittingArg always receives a
        // non-null value.
        if (inputPath == null) {
            inputPath = "";
        }
        C1_2.y(vslGenerationActivity, new EditFittingArg(inputPath));
        // Finishing comes after the hand-off, so the activity is still valid when passed to
        // C1_2.y.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
