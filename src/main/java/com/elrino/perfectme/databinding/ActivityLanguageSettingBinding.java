/*
 * Keeps the language setting screen's back icon, language list and apply button, each looked up by
 * id from the root once in the constructor. It declares no variables and observes no fields, so
 * its binding hooks do nothing; SettingBinderMapper creates it for activity_language_setting.
 */
package com.elrino.perfectme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elrino.perfectme.R;

/** Views of activity_language_setting: back, the language list and the apply button. No variables. */
public class ActivityLanguageSettingBinding extends ViewDataBinding {
    @NonNull public final ImageView imvBack;
    @NonNull public final RecyclerView recyclerViewLanguageList;
    @NonNull public final TextView buttonLanguageNext;

    public ActivityLanguageSettingBinding(Object component, @NonNull View root) {
        super(component, root, 0);
        imvBack = root.findViewById(R.id.imvBack);
        recyclerViewLanguageList = root.findViewById(R.id.recyclerViewLanguageList);
        buttonLanguageNext = root.findViewById(R.id.buttonLanguageNext);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    /**
     * Returns false for every variable id, since the layout declares none.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
}
