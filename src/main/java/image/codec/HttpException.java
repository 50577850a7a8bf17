/*
 * IOException for a failed request; for example, url "u" and status 404 give the message "u,
 * status code: 404".
 */
package image.codec;

import java.io.IOException;

public final class HttpException extends IOException {
    private static final long serialVersionUID = 1L;

    public HttpException(final int statusCode, IOException cause, final String url) {
        super(url + ", status code: " + statusCode, cause);
    }
}
