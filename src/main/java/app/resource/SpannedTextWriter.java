/*
 * Performs one action per call of a, chosen by the kind set in the constructor. Kind 3 turns the
 * lines listed in the argument into Bundles carrying text, span data, layout values and an
 * optional PNG image, marshals them through a Parcel, and passes the bytes plus a computed time to
 * objects reached through the stored h2_2. Any other kind calls the argument's a method with
 * payload, intValue and longValue.
 */
package app.resource;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;

import com.google.android.gms.internal.ads.Fh_2;
import com.google.android.gms.internal.ads.Io;
import com.google.android.gms.internal.ads.JE;
import com.google.android.gms.internal.ads.KE;
import com.google.android.gms.internal.ads.Qh_2;
import com.google.android.gms.internal.ads.Ql_2;
import com.google.android.gms.internal.ads.Ru;
import com.google.android.gms.internal.ads.Tu;
import com.google.android.gms.internal.ads.Yg_2;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.ci_2;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.ki_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.nf_2;
import com.google.android.gms.internal.ads.ok_2;
import com.google.android.gms.internal.ads.ti_2;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

public final class SpannedTextWriter implements ok_2, Ql_2 {
    /**
     * Fixed per instance; a compares it only with 0 and 3, so kinds 1 and 4 and any value given to
     * the int constructor take the same path as 0.
     */
    public final int kind;
    public int intValue;
    public long longValue;
    /**
     * Holds a URL, a JE or an h2_2 depending on the constructor, and stays null for the
     * int-and-long and int-only constructors.
     */
    public Object payload;

    public SpannedTextWriter(int intValue, URL url, long longValue) {
        this.kind = 0;
        this.intValue = intValue;
        this.payload = url;
        this.longValue = longValue;
    }

