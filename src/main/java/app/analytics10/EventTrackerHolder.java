package app.analytics10;

public abstract class EventTrackerHolder {
    /**
     * Created once when this class loads and shared by every caller.
     */
    public static final EventTracker DEFAULT_CONFIG = EventTracker.Companion.create();
}
