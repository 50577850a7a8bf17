/*
 * Immutable holder of a string, two ints, a flag, a bitmap and two callback objects. Its
 * a(Context) method passes the context and all seven values, in constructor order, to
 * sg.bigo.ads.a.c_2.a.
 */
package sg.bigo.ads.a;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public final class a_2 {
    public final String a;
    private final int b;
    private final int c;
    private final boolean d;
    private final Bitmap e;
    private final c_2 f;
    private final b g;

    public a_2(String a, int b, int c, boolean d, Bitmap e, c_2 f, b g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public final void a(Context context) {
        sg.bigo.ads.a.c_2.a(context, a, b, c, d, e, f, g);
    }

    /**
     * Builder whose defaults are 0, 0, true and a null bitmap. For example, setting only field a
     * makes a() produce a_2(a, 0, 0, true, null, b, c), with b and c still null.
     */
    public static final class a {
        public String a;
        public c_2 b;
        public b c;
        private Bitmap g;
        private int d = 0;
        private int e = 0;
        private boolean f = true;

        /**
         * Maps builder fields to constructor slots out of name order: d and e become the ints, and
         * b and c become the callbacks.
         */
        public final a_2 a() {
            return new a_2(a, d, e, f, g, b, c);
        }
    }

    public interface c_2 {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();
    }

    public interface b {
        void a(Context p0, String p1, int p2, @Nullable String p3);

        void a(String p0, String p1, String p2);
    }
}
