/*
 * Continuation for FileHelper's saveFileFromResponseBody, reached through a static accessor called
 * with the helper, two nulls and itself. If the call returns the suspension marker, it is passed
 * on unchanged. Any other value is wrapped in a kotlin Result before returning.
 */
package app.files3;

import com.elrino.aigenerate.utils.FileHelper;

import kotlin.Result;

public final class SaveFileFromResponseBodyContinuation extends Vk.c_2 {
    public Object result;
    public int label;
    public final FileHelper this$0;

    public SaveFileFromResponseBodyContinuation(FileHelper fileHelper, Tk.b continuation) {
        super(continuation);
        this.this$0 = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveFileFromResponseBody = FileHelper._access$saveFileFromResponseBody_0E7RQCE(this.this$0, null, null, this);
        return saveFileFromResponseBody == Uk.a.COROUTINE_SUSPENDED ? saveFileFromResponseBody : new Result(saveFileFromResponseBody);
    }
}
