package app.state;

import androidx.lifecycle.N_2;

/**
 * Process-wide mutable state; the fields are not synchronized.
 */
public abstract class GlobalState {
    public static float scale;
    public static Boolean enabled = Boolean.TRUE;
    public static final N_2 sharedState = new N_2();
}
