/*
 * Maps the first onboarding page's inflated views into the parent binding, wraps two placeholder
 * views as nested bindings and tracks one dirty flag. The constructor fills a ten-slot array with
 * mapBindings. Slots 2 to 9 come from the id table, while slots 0 and 1 are not in it. After
 * casting, it clears the tags on slots 0 and 1, registers on the root and invalidates. No
 * variables or observed fields exist, so executeBindings only resets the flag.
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

public class FragmentOnboarding1BindingImpl extends FragmentOnboarding1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Covers slots 2 through 9 only; slot 1 is absent because nativeAdView is not reached by
        // id, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363135, 2);
        sViewsWithIds.put(2131363131, 3);
        sViewsWithIds.put(2131362055, 4);
        sViewsWithIds.put(2131362416, 5);
        sViewsWithIds.put(2131363296, 6);
        sViewsWithIds.put(2131363288, 7);
        sViewsWithIds.put(2131363261, 8);
        sViewsWithIds.put(2131362026, 9);
    }
    /**
     * The root ConstraintLayout from slot 0 is kept private.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1, so the binding is dirty from construction; invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentOnboarding1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the eight id slots plus slot 1 and the root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnboarding1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as follows: btnNextOnboarding 9, cardView 4, imgOb 5, nativeAdView 1, shimmer
        // 3, shimmerContainerNative 2, tvDescriptionText 8, tvTitle 6 and tvTitleText 7. Slots 3
        // and 2 are wrapped through bind, or passed as null when empty.
        super(bindingComponent, root, 0
            , (VslOnboardingNextButton) bindings[9]
            , (CardView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (FrameLayout) bindings[1]
            , bindings[3] != null ? LayoutLoadingNativeLfoAndOnbBinding.bind((View) bindings[3]) : null
            , bindings[2] != null ? LayoutLoadingNativeLfoAndOnbBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        // nativeAdView is also cleared, because like the root it was filled without the id table.
        this.nativeAdView.setTag(null);
        // Stores the binding on the root so that a later bind on this view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Answers true for any id while storing nothing.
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
            // Resetting to 0 is all that happens, so hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
