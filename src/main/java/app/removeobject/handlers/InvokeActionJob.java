/*
 * Coroutine body that passes a stored string to an ActionFunction and completes with Unit, with no
 * suspension point in between.
 */
package app.removeobject.handlers;

import app.beauty.ui.ActionFunction;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import jvminternal.ContinuationImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scopes.CoroutineScope;

public final class InvokeActionJob extends ContinuationImpl implements Function2 {
    public final ActionFunction action;
    public final String argument;

    public InvokeActionJob(ActionFunction actionFunction, String str, Continuation continuation) {
        super(2, continuation);
        this.action = actionFunction;
        this.argument = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeActionJob(this.action, this.argument, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InvokeActionJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure result, so the action never runs in that case.
        ResultKt.throwOnFailure(obj);
        this.action.invoke(this.argument);
        return Unit.INSTANCE;
    }
}
