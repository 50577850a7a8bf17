/*
 * Binds the not-detected panel without variables. mapBindings puts the root in slot 0 and the
 * imgDetectFail image in slot 1, and the constructor passes that image to the parent class.
 * setVariable refuses every id, and executeBindings has no work to do.
 */
package com.elrino.removeobject.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.removeobject.R;

/** Variable-free binding; slot 0 is the root, the views with ids follow. */
public class VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl extends VslRemoveObjectLayoutRemoveObjNotDetectObjBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgDetectFail, 1);
    }

    public VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the one view with an id. Adding an id to sViewsWithIds means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests a first rebind, which here only runs the empty executeBindings.
        invalidateAll();
    }

    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
