/*
 * Typed holder for the start-editing home item: an ImageView, a TextView and static factories,
 * with no bindable variables. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.item_start_edit_home, and uses DataBindingUtil's default component when none is passed.
 * bind casts the result of ViewDataBinding.bind for that same layout.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;

public abstract class ItemStartEditHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivStartEditing;

    @NonNull
    public final TextView tvStartEditing;

    /**
     * Receives views already resolved by the subclass; _localFieldCount is handed on unchanged to
     * ViewDataBinding.
     */
    public ItemStartEditHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView ivStartEditing, TextView tvStartEditing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStartEditing = ivStartEditing;
        this.tvStartEditing = tvStartEditing;
    }

    @NonNull
    public static ItemStartEditHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and no attach, so the returned root has no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStartEditHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStartEditHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemStartEditHomeBinding>inflateInternal(inflater, R.layout.item_start_edit_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemStartEditHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return ViewDataBinding.<ItemStartEditHomeBinding>inflateInternal(inflater, R.layout.item_start_edit_home, null, false, component);
    }

    public static ItemStartEditHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStartEditHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to have been inflated from item_start_edit_home.
        return (ItemStartEditHomeBinding)bind(component, view, R.layout.item_start_edit_home);
    }
}
