/*
 * Builds the concrete binding for the fitting edit screen. The public constructor maps the view
 * tree into twenty-two slots; the private constructor casts them into the base class's fields,
 * keeps the ConstraintLayout root, and wraps one slot in a banner control binding. It then tags
 * the root and marks everything dirty. With no variables or observed fields, a rebind only clears
 * the dirty flag.
 */
package com.elrino.beauty_full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VslFittingActivityEditBindingImpl extends VslFittingActivityEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 3 to 21; slot 0 is the root, and slots 1 and 2 have no id entry, so
        // mapBindings fills them from the views' marker tags.
        sViewsWithIds.put(2131363375, 3);
        sViewsWithIds.put(2131362378, 4);
        sViewsWithIds.put(2131363304, 5);
        sViewsWithIds.put(2131363328, 6);
        sViewsWithIds.put(2131363336, 7);
        sViewsWithIds.put(2131363360, 8);
        sViewsWithIds.put(2131362388, 9);
        sViewsWithIds.put(2131363353, 10);
        sViewsWithIds.put(2131362364, 11);
        sViewsWithIds.put(2131363344, 12);
        sViewsWithIds.put(2131363341, 13);
        sViewsWithIds.put(2131363374, 14);
        sViewsWithIds.put(2131363190, 15);
        sViewsWithIds.put(2131362383, 16);
        sViewsWithIds.put(2131363346, 17);
        sViewsWithIds.put(2131363403, 18);
        sViewsWithIds.put(2131363098, 19);
        sViewsWithIds.put(2131363368, 20);
        sViewsWithIds.put(2131362712, 21);
    }
    // views
    @Nullable
    private final com.elrino.beauty_full.databinding.VslBeautyLayoutBannerControlBinding mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VslFittingActivityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover the root, the two tag-found views and the nineteen id entries, indices 0
        // to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private VslFittingActivityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument names its slot explicitly, for example flBannerAds is slot 1, imgClose
        // slot 11 and vpCollection slot 18.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.elrino.beauty_full.internal.ui.widget.FittingView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            );
        // flBannerAds was found by its marker tag, so that tag is cleared once mapping is done, as
        // is the root's below.
        this.flBannerAds.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 may be null if that view is absent; only when present is it wrapped by the banner
        // control binding's bind, otherwise the field stays null.
        this.mboundView1 = (bindings[2] != null) ? com.elrino.beauty_full.databinding.VslBeautyLayoutBannerControlBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so the binding starts with pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so a concurrent executeBindings cannot clear it halfway.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flag to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is tracked and no change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag only; the layout has no binding expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
