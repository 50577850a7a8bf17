/*
 * Keeps the slider item's views in step with its BannerModel and forwards try-now taps to the
 * listener. Each setter records what changed as a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views tied to them. Bit 0x1 marks the listener, 0x2 the item and 0x4 a full refresh. The
 * constructor sets 0x4 through invalidateAll, so the first pass also attaches the click listener.
 * A tap on llTryNow arrives in _internalCallbackOnClick, which reads the listener and item current
 * at that moment.
 */
package com.elrino.perfectme.databinding;

import callback.OnClickCallback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;
import com.elrino.perfectme.data.model.home.BannerModel;
import com.elrino.perfectme.ui.adapter.home.BannerPager;

import id.OnClickCallbackListener;

public class ItemSliderHomeBindingImpl extends ItemSliderHomeBinding implements OnClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // txt_try_now is located by id into slot 5 of the six-slot bindings array, because
        // executeBindings binds nothing to it; slots 0 to 4 hold the root and the bound views.
        sViewsWithIds.put(R.id.txt_try_now, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemSliderHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSliderHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elrino.perfectme.ui.widget.CustomRoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the views that receive bound values; txtTryNow, located by id, is
        // left alone.
        this.imgCategoryItem.setTag(null);
        this.llTryNow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtSubTitle.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickCallback(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced. 0x4 still rebinds
                // both the item views and the click listener, because both masks in
                // executeBindings include it.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids 2 and 1 are the same numbers the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing; a value of the wrong type throws ClassCastException
        // at the cast.
        if (2 == variableId) {
            setItemListener((BannerPager.ClickTryNow) variable);
        }
        else if (1 == variableId) {
            setItem((BannerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BannerModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read the title, subtitle and background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItemListener(@Nullable BannerPager.ClickTryNow ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            // Bit 0x1 alone causes no view update in executeBindings, because the click handler
            // reads mItemListener when the tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemTitle = 0;
        int itemSubTitle = 0;
        int itemBackground = 0;
        com.elrino.perfectme.data.model.home.BannerModel item = mItem;

        // 0x6 matches an item change or a full refresh. With a null item, all three values stay 0
        // and those zeros are still passed to the views below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.background
                    itemBackground = item.getBackground();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // image binding adapter
            android.support.v4.media.session.a.n(this.imgCategoryItem, itemBackground);
            this.txtSubTitle.setText(itemSubTitle);
            this.txtTitle.setText(itemTitle);
        }
        // Only the full-refresh bit attaches the click listener. Example: after setItem alone the
        // flags are 0x2, and 0x2 & 0x4 is 0, so this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llTryNow.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elrino.perfectme.ui.adapter.home.BannerPager.ClickTryNow itemListener = mItemListener;
        com.elrino.perfectme.data.model.home.BannerModel item = mItem;
        // A null item is still forwarded; only a missing listener drops the tap. sourceId and the
        // clicked view are not used.
        if (itemListener != null) {
            itemListener.onClickTryNow(item);
        }
    }
}
