/*
 * Concrete binding for layout_options_tools that carries no variables and observes no fields. A
 * static table maps three child ids to slots 1 to 3 of the array mapBindings fills from the root,
 * slot 0 being the root ConstraintLayout; the private constructor hands those slots to the
 * parent's fields. mDirtyFlags, read and written under synchronized(this), records pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings just clears it because nothing
 * is bound.
 */
package com.elrino.perfectme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.common.view.RoundedCornerImageView;
import com.elrino.perfectme.R;

public class LayoutOptionsToolsBindingImpl extends LayoutOptionsToolsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers must match the array indices cast in the private constructor: 1 becomes the
        // image, 2 vSelected and 3 the title text.
        sparseIntArray.put(R.id.imv_option_tools, 1);
        sparseIntArray.put(R.id.v_selected, 2);
        sparseIntArray.put(R.id.txt_title_tools, 3);
    }

    public LayoutOptionsToolsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 4 is the array size mapBindings fills: the root in slot 0 plus the three mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LayoutOptionsToolsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RoundedCornerImageView) objArr[1], (AppCompatTextView) objArr[3], (View) objArr[2]);
        // -1 sets every flag bit; invalidateAll right after narrows it to 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag left from inflation, then setRootTag records this binding on the
        // root view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step, after which hasPendingBindings reports
            // false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields exist, so a field change never calls for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
