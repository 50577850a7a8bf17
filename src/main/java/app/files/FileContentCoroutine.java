/*
 * Suspend block that hands its file to o_2.f and returns that call's result; create builds a fresh
 * instance holding the same file, and invoke runs it immediately with Unit as the input.
 */
package app.files;

import al.o_2;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FileContentCoroutine extends SuspendLambda implements Function2 {
    public final File file;

    public FileContentCoroutine(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileContentCoroutine(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never read; the continuation argument is what create
        // binds to the new instance.
        return ((FileContentCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure delivered on entry is thrown here, before o_2.f runs.
        ResultKt.throwOnFailure(obj);
        return o_2.f(this.file);
    }
}
