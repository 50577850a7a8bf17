/*
 * Holds three fixed stage lists and two replaceable pending lists of factories. Each pending list
 * is paired with a lazy value that FlattenLists builds from it.
 */
package app.drawing;

import java.util.List;

import lazy.Lazy;
import lazy.LazyFactory;

public final class ComponentLists {
    public final Lazy lazyFirst;
    public final Lazy lazySecond;
    public List pendingFirst;
    public List pendingSecond;
    public final List stageOneList;
    public final List stageThreeList;
    public final List stageTwoList;

    public ComponentLists(List list, List list2, List list3, List list4, List list5) {
        this.stageOneList = list;
        this.stageTwoList = list2;
        this.stageThreeList = list3;
        this.pendingFirst = list4;
        this.pendingSecond = list5;
        // Kind 0 flattens pendingFirst and kind 1 flattens pendingSecond; each flattener replaces
        // its list with an empty one once it runs.
        this.lazyFirst = LazyFactory.create(new FlattenLists(this, 0));
        this.lazySecond = LazyFactory.create(new FlattenLists(this, 1));
    }
}
