package app.ads.client;

/**
 * Produces a ResultHandle for a given session id string.
 */
public interface SessionFactory {
    ResultHandle createHandle(String sessionId);
}
