/*
 * Initializer for the lazy values in ComponentLists: kind 0 drains pendingFirst, and any other
 * kind drains pendingSecond. Each element of the pending list must be a Function0 that returns a
 * List. The results are concatenated in list order into a new ArrayList, and the pending field is
 * then replaced with an empty list.
 */
package app.drawing;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class FlattenLists implements Function0 {
    public final ComponentLists owner;
    public final int kind;

    public FlattenLists(ComponentLists owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Runs every pending factory once, collects their results and clears the pending list.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ComponentLists componentLists = this.owner;
                List list = componentLists.pendingFirst;
                ArrayList arrayList = new ArrayList();
                // The size is read once before the loop. For example, two factories returning [a]
                // and [b, c] give [a, b, c].
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // A factory whose result is not a List throws ClassCastException here, and the
                    // pending field is then left uncleared.
                    CollectionsKt.addAll(arrayList, (List) ((Function0) list.get(i)).invoke());
                }
                // After this, a second invoke finds an empty list and returns an empty ArrayList.
                componentLists.pendingFirst = CollectionsKt.emptyList();
                return arrayList;
            default:
                ComponentLists componentLists2 = this.owner;
                List list2 = componentLists2.pendingSecond;
                ArrayList arrayList2 = new ArrayList();
                int size2 = list2.size();
                for (int i = 0; i < size2; i++) {
                    CollectionsKt.addAll(arrayList2, (List) ((Function0) list2.get(i)).invoke());
                }
                componentLists2.pendingSecond = CollectionsKt.emptyList();
                return arrayList2;
        }
    }
}
