/*
 * Insertion-ordered map that ComponentFactory fills before taking a snapshot of it.
 */
package app.drawing;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapHolder {
    public final Map entries = new LinkedHashMap();
}
