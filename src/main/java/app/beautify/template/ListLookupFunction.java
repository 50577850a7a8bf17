/*
 * Three-argument suspend lambda whose behavior is chosen by mode. invoke builds a fresh instance
 * with the same mode, stores its first two arguments in first and second, and runs invokeSuspend
 * at once. invokeSuspend never suspends. Mode 0 returns a copy of a BeautifyTemplateUiState with a
 * new list, and mode 1 pairs two Pairs. Any other mode flattens the items of a list of
 * StyleCategory and returns the StyleItem whose id equals a Long.
 */
package app.beautify.template;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.stylemodel.StyleCategory;
import app.stylemodel.StyleItem;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import modifier.ComposedModifierFactory;

public final class ListLookupFunction extends SuspendLambda implements ComposedModifierFactory {
    /**
     * Set by invoke on the new instance before invokeSuspend reads it. Its runtime type depends on
     * mode: a UI state, a Pair or a Long in first, and a List or a Pair in second.
     */
    public Object first;
    public Object second;
    public final int mode;

    /**
     * n is the arity handed to SuspendLambda. invoke always passes 3 and copies its own mode.
     */
    public ListLookupFunction(int n, Continuation continuation, int mode) {
        super(n, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        switch (this.mode) {
            case 0: {
                BeautifyTemplateUiState state = (BeautifyTemplateUiState) object;
                List list = (List) object2;
                // Each call gets its own instance, so first and second are never shared between
                // invocations of the same lambda.
                ListLookupFunction listLookupFunction = new ListLookupFunction(3, (Continuation) object3, 0);
                listLookupFunction.first = state;
                listLookupFunction.second = list;
                return listLookupFunction.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                Pair pair = (Pair) object;
                Pair pair2 = (Pair) object2;
                ListLookupFunction listLookupFunction = new ListLookupFunction(3, (Continuation) object3, 1);
                listLookupFunction.first = pair;
                listLookupFunction.second = pair2;
                return listLookupFunction.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Long selectedId = (Long) object;
                List list = (List) object2;
                ListLookupFunction listLookupFunction = new ListLookupFunction(3, (Continuation) object3, 2);
                listLookupFunction.first = selectedId;
                listLookupFunction.second = list;
                return listLookupFunction.invokeSuspend(Unit.INSTANCE);
            }
        }

    }

    @Override
    public final Object invokeSuspend(Object object) {

        switch (this.mode) {
            case 0 : {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure result before first or second is read. Every mode starts this
                // way.
                ResultKt.throwOnFailure(object);
                BeautifyTemplateUiState beautifyTemplateUiState = (BeautifyTemplateUiState) this.first;
                List list = (List)this.second;
                // The mask 239 leaves only the list argument as given; every other field keeps its
                // current value.
                return BeautifyTemplateUiState.captureState$default(beautifyTemplateUiState, null, null, 0, null, list, false, false, 239);


            }
            case 1 : {

                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                Pair pair = (Pair) this.first;
                Pair pair2 = (Pair)this.second;
                // The result nests the two inputs, for example ((a, b), (c, d)).
                return TuplesKt.to(pair, pair2);
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                Long selectedId = (Long) this.first;
                List categories = (List)this.second;
                // Categories are concatenated in list order, so when two categories hold the same
                // id, the item from the earlier category is returned.
                ArrayList allItems = new ArrayList();
                Iterator iterator = categories.iterator();
                while (iterator.hasNext()) {
                    CollectionsKt.addAll(allItems, ((StyleCategory)iterator.next()).items);
                }
                // first item whose id matches the selected id, or null
                Iterator itemIterator = allItems.iterator();
                while (itemIterator.hasNext()) {
                    Object candidate = itemIterator.next();
                    long itemId = ((StyleItem) candidate).itemId;
                    // A null selectedId matches nothing, so the scan ends and null is returned. An
                    // empty category list, or categories with no items, also gives null.
                    if (selectedId != null && itemId == selectedId.longValue()) {
                        return candidate;
                    }
                }
                return null;

            }
        }

    }
}
