/*
 * Suspend block that reads the EXIF Orientation tag of the image at path and turns it into a
 * rotation in degrees, returned as an Integer; create copies the path into a fresh instance that
 * invoke runs immediately.
 */
package app.files;

import androidx.exifinterface.media.ExifInterface;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ExifOrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;

    public ExifOrientationCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExifOrientationCoroutine(this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExifOrientationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int d;
        // Only values 3, 6 and 8 rotate, giving 180, 90 and 270; any other value, such as 2 or 5,
        // gives 0.
        try {
            // A missing tag yields the default 1 and so 0 degrees, while a read failure leaves as
            // an UncheckedIOException.
            d = new ExifInterface(this.path).getAttributeInt("Orientation", 1);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // Maps the EXIF orientation value to a rotation in degrees
        return new Integer(d != 3 ? d != 6 ? d != 8 ? 0 : 270 : 90 : 180);
    }
}
