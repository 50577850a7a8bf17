/*
 * Implements b with a behaviour picked by the int mode: mode 0, used by the shared instance b_3,
 * returns the loaded value unchanged, while any other mode takes a ByteBuffer out of the loaded
 * value and wraps its bytes in a z_2.
 */
package Ge;

import Be.z_2;

import Fe.h_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import se.i_2;

import ue.y_2;

public final class e_2
implements b {
    public static final e_2 b_3 = new e_2(0);
    public final int a;

    public e_2(int mode) {
        this.a = mode;
    }

    @Override
    public final y_2 d(y_2 loaded, i_2 options) {
        switch (this.a) {
            case 0:
                return loaded;
            default: {
                // A read-only view gets its own position and limit, so reading it leaves the
                // source buffer's cursor where it was.
                ByteBuffer byteBuffer = ((h_2) ((Fe.c_2) loaded.get()).a.b).a.d.asReadOnlyBuffer();
                AtomicReference bufferRef = Oe.b.a;
                D3.d safeArray;
                if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
                    safeArray = new D3.d(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
                } else {
                    safeArray = null;
                }
                byte[] bytes;
                // Reuse the backing array only when it covers the whole buffer, otherwise copy
                if (safeArray != null && safeArray.b_3 == 0 && safeArray.c == ((byte[]) safeArray.d).length) {
                    // This array is the buffer's own storage, so it is shared with the buffer
                    // rather than copied.
                    bytes = byteBuffer.array();
                } else {
                    ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
                    // Copies from index 0 up to the limit, regardless of the current position; a
                    // limit of 10 gives a 10-byte array.
                    bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                }
                return new z_2(bytes);
            }
        }
    }
}
