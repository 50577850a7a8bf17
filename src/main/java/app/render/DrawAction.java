/*
 * Function1 that places the Positioner it receives at offset (0, 0) within the stored
 * ProcessState. The integer mode picks the kind of placement.
 */
package app.render;

import measure.Positioner;
import measure.ProcessState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawAction implements Function1 {
    public final ProcessState drawScope;
    public final int mode;

    public DrawAction(ProcessState processState, int mode) {
        this.mode = mode;
        this.drawScope = processState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only mode 0 calls place. Every other value, including negative ones, falls to
        // placeRelative. The argument must be a Positioner, or the cast throws.
        switch (this.mode) {
            case 0:
                Positioner.place((Positioner) obj, this.drawScope, 0, 0);
                return Unit.INSTANCE;
            default:
                Positioner.placeRelative((Positioner) obj, this.drawScope, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
