/*
 * Contract for writing an entry under a CacheKey through a DataWriter and for looking up the File
 * that holds it.
 */
package app.cache;

import app.engine.DataWriter;
import app.key.CacheKey;

import java.io.File;

public interface DiskCache {
    void store(CacheKey key, DataWriter writer);

    File getFile(CacheKey key);
}
