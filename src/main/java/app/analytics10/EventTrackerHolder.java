package app.analytics10;

public abstract class EventTrackerHolder {
    /**
     * The tracker shared through AnalyticsTracker's cache, read once when this class loads.
     */
    public static final EventTracker DEFAULT_CONFIG = EventTracker.Companion.getAnalyticsTracker().getTrackerCache();
}
