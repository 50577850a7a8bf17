/*
 * Callback contract taking an action context, a reply message and a raw parameter map.
 */
package ads.engine;

import java.util.Map;

public interface ActionHandler {
    void handle(
        ActionContext request,
        AdMessage responder,
        Map parameters);
}
