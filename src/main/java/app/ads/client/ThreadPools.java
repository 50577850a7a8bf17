/*
 * Holds two shared executors created once at class load: a growing pool for general work and a
 * single-thread executor that runs tasks one at a time in submission order.
 */
package app.ads.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threading.NamedThreadFactory;

public abstract class ThreadPools {
    static {
        // A SynchronousQueue stores no tasks, so each submit needs an idle thread or starts a new
        // one. Two core threads stay alive, and extra threads end after 10 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("ClientDefault", 2));
        defaultExecutor = executor;
        singleExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle", 2));
    }

    public static final ThreadPoolExecutor defaultExecutor;
    public static final ExecutorService singleExecutor;
}
