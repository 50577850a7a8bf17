/*
 * Typed holder for the home tool item: three views, bindable ToolUiModel and
 * ToolAdapter.SelectToolListener variables, and static factories. The inflate overloads use
 * R.layout.item_tool_home through ViewDataBinding.inflateInternal and fill in DataBindingUtil's
 * default component. bind casts the result of ViewDataBinding.bind for the same layout. The
 * abstract setters leave rebinding to the subclass, and the getters read the protected fields it
 * writes.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;
import com.elrino.perfectme.ui.adapter.home.ToolAdapter;
import com.elrino.perfectme.ui.adapter.home.model.ToolUiModel;

public abstract class ItemToolHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgTool;

    @NonNull
    public final TextView txtNameTool;

    @NonNull
    public final TextView txtTagTool;

    /**
     * Supplies the tool's icon, background, name, tag text and tag color in the subclass's binding
     * pass; while it is null, those reads fall back to 0.
     */
    @Bindable
    protected ToolUiModel mItem;

    /**
     * Receives the current item when the row root is tapped; while it is null, taps are dropped.
     */
    @Bindable
    protected ToolAdapter.SelectToolListener mItemListener;

    public ItemToolHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatImageView imgTool, TextView txtNameTool, TextView txtTagTool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgTool = imgTool;
        this.txtNameTool = txtNameTool;
        this.txtTagTool = txtTagTool;
    }

    /**
     * Implementations store the model and mark it dirty for the next binding pass instead of
     * updating the views at once.
     */
    public abstract void setItem(@Nullable ToolUiModel item);

    @Nullable
    public ToolUiModel getItem() {
        return mItem;
    }

    public abstract void setItemListener(@Nullable ToolAdapter.SelectToolListener itemListener);

    @Nullable
    public ToolAdapter.SelectToolListener getItemListener() {
        return mItemListener;
    }

    @NonNull
    public static ItemToolHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToolHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemToolHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemToolHomeBinding>inflateInternal(inflater, R.layout.item_tool_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemToolHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        return ViewDataBinding.<ItemToolHomeBinding>inflateInternal(inflater, R.layout.item_tool_home, null, false, component);
    }

    public static ItemToolHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemToolHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the view must come from item_tool_home.
        return (ItemToolHomeBinding)bind(component, view, R.layout.item_tool_home);
    }
}
