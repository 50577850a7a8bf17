/*
 * Binds the onboarding screen by finding its views once; the layout has no variables or
 * expressions to update. The constructor lets mapBindings walk the root and place views into a
 * ten-slot array, then hands the slots to the parent constructor. A dirty flag drives the rebind
 * cycle: invalidateAll marks the binding dirty and requests a rebind, and executeBindings only
 * clears the flag.
 */
package com.elrino.perfectme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;
import com.elrino.perfectme.R;

public class FragmentOnboarding4Segment1BindingImpl extends FragmentOnboarding4Segment1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 (the root) and 1 (nativeAdView)
        // are absent here, so mapBindings fills them from their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerContainerNative, 2);
        sViewsWithIds.put(R.id.shimmer, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.imgOb, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvTitleText, 7);
        sViewsWithIds.put(R.id.tvDescriptionText, 8);
        sViewsWithIds.put(R.id.btnNextOnboarding, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentOnboarding4Segment1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count, one more than the highest index used below, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnboarding4Segment1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 hold included layouts, which are wrapped in their own bindings. If either
        // is absent, null is passed instead of a binding.
        super(bindingComponent, root, 0
            , (VslOnboardingNextButton) bindings[9]
            , (CardView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (FrameLayout) bindings[1]
            , (bindings[3] != null) ? LayoutLoadingNativeLfoAndOnbBinding.bind((View) bindings[3]) : null
            , (bindings[2] != null) ? LayoutLoadingNativeLfoAndOnbBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read from the root and nativeAdView.
        this.mboundView0.setTag(null);
        this.nativeAdView.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit; any non-zero value means a rebind is pending.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so a rebind only resets the flags, after
            // which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding reads as dirty until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
