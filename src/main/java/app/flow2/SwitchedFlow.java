/*
 * Wraps an upstream ClothesFlow so that collecting it first wraps the downstream collector in a
 * FittingService or a MappingCollector picked by mode. Upstream then collects into that wrapper.
 * No state is kept between collections: each call builds a new wrapper.
 */
package app.flow2;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

import app.beauty.FittingService;

import flowmapping.MappingCollector;

import flow.ClothesFlow;
import flow.Flow;
import flow.FlowCollector;

public final class SwitchedFlow implements Flow {
    // Selects which collector wraps the downstream collector.
    public final int mode;
    public final ClothesFlow upstream;

    public SwitchedFlow(ClothesFlow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 uses a FittingService with argument 26. Modes 1 and 2 use a MappingCollector with
        // arguments 1 and 3. Every other mode, negatives included, falls to the default, a
        // MappingCollector with argument 13.
        switch (mode) {
            case 0: {
                FittingService fittingService = new FittingService(collector, 26);
                // Reports whatever upstream collect itself returned.
                return upstream.collect(fittingService, continuation);
            }
            case 1: {
                MappingCollector mappingCollector = new MappingCollector(collector, 1);
                return upstream.collect(mappingCollector, continuation);
            }
            case 2: {
                MappingCollector mappingCollector = new MappingCollector(collector, 3);
                return upstream.collect(mappingCollector, continuation);
            }
            default: {
                MappingCollector mappingCollector = new MappingCollector(collector, 13);
                return upstream.collect(mappingCollector, continuation);
            }
        }
    }
}
