/*
 * LRU cache of Resource values keyed by CacheKey. It weighs each entry by the size the Resource
 * reports. When an entry is evicted, it hands that Resource to the recycler of the attached
 * ResourceEngine.
 */
package app.cache;

import app.engine.Resource;
import app.engine.ResourceEngine;
import app.key.CacheKey;
import app.lru.LruCache;

public final class EntryCache extends LruCache {
    public ResourceEngine cache;

    public EntryCache(long size, int i) {
        super(size, i);
    }

    @Override // LruCache
    public final int getSize(Object item) {
        Resource resource = (Resource) item;
        // A null value still counts as size 1, so it takes up room in the budget.
        return resource == null ? 1 : resource.getSize();
    }

    @Override // LruCache
    public final void onItemEvicted(Object keyObject, Object valueObject) {
        CacheKey key = (CacheKey) keyObject;
        Resource oldValue = (Resource) valueObject;
        ResourceEngine engine = this.cache;
        // Until the cache field is assigned, evictions recycle nothing; a null value is skipped
        // too.
        if (engine == null || oldValue == null) {
            return;
        }
        engine.resourceRecycler.recycle(oldValue, true);
    }
}
