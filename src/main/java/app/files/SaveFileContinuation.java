/*
 * Suspended frame for the beautify_template FileHelper's saveFileFromResponseBody, reached through
 * its static access method; resuming reenters it with this frame and null arguments.
 */
package app.files;

import com.elrino.beautify_template.internal.utils.FileHelper;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveFileContinuation extends ContinuationImpl {
    public final FileHelper helper;
    public Object result;
    public int resultState;

    public SaveFileContinuation(FileHelper fileHelper, Continuation continuation) {
        super(continuation);
        this.helper = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        Object saved = FileHelper._access$saveFileFromResponseBody_0E7RQCE(this.helper, null, null, this);
        // A suspension marker is passed up unchanged; any other value is boxed in kotlin.Result
        // for the caller.
        return saved == CoroutineSingletons.COROUTINE_SUSPENDED ? saved : new Result(saved);
    }
}
