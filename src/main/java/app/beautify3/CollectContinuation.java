/*
 * Saved state for a suspended ReportCollector.emit call; on resume it stores the result, sets
 * label's top bit and calls emit again with itself.
 */
package app.beautify3;

public final class CollectContinuation
extends Vk.c_2 {
    public Object result;
    public int label;
    public sl.i_2 upstream;
    public final ReportCollector collector;

    public CollectContinuation(ReportCollector reportCollector, Tk.b continuation) {
        super(continuation);
        this.collector = reportCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
