/*
 * Coroutine body that runs one of four small file jobs, chosen by kind and fixed for the
 * instance's life. Kinds 0 and 2 return o_2.f applied to the File. Kind 1 deletes the File and
 * returns whether the delete succeeded. Any other kind maps a value read under the key Orientation
 * to a rotation of 0, 90, 180 or 270 degrees. create and invoke copy kind and input into a fresh
 * instance bound to the new continuation before the body runs.
 */
package app.files3;

import al.o_2;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pl.C_2;

import w2.g_2;

public final class FileOpsCoroutine extends Vk.i_2 implements Function2 {
    public final int kind;
    public final Object input;

    public FileOpsCoroutine(Object input, Tk.b continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Tk.b create(Object obj, Tk.b continuation) {
        // Input is cast by kind: it must be a File for kinds 0 to 2 and a String otherwise, or a
        // ClassCastException is thrown here.
        switch (this.kind) {
            case 0:
                return new FileOpsCoroutine((File) this.input, continuation, 0);
            case 1:
                return new FileOpsCoroutine((File) this.input, continuation, 1);
            case 2:
                return new FileOpsCoroutine((File) this.input, continuation, 2);
            default:
                return new FileOpsCoroutine((String) this.input, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        C_2 coroutineScope = (C_2) obj;
        Tk.b continuation = (Tk.b) obj2;
        switch (i) {
            case 0:
                // The scope argument is unused, and each call builds a new instance, so two runs
                // never share state.
                return new FileOpsCoroutine((File) this.input, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new FileOpsCoroutine((File) this.input, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new FileOpsCoroutine((File) this.input, continuation, 2).invokeSuspend(Unit.INSTANCE);
            default:
                return new FileOpsCoroutine((String) this.input, continuation, 3).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int degrees;
        Object obj2 = this.input;
        switch (this.kind) {
            case 0:
                Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure; no branch ever suspends,
                // so each returns its value directly.
                ResultKt.throwOnFailure(obj);
                return o_2.f((File) obj2);
            case 1:
                Uk.a coroutineSingletons2 = Uk.a.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(((File) obj2).delete());
            case 2:
                Uk.a coroutineSingletons3 = Uk.a.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return o_2.f((File) obj2);
            default:
                Uk.a coroutineSingletons4 = Uk.a.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // g_2 is built from the path string and queried with 1 and the key Orientation.
                // The returned int picks the degrees below.
                int d = new g_2((String) obj2).d(1, "Orientation");
                // 3 maps to 180, 6 to 90 and 8 to 270, and every other value to 0. For example, a
                // value of 6 returns 90.
                if (d != 3) {
                    if (d != 6) {
                        degrees = d != 8 ? 0 : 270;
                    } else {
                        degrees = 90;
                    }
                } else {
                    degrees = 180;
                }
                return new Integer(degrees);
        }
    }
}