    public SpannedTextWriter(int intValue, long longValue) {
        this.kind = 1;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    public SpannedTextWriter(h2_2 h2, long j, int i) {
        this.kind = 3;
        this.payload = h2;
        this.longValue = j;
        this.intValue = i;
    }

    public SpannedTextWriter(JE je, int intValue, long longValue, long unusedValue) {
        this.kind = 4;
        this.payload = je;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    /**
     * Leaves intValue, longValue and payload at 0, 0 and null, so a passes a null payload on for
     * any kind other than 3.
     */
    public SpannedTextWriter(int i) {
        this.kind = i;
    }

    @Override // com.google.android.gms.internal.ads.ok_2
    public void a(Object obj) {
        int i = this.kind;
        if (i == 0) {
            ((KE) obj).a((JE) this.payload, this.intValue, this.longValue);
            return;
        }
        if (i != 3) {
            ((KE) obj).a((JE) this.payload, this.intValue, this.longValue);
            return;
        }
        c2_2 result = (c2_2) obj;
        h2_2 target = (h2_2) this.payload;
        nf_2.q(target.h);
        Tu textLines = result.a;
        // Presized to the line count, with one Bundle added per line in iteration order.
        ArrayList bundles = new ArrayList(textLines.size());
        Ru iterator = textLines.listIterator(0);
        while (iterator.hasNext()) {
            Yg_2 line = (Yg_2) iterator.next();
            Bundle bundle = new Bundle();
            CharSequence text = line.a;
            // A null text leaves out both the text key and every span entry for that line.
            if (text != null) {
                bundle.putCharSequence(Yg_2.q, text);
                // Spans come only from Spanned text, through four passes over the whole range, one
                // per span class; Fh_2.a receives the text, the span, a type number from 1 to 4
                // and an extra Bundle, which is null for Qh_2 spans.
                if (text instanceof Spanned) {
                    Spanned spanned = (Spanned) text;
                    ArrayList spanBundles = new ArrayList();
                    for (ci_2 ciSpan : spanned.getSpans(0, spanned.length(), ci_2.class)) {
                        Bundle spanBundle = new Bundle();
                        spanBundle.putString(ci_2.c, ciSpan.a);
                        spanBundle.putInt(ci_2.d, ciSpan.b);
                        spanBundles.add(Fh_2.a(spanned, ciSpan, 1, spanBundle));
                    }
                    for (ki_2 kiSpan : spanned.getSpans(0, spanned.length(), ki_2.class)) {
                        Bundle spanBundle = new Bundle();
                        spanBundle.putInt(ki_2.d, kiSpan.a);
                        spanBundle.putInt(ki_2.e, kiSpan.b);
                        spanBundle.putInt(ki_2.f, kiSpan.c);
                        spanBundles.add(Fh_2.a(spanned, kiSpan, 2, spanBundle));
                    }
                    for (Qh_2 qhSpan : spanned.getSpans(0, spanned.length(), Qh_2.class)) {
                        spanBundles.add(Fh_2.a(spanned, qhSpan, 3, null));
                    }
                    for (ti_2 tiSpan : spanned.getSpans(0, spanned.length(), ti_2.class)) {
                        Bundle spanBundle = new Bundle();
                        spanBundle.putString(ti_2.b, tiSpan.a);
                        spanBundles.add(Fh_2.a(spanned, tiSpan, 4, spanBundle));
                    }
                    // The span list key is written only when a span was found, so plain text
                    // carries no empty list.
                    if (!spanBundles.isEmpty()) {
                        bundle.putParcelableArrayList(Yg_2.r, spanBundles);
                    }
                }
            }
            // Unlike the text and the image, these layout values are written for every line
            // whatever they hold.
            Layout.Alignment alignment = line.b;
            bundle.putSerializable(Yg_2.s, alignment);
            Layout.Alignment secondAlignment = line.c;
            bundle.putSerializable(Yg_2.t, secondAlignment);
            float lineE = line.e;
            bundle.putFloat(Yg_2.v, lineE);
            int lineF = line.f;
            bundle.putInt(Yg_2.w, lineF);
            int lineG = line.g;
            bundle.putInt(Yg_2.x, lineG);
            float lineH = line.h;
            bundle.putFloat(Yg_2.y, lineH);
            int lineI = line.i;
            bundle.putInt(Yg_2.z, lineI);
            int lineL = line.l;
            bundle.putInt(Yg_2.A, lineL);
            float lineM = line.m;
            bundle.putFloat(Yg_2.B, lineM);
            float lineJ = line.j;
            bundle.putFloat(Yg_2.C, lineJ);
            float lineK = line.k;
            bundle.putFloat(Yg_2.D, lineK);
            // These two keys get the same fixed values for every line instead of anything read
            // from the line.
            bundle.putBoolean(Yg_2.F, false);
            bundle.putInt(Yg_2.E, -16777216);
            int lineN = line.n;
            bundle.putInt(Yg_2.G, lineN);
            float lineO = line.o;
            bundle.putFloat(Yg_2.H, lineO);
            int lineP = line.p;
            bundle.putInt(Yg_2.I, lineP);
            Bitmap lineBitmap = line.d;
            // Only lines with an image get a byte entry; PNG is lossless, so the quality argument
            // 0 does not lower the result, and nf_2.R receives the flag returned by compress.
            if (lineBitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                nf_2.R(lineBitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
                bundle.putByteArray(Yg_2.u, stream.toByteArray());
            }
            bundles.add(bundle);
        }
        // The outer Bundle holds the per-line list under "c" and result.c under "d"; only the
        // marshalled byte array is kept, so the Parcel is recycled as soon as it is read.
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("c", bundles);
        bundle2.putLong("d", result.c);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle2);
        byte[] marshall = parcel.marshall();
        parcel.recycle();
        // The marshalled length is passed to io.h with the bytes, to n0.c with io, and later to
        // n0.a.
        int length = marshall.length;
        Io io = target.c;
        io.h(length, marshall);
        n0_2 n0 = target.a;
        n0.c(length, io);
        long j = result.b;
        long j2 = this.longValue;
        // If result.b equals Long.MIN_VALUE + 1, longValue alone is used and nf_2.R is given
        // whether target.h.r is Long.MAX_VALUE; otherwise result.b is added to longValue when r is
        // Long.MAX_VALUE, or to r when it is not. For example, result.b 500 and longValue 1000
        // give 1500 when r is Long.MAX_VALUE, and r 200 gives 700.
        if (j == -9223372036854775807L) {
            nf_2.R(target.h.r == Long.MAX_VALUE);
            j = j2;
        } else if (target.h.r == Long.MAX_VALUE) {
            j = j2 + j;
        } else {
            j += target.h.r;
        }
        // Bit 0 of intValue is forced on, so 4 is passed as 5 and 5 stays 5.
        n0.a(j, this.intValue | 1, length, 0, null);
    }
}
