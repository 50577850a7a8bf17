/*
 * Click callback that passes its stored UiStyleModel to the stored one-argument action and returns
 * Unit.
 */
package app.beautify.template;

import app.beauty2.UiStyleModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAction implements Function0 {


    public final int kind;
    public final Function1 action;
    public final UiStyleModel item;

    public ClickAction(Function1 action, UiStyleModel item,int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1, and any other value, all reach the same action call, so kind does not
        // change behavior here.
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }

        }
        this.action.invoke(this.item);
        return Unit.INSTANCE;

    }
}
