/*
 * Saved state for a suspended ResumeHost.resume call; resuming records the result, sets label's
 * top bit and calls resume again with itself.
 */
package app.resume;

import android.content.Context;

public final class HostResumeContinuation
extends Vk.c_2 {
    public ResumeHost savedHost;
    public Context context;
    public Object result;
    public int label;
    public final ResumeHost host;

    public HostResumeContinuation(ResumeHost resumeHost, Vk.c_2 completion) {
        super(completion);
        this.host = resumeHost;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.host.resume(null, this);
    }
}
