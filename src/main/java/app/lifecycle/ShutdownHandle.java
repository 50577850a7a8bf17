/*
 * Contract for a component that reports whether it runs and can be shut down.
 */
package app.lifecycle;

public abstract interface ShutdownHandle {
    boolean isRunning();
    void shutdown();
}
