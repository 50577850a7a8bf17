/*
 * Holds the home screen's views for data binding, each found by id from the root once in the
 * constructor and kept in a final field. It declares no variables and observes no fields, so every
 * binding hook does nothing and no binding is ever pending; HomeBinderMapper creates it for
 * activity_home.
 */
package com.elrino.perfectme.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elrino.perfectme.R;

/** Views of activity_home: the home list, the "enhance now" button and its shadow, settings and premium icons. No variables. */
public class ActivityHomeBinding extends ViewDataBinding {
    @NonNull public final RecyclerView rvHome;
    @NonNull public final View vBackgroundEnhanceNow;
    @NonNull public final View vShadow;
    @NonNull public final ImageView imgSetting;
    @NonNull public final ImageView imgPremium;

    /**
     * The 0 passed up is the number of observed fields.
     */
    public ActivityHomeBinding(Object component, @NonNull View root) {
        super(component, root, 0);
        // Each lookup searches only root and its descendants.
        rvHome = root.findViewById(R.id.rv_home);
        vBackgroundEnhanceNow = root.findViewById(R.id.v_background_enhance_now);
        vShadow = root.findViewById(R.id.v_shadow);
        imgSetting = root.findViewById(R.id.img_setting);
        imgPremium = root.findViewById(R.id.img_premium);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
}
