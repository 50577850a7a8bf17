/*
 * Continuation for FileHelper.saveBitmapToFile. On resume it records the value, sets label's sign
 * bit and calls saveBitmapToFile again with three nulls and itself, returning that call's result
 * unchanged.
 */
package app.files3;

import com.elrino.aigenerate.utils.FileHelper;

public final class SaveBitmapContinuation extends Vk.c_2 {
    public Object result;
    public int label;
    public final FileHelper this$0;

    public SaveBitmapContinuation(FileHelper fileHelper, Tk.b continuation) {
        super(continuation);
        this.this$0 = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveBitmapToFile;
        saveBitmapToFile = this.this$0.saveBitmapToFile(null, null, null, this);
        return saveBitmapToFile;
    }
}
