/*
 * Suspend block that deletes one file and returns the outcome of File.delete boxed as a Boolean;
 * create copies the file into a fresh instance, and invoke runs that instance at once with Unit.
 */
package app.files;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public DeleteFileCoroutine(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteFileCoroutine(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result handed in on entry is rethrown here, so the file is not touched in that
        // case.
        ResultKt.throwOnFailure(obj);
        // False is returned whenever the file was not deleted, including when it did not exist.
        return Boolean.valueOf(this.file.delete());
    }
}
