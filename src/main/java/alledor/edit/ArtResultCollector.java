/*
 * Runs as a two-argument suspend lambda that hands each received String, together with the
 * activity and a new ArtCallback, to the view model's process call, then completes with Unit
 * without suspending. invoke goes through create, which builds a fresh instance and stores the
 * value in input, and then runs invokeSuspend on that copy, so each call works on its own instance
 * rather than on the original.
 */
package alledor.edit;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

import com.elrino.art.internal.ui.activity.VslArtActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArtResultCollector extends ContinuationImpl implements Function2 {
    public final VslArtActivity activity;
    public Object input;

    public ArtResultCollector(VslArtActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ArtResultCollector collector = new ArtResultCollector(activity, continuation);
        collector.input = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ArtResultCollector) create((String) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed result before any work is done.
        ResultKt.throwOnFailure(result);
        String input = (String) this.input;
        int defaultValue = VslArtActivity.DEFAULT_VALUE;
        VslArtActivity activity = this.activity;
        activity.getViewModel().process(activity, input, new ArtCallback(activity, 1));
        return Unit.INSTANCE;
    }
}
