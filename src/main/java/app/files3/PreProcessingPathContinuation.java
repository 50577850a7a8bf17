/*
 * Continuation for FileHelper.preProcessingPath, with slots for a FileHelper, two strings,
 * BitmapFactory.Options and an int, none of which this class writes.
 */
package app.files3;

import android.graphics.BitmapFactory;

import com.elrino.aigenerate.utils.FileHelper;

public final class PreProcessingPathContinuation extends Vk.c_2 {
    public FileHelper L$0;
    public String L$1;
    public String L$2;
    public BitmapFactory.Options L$3;
    public int I$0;
    public Object result;
    public int label;
    public final FileHelper this$0;

    public PreProcessingPathContinuation(FileHelper fileHelper, Tk.b continuation) {
        super(continuation);
        this.this$0 = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the low bits of label intact before preProcessingPath is
        // re-entered with nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.preProcessingPath(null, null, this);
    }
}
