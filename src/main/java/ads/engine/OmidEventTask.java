/*
 * Runnable that delivers one named event with a float value to an ad session's measurement. When
 * the id matches the holder's current session it sends through that session; otherwise it looks
 * the id up in the store's session map and uses that session's OmidManager.
 */
package ads.engine;

import com.google.android.gms.internal.measurement.Z1;

import java.util.Map;

public final class OmidEventTask implements Runnable {
    public final AdSessionHolder host;
    public final String sessionId;
    public final String eventName;
    public final float value;

   public OmidEventTask(AdSessionHolder holder, String sessionId, String eventName, float value) {
      this.host = holder;
      this.sessionId = sessionId;
      this.eventName = eventName;
      this.value = value;
   }

    @Override
    public final void run() {
        AdSessionHolder adSessionHolderVar = this.host;
        // Comparing against the holder's current id avoids a store lookup for the common case.
        if (this.sessionId.equals(adSessionHolderVar.session.currentId)) {
            adSessionHolderVar.session.sendEvent(this.eventName, this.value);
        } else {
            AdSession adSession = (AdSession) ((Map) Z1.j().k().sessions).get(this.sessionId);
            OmidManager omidManager;
            // An unknown id or a session without a manager drops the event silently.
            if (adSession != null) {
                omidManager = adSession.getOmidManager();
            } else {
                omidManager = null;
            }
            if (omidManager != null) {
                omidManager.sendEvent(this.eventName, this.value);
            }
        }
    }
}
