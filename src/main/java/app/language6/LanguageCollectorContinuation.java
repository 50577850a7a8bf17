/*
 * Continuation for a suspending emit on ValueCollector that keeps the collector, a state label and
 * the latest result. On resumption it stores the result, sets the sign bit of label and calls emit
 * again with itself.
 */
package app.language6;

import C8.ValueCollector;

import Tk.Continuation;

import Vk.ContinuationBase;

public final class LanguageCollectorContinuation extends ContinuationBase {
    public final ValueCollector collector;
    public int label;
    public Object result;

    public LanguageCollectorContinuation(ValueCollector valueCollector, Continuation continuation) {
        super(continuation);
        this.collector = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
