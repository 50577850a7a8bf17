/*
 * Copies the fields of a ToolUiModel into an icon, a background image, a name and a colored tag,
 * and reports taps on the whole row to a SelectToolListener. Each setter ORs a bit into
 * mDirtyFlags (0x1 for the listener, 0x2 for the item) and requests a rebind; invalidateAll sets
 * 0x4. executeBindings snapshots and clears the bits under the lock. It rewrites the item views
 * for 0x2 or 0x4 and attaches the row click listener only for 0x4. A tap arrives in
 * _internalCallbackOnClick, which hands the listener the item current at that moment.
 */
package com.elrino.perfectme.databinding;

import callback.OnClickCallback;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.ui.adapter.home.ToolAdapter;
import com.elrino.perfectme.ui.adapter.home.model.ToolUiModel;

import id.OnClickCallbackListener;

public class ItemToolHomeBindingImpl extends ItemToolHomeBinding implements OnClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are located by id; all five slots of the bindings array come from views the
        // layout marks for binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback2;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemToolHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemToolHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: imgTool is slot 4, txtNameTool slot 1 and
        // txtTagTool slot 3, while slot 0 is the root and slot 2 the background image.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.imgTool.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.txtNameTool.setTag(null);
        this.txtTagTool.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickCallback(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x4, which both masks in executeBindings include,
                // so everything is rebound.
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
        // Id 2 maps to the listener and 1 to the item. A value of the wrong type throws
        // ClassCastException at the cast, and unknown ids return false.
        if (2 == variableId) {
            setItemListener((com.elrino.perfectme.ui.adapter.home.ToolAdapter.SelectToolListener) variable);
        }
        else if (1 == variableId) {
            setItem((com.elrino.perfectme.ui.adapter.home.model.ToolUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ToolUiModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItemListener(@Nullable ToolAdapter.SelectToolListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            // A listener change alone causes no view work, since 0x1 matches neither mask; the
            // click handler picks up the new listener at tap time.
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
            // Snapshot and reset happen under one lock, so bits set by a concurrent setter survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemName = 0;
        int itemBackGroundType = 0;
        int itemIcon = 0;
        int itemTextColorType = 0;
        int itemTextType = 0;
        com.elrino.perfectme.ui.adapter.home.model.ToolUiModel item = mItem;

        // Example: after setItem the flags are 0x2, and 0x2 & 0x6 is 2, so the five values are
        // re-read. With a null item they all stay 0 and are still applied below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.backGroundType
                    itemBackGroundType = item.getBackGroundType();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.textColorType
                    itemTextColorType = item.getTextColorType();
                    // read item.textType
                    itemTextType = item.getTextType();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // image binding adapter
            android.support.v4.media.session.a.n(this.imgTool, itemIcon);
            android.support.v4.media.session.a.n(this.mboundView2, itemBackGroundType);
            this.txtNameTool.setText(itemName);
            // textColorType goes to setTextColor as a color int, while name and textType go to
            // setText(int), which treats them as string resource ids.
            this.txtTagTool.setTextColor(itemTextColorType);
            this.txtTagTool.setText(itemTextType);
        }
        // Skipped after setItem alone (0x2 & 0x4 is 0); runs on the first pass and after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elrino.perfectme.ui.adapter.home.ToolAdapter.SelectToolListener itemListener = mItemListener;
        com.elrino.perfectme.ui.adapter.home.model.ToolUiModel item = mItem;
        // The item may be null and is still passed on; sourceId and the clicked view are ignored.
        if (itemListener != null) {
            itemListener.onSelectTool(item);
        }
    }
}
