/*
 * Three callbacks, one each for start, finish and failure, and each is given a String.
 */
package app.callback2;

public interface StatusCallback {
    void onStarted(String value);

    void onFinished(String value);

    void onFailed(String value);
}
