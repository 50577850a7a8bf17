/*
 * Process-wide mutable globals: a scale, an enabled flag that starts true, and shared LiveData.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

public abstract class GlobalState {
    public static float scale;
    public static Boolean enabled = Boolean.TRUE;
    public static final MutableLiveData sharedState = new MutableLiveData();
}
