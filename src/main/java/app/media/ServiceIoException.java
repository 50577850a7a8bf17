/*
 * IOException that keeps a numeric error code next to its wrapped cause.
 */
package app.media;

import java.io.IOException;

public final class ServiceIoException extends IOException {
    public final int errorCode;

    public ServiceIoException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
