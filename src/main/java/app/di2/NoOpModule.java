/*
 * AppEventLogger implementation that declares no members of its own.
 */
package app.di2;

import app.events.AppEventLogger;

public final class NoOpModule implements AppEventLogger {
}
