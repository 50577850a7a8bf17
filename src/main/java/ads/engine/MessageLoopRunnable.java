/*
 * Runs one of two tasks against a MessageQueue2, chosen by kind: kind 0 dispatches pending
 * messages until the queue has stayed empty for 60 seconds, then clears the owner's processing
 * flag; any other kind cancels and drops the owner's timeout future when the owner is not running.
 */
package ads.engine;

import com.google.android.gms.internal.measurement.Z1;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsBundleFactory;
import text.ParcelWriter;

public final class MessageLoopRunnable implements Runnable {
   public final int kind;
   public final MessageQueue2 owner;

   public MessageLoopRunnable(MessageQueue2 owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void run() {
      int k = kind;
      switch (k) {
         case 0:
            do {
               try {
                  AdParams msg;
                  // The poll waits up to 60 seconds, and a null result means nothing arrived in
                  // that time, which ends this inner loop.
                  while ((msg = (AdParams)owner.pendingMessages.poll(60L, TimeUnit.SECONDS)) != null) {
                     MessageQueue2.dispatch(owner, msg);
                  }

                  // Rechecking under the queue's lock means a message added after the timeout
                  // keeps the loop going.
                  synchronized (owner.pendingMessages) {
                     if (owner.pendingMessages.peek() == null) {
                        owner.processing = false;
                        return;
                     }
                  }
               } catch (InterruptedException e) {
                  // An interruption is logged and polling restarts rather than ending the loop.
                  String msg = ParcelWriter.builder("Native messages thread was interrupted: ").append(e.toString()).toString();
                  AnalyticsBundleFactory.log(msg, 0, 0, true);
               }
            } while(true);
         // Kind 0 never falls through to here, because its loop only ends by returning.
         default:
            Z1.u();
            if (!owner.isRunning()) {
               Future watchdog = owner.timeoutFuture;
               if (watchdog != null) {
                  if (!watchdog.isCancelled()) {
                     // Passing false lets a watchdog that is already running finish.
                     owner.timeoutFuture.cancel(false);
                  }

                  owner.timeoutFuture = null;
               }
            }
      }
   }
}
