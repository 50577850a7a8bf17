/*
 * Declares a volatile shared instance slot, a static lock object and a list of listeners.
 */
package app.observer;

import app.upload.AnimationUtils2;

import java.util.ArrayList;

public final class ObserverRegistry {
    public static volatile ObserverRegistry instance;
    public static final AnimationUtils2 lock = new AnimationUtils2();
    public final ArrayList listeners = new ArrayList<>();
}
