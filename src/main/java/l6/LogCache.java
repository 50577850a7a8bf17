/*
 * Holds one process-wide set of message texts that LottieLog has already logged.
 */
package l6;

import java.util.HashSet;

public final class LogCache {
    public static final HashSet<String> loggedMessages = new HashSet<>();
}
