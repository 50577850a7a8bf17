/*
 * Continuation for FileHelper.handleResultSegmentState. On resume it stores the value, sets the
 * sign bit of label and re-enters that method with null and itself.
 */
package app.files3;

import com.elrino.aigenerate.utils.FileHelper;

public final class HandleResultSegmentStateContinuation extends Vk.c_2 {
    public Object result;
    public int label;
    public final FileHelper this$0;

    public HandleResultSegmentStateContinuation(FileHelper fileHelper, Tk.b continuation) {
        super(continuation);
        this.this$0 = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleResultSegmentState(null, this);
    }
}
