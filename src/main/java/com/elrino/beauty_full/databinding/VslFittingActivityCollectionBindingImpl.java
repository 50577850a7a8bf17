/*
 * Creates the concrete binding for the collection screen layout. The public constructor maps the
 * view tree into ten slots using the id table; the private constructor casts those slots into the
 * base class's fields, keeps the ConstraintLayout root in its own field, tags the root and marks
 * everything dirty. The layout binds no variables, so a rebind only clears the dirty flag.
 */
package com.elrino.beauty_full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.beauty_full.R;

public class VslFittingActivityCollectionBindingImpl extends VslFittingActivityCollectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 are filled from these ids and slot 0 is the root; tabLayout and
        // vpCollection are keyed through R.id constants, while the rest use raw values.
        sViewsWithIds.put(2131362644, 1);
        sViewsWithIds.put(2131363388, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.vpCollection, 4);
        sViewsWithIds.put(2131362314, 5);
        sViewsWithIds.put(2131362312, 6);
        sViewsWithIds.put(2131362650, 7);
        sViewsWithIds.put(2131363272, 8);
        sViewsWithIds.put(2131363271, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VslFittingActivityCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 10 must cover the root plus every index in sViewsWithIds, here 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VslFittingActivityCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are routed by field, not by index: groupHasConnect takes slot 6 while
        // groupNoConnect takes slot 5, and ivBack takes slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root, freeing the view's plain tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, which executeBindings later clears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes lock on this, so a call from another thread cannot interleave with
        // executeBindings clearing it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; the rebind only resets the flag so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
