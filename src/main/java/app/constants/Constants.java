/*
 * Holds two shared static modules. Each is built by InAppUpdatePrefs.createModule from a
 * ModuleSetupDispatcher, one with 11 and one with 12.
 */
package app.constants;

import app.callback.ModuleSetupDispatcher;

import app.ui.common2.InAppUpdatePrefs;

public abstract class Constants {
    public static final pm.a firstModule = InAppUpdatePrefs.createModule(new ModuleSetupDispatcher(11));
    public static final pm.a secondModule = InAppUpdatePrefs.createModule(new ModuleSetupDispatcher(12));
}
