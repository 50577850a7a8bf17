/*
 * Concrete binding for the expanded preview ratio layout, with no variables and no observed
 * fields. A static table assigns seven child ids to slots 1 to 7 of the array mapBindings fills
 * from the root, slot 0 being the root LinearLayout; the private constructor hands those slots to
 * the parent in its parameter order, which differs from slot order. Its dirty-flag methods lock on
 * this object: invalidateAll sets a flag and requests a rebind, executeBindings only clears it.
 */
package com.elrino.perfectme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.perfectme.R;

public class LayoutPhotoExpandedPreviewRatioBindingImpl extends LayoutPhotoExpandedPreviewRatioBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each slot number here must match the index cast in the private constructor; changing one
        // without the other puts views into the wrong fields or fails a cast.
        sparseIntArray.put(R.id.txt_prompt, 1);
        sparseIntArray.put(R.id.rv_ratio, 2);
        sparseIntArray.put(R.id.cl_start_expand, 3);
        sparseIntArray.put(R.id.view_shadow, 4);
        sparseIntArray.put(R.id.view_background, 5);
        sparseIntArray.put(R.id.img_ad_icon, 6);
        sparseIntArray.put(R.id.txt_start_expand, 7);
    }

    public LayoutPhotoExpandedPreviewRatioBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 8 is the array size: the root in slot 0 plus seven mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private LayoutPhotoExpandedPreviewRatioBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots go to the parent in parameter order: 3 clStartExpand, 6 imgAdIcon, 0 llRoot, 2
        // rvRatio, 1 txtPrompt, 7 txtStartExpand, 5 viewBackground, 4 viewShadow.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[3], (ImageView) objArr[6], (LinearLayout) objArr[0], (RecyclerView) objArr[2], (TextView) objArr[1], (TextView) objArr[7], (View) objArr[5], (View) objArr[4]);
        // -1 marks all bits dirty until invalidateAll below sets the flags to 1.
        this.mDirtyFlags = -1L;
        // The root is reached through the inherited llRoot field, as this class keeps no separate
        // root field.
        this.llRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole step.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requested after leaving the lock so the monitor is not held while scheduling.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields, so no change asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
