/*
 * Function0 that returns a one-element list holding the given Item. Both kind branches return the
 * same result, so kind does not change the output.
 */
package app.drawing;

import values.Item;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SingletonListProvider implements Function0 {
    public final Item value;
    public final int kind;

    public SingletonListProvider(Item item, int kind) {
        this.kind = kind;
        this.value = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CollectionsKt.listOf(this.value);
            default:
                return CollectionsKt.listOf(this.value);
        }
    }
}
