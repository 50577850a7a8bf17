/*
 * Handles a chosen StyleItem by recording analytics and then starting a fitting generation when
 * that is possible. create stores the item in L$0, and invoke runs invokeSuspend, which reads it
 * back. A "generate_result" timer is started and a "generate" event is logged. If there is an
 * input path and the network is available, a GenerateFittingJob is launched in a scope derived
 * from the view model. Otherwise generation is switched off and the failure is logged.
 */
package app.fitting3;

import android.content.Context;

import androidx.lifecycle.j0_2;

import app.analytics4.EventTimer;
import app.analytics4.EventTracker;
import app.binding.AppSupport;
import app.stylemodel.StyleItem;
import app.upload.AnalyticsTracker;
import coroutine.CoroutineBuilders;
import coroutine.DispatcherProvider;
import scheduling.CoroutineContextHolder;
import scheduling.IoDispatcher;
import scope.CloseableScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GenerateResultCollector extends SuspendLambda implements Function2 {
    /**
     * Holds the StyleItem for this run, set by create and cast back in invokeSuspend.
     */
    public Object L$0;
    public final FittingViewModel viewModel;
    public final Context context;

    public GenerateResultCollector(FittingViewModel fittingViewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = fittingViewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        GenerateResultCollector generateResultCollector = new GenerateResultCollector(this.viewModel, this.context, continuation);
        // Without this assignment invokeSuspend would read a null item and fail when it reaches
        // styleItem.categoryId.
        generateResultCollector.L$0 = obj;
        return generateResultCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((GenerateResultCollector) create((StyleItem) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair[] pairs = new Pair[5];
        StyleItem styleItem = (StyleItem) this.L$0;
        FittingViewModel fittingViewModel = this.viewModel;
        // The input path is read once here, so the launched job gets this snapshot even if the UI
        // state changes later.
        String inputPath = ((UiState) fittingViewModel.uiState.getValue()).inputPath;
        AnalyticsTracker tracker = EventTimer.tracker;
        // The timer is started before the event is sent, so a later "generate_result" measurement
        // counts from this tap.
        tracker.timer().start("generate_result");
        pairs[0] = TuplesKt.to("feature_name", "fitting");
        pairs[1] = TuplesKt.to("sdk_version", "1.3.1-alpha08");
        pairs[2] = TuplesKt.to("option", styleItem.categoryId);
        pairs[3] = TuplesKt.to("style", styleItem.name);
        // Reports the time elapsed since the separate "generate" timer, not the timer started
        // above.
        pairs[4] = TuplesKt.to("time_to_action", tracker.timer().elapsedSince("generate"));
        EventTracker.logEvent("generate", pairs);
        // Because && short-circuits, the network is not checked when inputPath is null. Both the
        // missing-input case and the offline case take the else branch.
        if (inputPath != null && AppSupport.isNetworkAvailable(this.context)) {
            CloseableScope scope = j0_2.j(fittingViewModel);
            CoroutineContextHolder defaultDispatcher = DispatcherProvider.defaultDispatcher;
            // run the generation job on the IO dispatcher
            CoroutineBuilders.launch(scope, IoDispatcher.instance, null, (s, c) -> new GenerateFittingJob(fittingViewModel, styleItem, inputPath).run((Continuation) c), 2);
        } else {
            // No job is launched here. The generation request is cleared and the result is logged
            // as "failed", with the same "no_internet_connection" reason for both causes.
            fittingViewModel.requestGeneration(false);
            fittingViewModel.logGenerateResult(styleItem, "failed", "no_internet_connection");
        }
        return Unit.INSTANCE;
    }
}
