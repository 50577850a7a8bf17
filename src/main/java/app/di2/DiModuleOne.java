/*
 * Holds one static pm.a, built at class load by createModule from DispatchLambda(21).
 */
package app.di2;

import app.analytics.DispatchLambda;
import app.update.InAppUpdatePrefs;

public abstract class DiModuleOne {
    public static final pm.a module = InAppUpdatePrefs.createModule(new DispatchLambda(21));
}
