/*
 * Carries the collector, label and result between calls to emit. invokeSuspend records the result
 * and passes this object back into emit with null.
 */
package app.fitting.edit;

import flowmapping.MappingCollector;

public final class EmitContinuationP extends Vk.c_2 {
    public final MappingCollector collector;
    public int label;
    public Object result;

    public EmitContinuationP(MappingCollector mappingCollector, Tk.b continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After this OR, label is always negative, and its low 31 bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
