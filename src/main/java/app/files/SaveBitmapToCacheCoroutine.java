/*
 * Suspend block that writes a bitmap as a JPEG named image_ plus the file name plus .jpg into a
 * folder from FileHelper.getFolderInCache and returns the file's absolute path. create copies
 * bitmap, folder and name into a fresh instance, and invoke runs it immediately with Unit. Any
 * throwable, checked or not, leaves through rethrow unwrapped.
 */
package app.files;

import android.graphics.Bitmap;

import com.elrino.aigenerate.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapToCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final String fileName;
    public final String folder;

    /**
     * Folder comes before file name here, the order create passes them in.
     */
    public SaveBitmapToCacheCoroutine(Bitmap bitmap, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.folder = str;
        this.fileName = str2;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveBitmapToCacheCoroutine(this.bitmap, this.folder, this.fileName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapToCacheCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Unit unit;
            ResultKt.throwOnFailure(obj);
            // For example, folder "edits" and fileName "42" give image_42.jpg inside the cache
            // folder for "edits".
            File file = new File(FileHelper.INSTANCE.getFolderInCache(this.folder), "image_" + this.fileName + ".jpg");
            Bitmap bitmap = this.bitmap;
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Quality 100 is the top of the 0 to 100 range that compress accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // On failure the stream is closed with the throwable attached, so an error from
                // close is added as suppressed and the original cause is the one thrown.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, th);
                }
            }
            // The stream is closed before the path is returned.
            CloseableKt.closeFinally(fileOutputStream, null);
            return file.getAbsolutePath();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is.
        throw (T) thrown;
    }
}
