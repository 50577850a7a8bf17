/*
 * Declares the typed view holder for the home slider item: five view references, two bindable
 * variables (a BannerModel and a BannerPager.ClickTryNow listener) and static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_slider_home, and
 * fills in DataBindingUtil's default component when the caller gives none. bind goes through
 * ViewDataBinding.bind with the same layout. The setters are abstract, so the concrete subclass
 * decides how a new value marks the views for rebinding. The getters only read the protected
 * fields that the subclass writes.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;
import com.elrino.perfectme.data.model.home.BannerModel;
import com.elrino.perfectme.ui.adapter.home.BannerPager;
import com.elrino.perfectme.ui.widget.CustomRoundedImageView;

public abstract class ItemSliderHomeBinding extends ViewDataBinding {
    @NonNull
    public final CustomRoundedImageView imgCategoryItem;

    @NonNull
    public final LinearLayout llTryNow;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTryNow;

    /**
     * Written by the subclass's setItem and read by getItem, by the subclass's binding pass and by
     * its click handler; null until set.
     */
    @Bindable
    protected BannerModel mItem;

    /**
     * Receives the current item when the try-now area is tapped; while it is null the subclass
     * drops the tap.
     */
    @Bindable
    protected BannerPager.ClickTryNow mItemListener;

    public ItemSliderHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CustomRoundedImageView imgCategoryItem, LinearLayout llTryNow, TextView txtSubTitle,
                                    TextView txtTitle, TextView txtTryNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCategoryItem = imgCategoryItem;
        this.llTryNow = llTryNow;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.txtTryNow = txtTryNow;
    }

    /**
     * Implementations store the value and schedule a rebind instead of touching the views
     * directly.
     */
    public abstract void setItem(@Nullable BannerModel item);

    @Nullable
    public BannerModel getItem() {
        return mItem;
    }

    public abstract void setItemListener(@Nullable BannerPager.ClickTryNow itemListener);

    @Nullable
    public BannerPager.ClickTryNow getItemListener() {
        return mItemListener;
    }

    @NonNull
    public static ItemSliderHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same result as inflate(inflater, null, false): the component overload passes a null
        // parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSliderHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSliderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSliderHomeBinding>inflateInternal(inflater, R.layout.item_slider_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSliderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSliderHomeBinding>inflateInternal(inflater, R.layout.item_slider_home, null, false, component);
    }

    public static ItemSliderHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSliderHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the generic bind is cast, so the view must have been inflated from
        // item_slider_home.
        return (ItemSliderHomeBinding)bind(component, view, R.layout.item_slider_home);
    }
}
