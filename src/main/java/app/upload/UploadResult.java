/*
 * Upload outcomes, each with a fixed integer code from 0 to 3.
 */
package app.upload;

public enum UploadResult {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int value;

    UploadResult(int value) {
        this.value = value;
    }
}
