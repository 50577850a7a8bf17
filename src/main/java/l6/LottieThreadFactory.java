/*
 * Creates named, non-daemon, maximum-priority threads.
 */
package l6;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public LottieThreadFactory() {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager == null ? Thread.currentThread().getThreadGroup() : securityManager.getThreadGroup();
        // poolNumber is shared by all factories, while threadNumber belongs to each factory. Names
        // run lottie-1-thread-1, lottie-1-thread-2, and then lottie-2-thread-1 for the next
        // factory.
        this.namePrefix = "lottie-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String str = this.namePrefix + this.threadNumber.getAndIncrement();
        // A stack size of 0 lets the VM choose its default.
        Thread thread = new Thread(this.group, runnable, str, 0);
        thread.setDaemon(false);
        thread.setPriority(10);
        return thread;
    }
}
