/*
 * Coroutine body that writes a Bitmap as JPEG at quality 100 into the folder returned by
 * FileHelper.INSTANCE.getFolderInCache and returns the file's absolute path. create and invoke
 * copy the bitmap, folder and name into a fresh instance for each run. Any throwable, checked ones
 * included, leaves invokeSuspend unwrapped.
 */
package app.files3;

import android.graphics.Bitmap;

import com.elrino.aigenerate.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pl.C_2;

public final class SaveBitmapToFileCoroutine extends Vk.i_2 implements Function2 {
    public final String $folder;
    public final String $name;
    public final Bitmap $bitmap;

    /**
     * Parameter order is bitmap, folder, name; create passes them back in that same order, so
     * swapping the two strings would change where the file lands.
     */
    public SaveBitmapToFileCoroutine(Bitmap bitmap, String str, String str2, Tk.b continuation) {
        super(2, continuation);
        this.$folder = str;
        this.$name = str2;
        this.$bitmap = bitmap;
    }

    @Override
    public final Tk.b create(Object obj, Tk.b continuation) {
        String str = this.$name;
        return new SaveBitmapToFileCoroutine(this.$bitmap, this.$folder, str, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapToFileCoroutine) create((C_2) obj, (Tk.b) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            FileOutputStream fileOutputStream;
            Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // The file name comes from C3.a.h given a builder holding image_, then the name, then
            // .jpg.
            File file = new File(FileHelper.INSTANCE.getFolderInCache(this.$folder), C3.a.h(new StringBuilder("image_"), this.$name, ".jpg"));
            Bitmap bitmap = this.$bitmap;
            // Opened without append, so an existing file of the same name is truncated.
            fileOutputStream = new FileOutputStream(file);
            try {
                // If compress throws, the finally still hands the stream and that throwable to
                // e.a.d before it propagates. On success, e.a.d gets the stream and null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    e.a.d(fileOutputStream, th);
                }
            }
            e.a.d(fileOutputStream, null);
            return file.getAbsolutePath();
        } catch (Throwable thrown) {
            // Routes everything through sneakyThrow, so a FileNotFoundException from the stream
            // constructor escapes without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
