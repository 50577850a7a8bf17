/*
 * Mutable int count bundled with a ReentrantLock; the class itself never takes the lock.
 */
package app.cache;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
}
