package app.ads.client;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * Lets an object write itself to a JsonWriter, leaving any IOException to the caller.
 */
public interface JsonSerializable {
    void writeJson(JsonWriter writer) throws IOException;
}
