/*
 * Runnable whose behaviour is picked by kind at construction. Kind 0 replies to the stored message
 * with that message's own parameters. Any other kind collects device info: the base info always
 * comes first, and each of two sources is either read directly or queued as a delayed fetch. It
 * then merges every collected parameter set into one and posts a follow-up task carrying this task
 * and the merged result.
 */
package ads.engine;

import com.google.android.gms.internal.measurement.Z1;
import device.DeviceInfoCollector;
import updates.UpdateParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;

public final class ReplyTask implements Runnable {
    public final int kind;
    public final AdMessage responder;

    public ReplyTask(AdMessage adMessage, int i) {
        this.kind = i;
        this.responder = adMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AdMessage adMessage = this.responder;
                adMessage.handle(adMessage.params).send();
                return;
            default:
                DeviceInfoCollector collector = Z1.j().l();
                // The list starts with the base info, so it is the first element passed to the
                // merge.
                ArrayList arrayList = new ArrayList<>(Collections.singletonList(collector.baseInfo()));
                TaskBatch pending = new TaskBatch(0);
                // Sources that are not ready yet are fetched with a 2 second timeout
                if (((UpdateParamsBuilder) collector.firstSource).busy) {
                    arrayList.add(collector.firstSourceInfo());
                } else {
                    pending.add(new DelayedFetch(collector, 2000L, 0));
                }
                if (((UpdateParamsBuilder) collector.secondSource).busy) {
                    arrayList.add(collector.secondSourceInfo());
                } else {
                    pending.add(new DelayedFetch(collector, 2000L, 1));
                }
                // When both sources were read directly, nothing is queued and awaitResults is
                // skipped, so there is no wait.
                if (!pending.tasks.isEmpty()) {
                    arrayList.addAll(pending.awaitResults());
                }
                // Base info and any directly read or awaited results are combined into a single
                // parameter set.
                AdParams merged = com.google.android.gms.internal.play_billing.p0_2.h((AdParams[]) arrayList.toArray(new AdParams[0]));
                AdSessionRegistry.post(new TaskRunnable(2, this, merged));
                return;
        }
    }
}
