/*
 * Suspend block that passes its file to o_2.f and returns whatever that call returns; create
 * copies the file into a fresh instance, and invoke runs that instance right away with Unit.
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

public final class FileBytesCoroutine extends SuspendLambda implements Function2 {
    public final File file;

    public FileBytesCoroutine(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileBytesCoroutine(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Matches Function2's two arguments: the first is cast to CoroutineScope but otherwise
        // unused, the second becomes the continuation.
        return ((FileBytesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result delivered on entry is rethrown before the file is passed on.
        ResultKt.throwOnFailure(obj);
        return o_2.f(this.file);
    }
}
