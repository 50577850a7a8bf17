/*
 * Suspended frame for FileHelper.preProcessingPath; along with the result it keeps the decode
 * options and the source and target paths across suspensions, and resuming reenters that method
 * with itself.
 */
package app.files;

import android.graphics.BitmapFactory;

import com.elrino.aigenerate.utils.FileHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreProcessPathContinuation extends ContinuationImpl {
    public FileHelper helperRef;
    public final FileHelper helper;
    public BitmapFactory.Options options;
    public int resultState;
    public Object resultValue;
    public int resultState2;
    public String sourcePath;
    public String targetPath;

    public PreProcessPathContinuation(FileHelper fileHelper, Continuation continuation) {
        super(continuation);
        this.helper = fileHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The resume flag goes into resultState2, not resultState; only the sign bit is set, so a
        // stored 3 becomes 0x80000003.
        this.resultState2 |= Integer.MIN_VALUE;
        return this.helper.preProcessingPath(null, null, this);
    }
}
