/*
 * Suspended frame for FileHelper.handleResultState: resuming stores the delivered value, flags the
 * frame and reenters that method with itself as the continuation and two null arguments.
 */
package app.files;

import com.elrino.aigenerate.utils.FileHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleResultContinuation extends ContinuationImpl {
    public FileHelper helperRef;
    public final FileHelper helper;
    public Object input;
    public int resultState;
    public Object resultValue;

    public HandleResultContinuation(FileHelper fileHelper, Continuation continuation) {
        super(continuation);
        this.helper = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Only the sign bit changes, so 0 becomes Integer.MIN_VALUE.
        this.resultState |= Integer.MIN_VALUE;
        return this.helper.handleResultState(null, null, this);
    }
}
