/*
 * Handles an incoming message in the way chosen by the kind fixed at construction. Some kinds
 * reply at once with a computed value: a success flag, a CRC32 of the data, a SHA-1 of the data,
 * or a list of random UUIDs. Other kinds pass work to the session registry, store a tracked event,
 * or set a static level without replying. The default kind gathers device info on the executor and
 * disables the navigator if the task cannot be posted.
 */
package ads.engine;

import android.content.ContentValues;

import analytics.AnalyticsBundleFactory;
import com.google.android.gms.internal.measurement.Z1;
import service.ServiceLock;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;

public final class RequestDispatcher implements AdListener {

    /**
     * Chooses the branch in handle; values 0 to 8 have their own cases and any other value takes
     * the default branch.
     */
    public final int kind;

    public RequestDispatcher(int i) {
        this.kind = i;
    }

    @Override // ads.engine.AdListener
    public final void handle(AdMessage adMessage) {
        switch (this.kind) {
            case 0:
                AdParams adParams = new AdParams();
                com.google.android.gms.internal.play_billing.p0_2.p(adParams, "success", true);
                adMessage.handle(adParams).send();
                return;
            case 1:
                // Replies off the calling path: ReplyTask kind 0 sends the message's own
                // parameters back.
                AdSessionRegistry.post(new ReplyTask(adMessage, 0));
                return;
            case 2:
                EventTracker tracker = EventTracker.getInstance();
                // An event is recorded only when a schema is loaded, the message has params and
                // those params hold a payload; otherwise the message is dropped without a reply.
                if (tracker.schema != null) {
                    AdParams params = adMessage.params;
                    if (params != null) {
                        AdParams payload = params.getObject("payload");
                        if (payload != null) {
                            String requestType = payload.getString("request_type");
                            EventSchema eventSchema = (EventSchema) tracker.schema;
                            EventEntry match = null;
                            // An empty request type skips the search, so match stays null and
                            // nothing is stored. Within each entry names are checked before
                            // aliases, and the labelled break ends both loops at the first hit.
                            if (!requestType.isEmpty()) {
                                // First entry whose names or aliases contain the request type
                                entries:
                                for (EventEntry eventEntry : (ArrayList<EventEntry>) eventSchema.entries) {
                                    for (String name : eventEntry.names) {
                                        if (requestType.equals(name)) {
                                            match = eventEntry;
                                            break entries;
                                        }
                                    }
                                    for (String alias : eventEntry.aliases) {
                                        if (requestType.equals(alias)) {
                                            match = eventEntry;
                                            break entries;
                                        }
                                    }
                                }
                            }
                            if (match != null) {
                                try {
                                    // The values are built once and reused for both the insert
                                    // into the entry's table and the update for that entry.
                                    ContentValues values = EventTracker.buildValues(payload, match);
                                    EventStore.getInstance().insert(match.table, values);
                                    EventStore.getInstance().update(match, values);
                                    // busy is cleared only after both store calls return; a parse
                                    // failure leaves it as it was.
                                    tracker.busy = false;
                                } catch (NumberFormatException | NullPointerException e) {
                                    e.printStackTrace();
                                    // The log text has no space between payload and schema, e.g.
                                    // type open, payload P, version 2 gives "Error parsing
                                    // event:open PSchema version: 2  e:
                                    // java.lang.NumberFormatException", with two spaces before e.
                                    StringBuilder sb2 = new StringBuilder("Error parsing event:");
                                    sb2.append(requestType);
                                    sb2.append(" ");
                                    sb2.append(payload.toString());
                                    StringBuilder sb3 = new StringBuilder("Schema version: ");
                                    EventSchema currentSchema = (EventSchema) tracker.schema;
                                    sb3.append(currentSchema.version);
                                    sb3.append(" ");
                                    sb2.append(sb3.toString());
                                    sb2.append(" e: ");
                                    sb2.append(e.toString());
                                    AnalyticsBundleFactory.log(sb2.toString(), 0, 1, true);
                                }
                            }
                        }
                    }
                }
                return;
            case 3:
                // Writes the message's level into a shared static field; no reply is sent.
                com.google.firebase.messaging.o_2.g = adMessage.params.getInt("level");
                return;
            case 4: {
                AdParams adParams3 = new AdParams();
                String data = adMessage.params.getString("data");
                ThreadPoolExecutor executor = AdSessionRegistry.executor;
                CRC32 crc = new CRC32();
                int length = data.length();
                // CRC32.update(int) uses only the low 8 bits, so each char adds just its low byte.
                // An empty string adds nothing and yields 0.
                for (int index = 0; index < length; index++) {
                    crc.update(data.charAt(index));
                }
                // The unsigned 32-bit checksum is cast to int, so values above 0x7FFFFFFF turn
                // negative; for example, 0xCBF43926 becomes -873187034.
                com.google.android.gms.internal.play_billing.p0_2.o((int) crc.getValue(), "crc32", adParams3);
                adMessage.handle(adParams3).send();
                return;
            }
            case 5:
                AdParams adParams4 = new AdParams();
                com.google.android.gms.internal.play_billing.p0_2.k(adParams4, "sha1", AdSessionRegistry.sha1(adMessage.params.getString("data")));
                adMessage.handle(adParams4).send();
                return;
            case 6: {
                // A zero or negative number skips the loop, so no UUIDs are added before the
                // reply.
                int count = adMessage.params.getInt("number");
                AdParams adParams5 = new AdParams();
                ThreadPoolExecutor executor = AdSessionRegistry.executor;
                androidx.lifecycle.v0_2 v0_2 = new androidx.lifecycle.v0_2(9);
                for (int index = 0; index < count; index++) {
                    v0_2.s(AdSessionRegistry.randomUuid());
                }
                com.google.android.gms.internal.play_billing.p0_2.j(adParams5, "uuids", v0_2);
                adMessage.handle(adParams5).send();
                return;
            }
            case 7:
                // Kinds 7 and 8 only hand work off and never reply to the message.
                EventTracker.getInstance().schedule(new ServiceLock(20), -1L);
                return;
            case 8:
                AdParams adParams6 = adMessage.params;
                // Type and message are read on the calling thread and handed to the posted task.
                AdSessionRegistry.post(new TaskRunnable(adParams6.getString("type"), false, adParams6.getString("message"), 1));
                return;
            default:
                ReplyTask replyTask = new ReplyTask(adMessage, 1);
                // If tryPost reports failure, an error is logged and AdNavigator.disable is called
                // instead of replying.
                if (!AdSessionRegistry.tryPost(AdSessionRegistry.executor, replyTask)) {
                    Z1.j().n().g("Error retrieving device info, disabling AdColony.", 0, 0, true);
                    AdNavigator.disable();
                }
                return;
        }
    }
}
