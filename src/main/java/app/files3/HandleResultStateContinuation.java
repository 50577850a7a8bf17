/*
 * Continuation for FileHelper.handleResultState. invokeSuspend saves the resumed value, sets
 * label's sign bit and calls handleResultState with two nulls and this object. L$0 and L$1 are
 * never written here.
 */
package app.files3;

import com.elrino.aigenerate.utils.FileHelper;

public final class HandleResultStateContinuation extends Vk.c_2 {
    public FileHelper L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final FileHelper this$0;

    public HandleResultStateContinuation(FileHelper fileHelper, Tk.b continuation) {
        super(continuation);
        this.this$0 = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleResultState(null, null, this);
    }
}
