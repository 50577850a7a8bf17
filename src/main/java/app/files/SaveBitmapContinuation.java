/*
 * Suspended frame for the beautify_template FileHelper.saveBitmapToFile: resuming stores the
 * value, flags the frame and reenters that method with all three other arguments null.
 */
package app.files;

import com.elrino.beautify_template.internal.utils.FileHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveBitmapContinuation extends ContinuationImpl {
    public final FileHelper helper;
    public int resultState;
    public Object resultValue;

    public SaveBitmapContinuation(FileHelper fileHelper, Continuation continuation) {
        super(continuation);
        this.helper = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Only the sign bit is set; the lower bits survive.
        this.resultState |= Integer.MIN_VALUE;
        return this.helper.saveBitmapToFile(null, null, null, this);
    }
}
