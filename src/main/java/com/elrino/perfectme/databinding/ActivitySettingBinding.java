/*
 * Holds the settings screen's views as final fields: the header title and back icon, the premium
 * banner with its icon, title, description and arrow, and the linear layout that holds the rows.
 * The constructor only stores what the calling subclass passes in, so which view lands in which
 * field depends on that caller's argument order.
 */
package com.elrino.perfectme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Views of activity_setting: header, premium banner (unpaid users) and the row container. */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout clPremium;
    @NonNull public final ImageView imgNext;
    @NonNull public final ImageView imgPremium;
    @NonNull public final AppCompatImageView imvBack;
    @NonNull public final LinearLayout llSettingComponent;
    @NonNull public final TextView tvPremiumDes;
    @NonNull public final TextView tvPremiumTitle;
    @NonNull public final AppCompatTextView txtTitle;

    /**
     * localFieldCount goes straight to ViewDataBinding and tells it how many observed fields the
     * subclass tracks.
     */
    protected ActivitySettingBinding(Object component, View root, int localFieldCount, ConstraintLayout clPremium,
            ImageView imgNext, ImageView imgPremium, AppCompatImageView imvBack, LinearLayout llSettingComponent,
            TextView tvPremiumDes, TextView tvPremiumTitle, AppCompatTextView txtTitle) {
        super(component, root, localFieldCount);
        this.clPremium = clPremium;
        this.imgNext = imgNext;
        this.imgPremium = imgPremium;
        this.imvBack = imvBack;
        this.llSettingComponent = llSettingComponent;
        this.tvPremiumDes = tvPremiumDes;
        this.tvPremiumTitle = tvPremiumTitle;
        this.txtTitle = txtTitle;
    }
}
