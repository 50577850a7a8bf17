/*
 * Declares the data-binding holder for the layout_options_tools layout: a RoundedCornerImageView,
 * an AppCompatTextView title and a plain view held as vSelected. The class is abstract; its static
 * bind and inflate overloads pass through DataBindingUtil's default component to ViewDataBinding,
 * and the data-binding library supplies the concrete instance for this layout id, such as the
 * shown LayoutOptionsToolsBindingImpl, which is cast back here.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.common.view.RoundedCornerImageView;
import com.elrino.perfectme.R;

public abstract class LayoutOptionsToolsBinding extends ViewDataBinding {
    @NonNull
    public final RoundedCornerImageView imvOptionTools;
    @NonNull
    public final AppCompatTextView txtTitleTools;
    @NonNull
    public final View vSelected;

    /**
     * The int goes to ViewDataBinding as its count of observed local fields;
     * LayoutOptionsToolsBindingImpl passes 0.
     */
    public LayoutOptionsToolsBinding(Object obj, View view, int i, RoundedCornerImageView roundedCornerImageView, AppCompatTextView appCompatTextView, View view2) {
        super(obj, view, i);
        this.imvOptionTools = roundedCornerImageView;
        this.txtTitleTools = appCompatTextView;
        this.vSelected = view2;
    }

    public static LayoutOptionsToolsBinding bind(@NonNull View view) {
        // Uses whatever component DataBindingUtil has set as default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOptionsToolsBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an already inflated view against R.layout.layout_options_tools with the given
        // component; the view must come from that layout for the cast to hold.
        return (LayoutOptionsToolsBinding) bind(obj, view, R.layout.layout_options_tools);
    }

    @NonNull
    public static LayoutOptionsToolsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, through the deprecated overload below.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOptionsToolsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutOptionsToolsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal inflates the layout, attaches it when z is true and returns its binding,
        // which is cast to this type.
        return (LayoutOptionsToolsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_options_tools, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static LayoutOptionsToolsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Same as the four-argument inflate with no parent and attach set to false.
        return (LayoutOptionsToolsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_options_tools, null, false, obj);
    }
}
