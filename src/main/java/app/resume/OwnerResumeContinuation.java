/*
 * Saved state for a suspended ResumeOwner.resume call; on resume it stores the result, flags
 * label's top bit and re-enters resume.
 */
package app.resume;

public final class OwnerResumeContinuation
extends Vk.c_2 {
    public ResumeOwner savedOwner;
    public Object result;
    public int label;
    public final ResumeOwner owner;

    public OwnerResumeContinuation(ResumeOwner resumeOwner, Vk.c_2 completion) {
        super(completion);
        this.owner = resumeOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
