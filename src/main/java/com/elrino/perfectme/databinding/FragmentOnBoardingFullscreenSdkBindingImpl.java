/*
 * Resolves the full-screen onboarding views into the parent binding, wrapping the two included
 * sections in their own bindings, and tracks one dirty flag. The constructor maps a five-slot
 * array, builds the nested bindings from slots 1 and 2, keeps slot 0 as the private root, clears
 * its tag, registers on the root and invalidates. With no variables or observed fields,
 * executeBindings only resets the flag.
 */
package com.elrino.perfectme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentOnBoardingFullscreenSdkBindingImpl extends FragmentOnBoardingFullscreenSdkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four ids to slots 1 through 4, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362297, 1);
        sViewsWithIds.put(2131363135, 2);
        sViewsWithIds.put(2131362968, 3);
        sViewsWithIds.put(2131362035, 4);
    }
    /**
     * The root FrameLayout from slot 0 is held privately and has no public field.
     */
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentOnBoardingFullscreenSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the four id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOnBoardingFullscreenSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 hold plain views that are each wrapped through the nested class's bind,
        // while an empty slot passes null; btnSkip is slot 4 and nativeAdView slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , bindings[1] != null ? LayoutOnboardingNoAdsBinding.bind((View) bindings[1]) : null
            , (FrameLayout) bindings[3]
            , bindings[2] != null ? LayoutLoadingOnboardingNativeFullscreenBinding.bind((View) bindings[2]) : null
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root tag after mapping has consumed it.
        this.mboundView0.setTag(null);
        // Records the binding on the root so that later lookups from that view return this
        // instance.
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
        // Every id yields true and nothing is stored.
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
            // After this, hasPendingBindings is false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
