/*
 * Tests whether input starts with a WebP, AVIF or HEIC signature and hands the rest of the work to
 * a y_2 built with the matching MIME string. The constructor's kind picks that y_2, and d is the
 * only method whose work depends on kind. a, b and seek forward to the delegate for every kind,
 * and release does nothing.
 */
package media.image;

import H2.K_2;
import H2.u_2;

import K2.r;

import N2.i_2;

import O2.b;

import app.integration.m_2;
import app.integration.n_2;
import app.integration.o_2;
import app.integration.y_2;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class ImageFormatExtractor implements m_2 {

    /**
     * Scratch holder shared by every d call on one instance; its array a receives each peeked
     * four-byte word.
     */
    public final r buffer;
    public final y_2 delegate;
    /**
     * Fixed at construction; it picks the MIME string in the constructor and the signature test in
     * d.
     */
    public final int kind;

    @Override
    public void a(o_2 o2) {
        switch (this.kind) {
            case 0:
                this.delegate.a(o2);
                return;
            case 1:
                this.delegate.a(o2);
                return;
            default:
                this.delegate.a(o2);
                return;
        }
    }

    @Override
    public int b(n_2 n2, u_2 u2) throws K_2, i_2, b,
            EOFException, InterruptedIOException, UnsupportedEncodingException {
        switch (this.kind) {
            case 0:
                return this.delegate.b(n2, u2);
            case 1:
                return this.delegate.b(n2, u2);
            default:
                return this.delegate.b(n2, u2);
        }
    }

    @Override
    public boolean d(n_2 n2) {
        boolean found;
        switch (this.kind) {
            case 0: {
                // "RIFF" header followed by "WEBP"
                e3.i_2 input = (e3.i_2) n2;
                this.buffer.D(4);
                byte[] array = this.buffer.a;
                boolean isWebp = false;
                // Four bytes are peeked into buffer.a and compared through w() with the first
                // expected word; a mismatch returns false at once.
                input.peekFully(array, 0, 4, false);
                if (this.buffer.w() == 1380533830L) {
                    // In this branch input.a(4, false) runs between the two peeks, and only after
                    // the first word has matched.
                    input.a(4, false);
                    this.buffer.D(4);
                    input.peekFully(this.buffer.a, 0, 4, false);
                    if (this.buffer.w() == 1464156752L) {
                        isWebp = true;
                    }
                }
                return isWebp;
            }

            case 1: {
                // "ftyp" box with the "avif" brand
                e3.i_2 input = (e3.i_2) n2;
                found = false;
                // Here input.a(4, false) comes before any peek, and the two words are compared
                // back to back: first against 1718909296, then against the AVIF constant.
                input.a(4, false);
                this.buffer.D(4);
                input.peekFully(this.buffer.a, 0, 4, false);
                if (this.buffer.w() == 1718909296) {
                    this.buffer.D(4);
                    input.peekFully(this.buffer.a, 0, 4, false);
                    if (this.buffer.w() == 1635150182) {
                        found = true;
                    }
                }
                return found;
            }
            // default breaks out of the switch, so kind 2 and every other value besides 0 and 1
            // reach the HEIC test below.
            default:
        }
        // "ftyp" box with the "heic" brand
        e3.i_2 input = (e3.i_2) n2;
        found = false;
        // Same steps as the AVIF branch; only the second constant differs.
        input.a(4, false);
        this.buffer.D(4);
        input.peekFully(this.buffer.a, 0, 4, false);
        if (this.buffer.w() == 1718909296) {
            this.buffer.D(4);
            input.peekFully(this.buffer.a, 0, 4, false);
            if (this.buffer.w() == 1751476579) {
                found = true;
            }
        }
        return found;
    }

    @Override
    public void release() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public void seek(long j, long j2) {
        switch (this.kind) {
            case 0:
                this.delegate.seek(j, j2);
                return;
            case 1:
                this.delegate.seek(j, j2);
                return;
            default:
                this.delegate.seek(j, j2);
                return;
        }
    }

    private void initHook() {
    }

    private void releaseHook() {
    }

    private void finishHook() {
    }

    public ImageFormatExtractor(int i) {

        // A value other than 1 or 2, including 0, takes the default and gets the image/webp
        // delegate.
        this.kind = i;
        switch (i) {
            case 1:
                // Each instance builds its own r(4), so instances never share a buffer.
                this.buffer = new r(4);
                this.delegate = new y_2(-1, -1, "image/avif");
                return;
            case 2:
                this.buffer = new r(4);
                this.delegate = new y_2(-1, -1, "image/heif");
                return;
            default:
                this.buffer = new r(4);
                this.delegate = new y_2(-1, -1, "image/webp");
        }
    }
}
