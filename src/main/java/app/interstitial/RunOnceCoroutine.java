/*
 * Coroutine body that runs its action at most once across every instance sharing the same
 * AtomicBoolean, without suspending.
 */
package app.interstitial;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import pl.C_2;

public final class RunOnceCoroutine
        extends SuspendLambda
        implements Function2 {

    public final AtomicBoolean started;

    public final Function0 action;

    @Override
    public Continuation create(Object obj, Continuation completion) {
        // Passing the same flag, not a new one, keeps the once-only rule across instances.
        return new RunOnceCoroutine(started, action, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((RunOnceCoroutine) create((C_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // compareAndSet flips false to true atomically, so only the first of concurrent starts
        // sees true; if the action then throws, the flag stays set and the action is not retried
        // here.
        if (started.compareAndSet(false, true)) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }

    public RunOnceCoroutine(AtomicBoolean atomicBoolean, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.started = atomicBoolean;
        this.action = function0;
    }
}
