/*
 * Continuation for the static ResumeFlow.resume: on resume it records the result, sets label's top
 * bit and re-enters resume with itself, alongside the flow it was created for.
 */
package app.resume;

import app.ads6.OnlyId;

public final class FlowResumeContinuation
extends Vk.c_2 {
    public ResumeFlow savedFlow;
    public OnlyId params;
    public Object result;
    public int label;
    public final ResumeFlow flow;

    public FlowResumeContinuation(ResumeFlow resumeFlow, Vk.c_2 completion) {
        super(completion);
        this.flow = resumeFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ResumeFlow.resume(this.flow, null, null, 0, false, this);
    }
}
