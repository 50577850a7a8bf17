package app.events;

/**
 * Two kinds of install-related event: a mobile install event or custom app events.
 */
public enum InstallEventType {
    MOBILE_INSTALL_EVENT,
    CUSTOM_APP_EVENTS;
}
