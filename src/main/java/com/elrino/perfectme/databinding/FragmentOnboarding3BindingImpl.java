/*
 * Concrete binding for fragment_onboarding_3. The constructor maps the inflated tree into a
 * four-slot array and passes the slots to the parent's fields, wrapping the two included layouts
 * in their own bindings. A single dirty-flag word tracks rebinding; executeBindings only clears
 * it, because no variables drive any view.
 */
package com.elrino.perfectme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;

public class FragmentOnboarding3BindingImpl extends FragmentOnboarding3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 and 2 hold included layouts and slot 3 holds the ad frame; slot 0 is the root
     * FrameLayout, which is not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.full_screen_default_view, 1);
        sViewsWithIds.put(R.id.shimmer_container_native, 2);
        sViewsWithIds.put(R.id.native_ad_view, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentOnboarding3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array, indexes 0 to 3, from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnboarding3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is wrapped only if its slot is non-null; otherwise the field is
        // null.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? com.elrino.perfectme.databinding.LayoutOnboardingNoAdsBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.FrameLayout) bindings[3]
            , (bindings[2] != null) ? com.elrino.perfectme.databinding.LayoutLoadingOnboardingNativeFullscreenBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock that executeBindings also uses, then
                // requests a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Clearing the flags is all that is needed, since no expressions are bound; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with all bits set so the binding reads as pending until invalidateAll narrows it to
     * 0x1 or executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
