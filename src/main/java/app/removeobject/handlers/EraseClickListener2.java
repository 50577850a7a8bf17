package app.removeobject.handlers;

import android.view.View;

import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity;

/**
 * Click handler whose body only reads EraseActivity.DEFAULT_MODE and changes no state.
 */
public final class EraseClickListener2 implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only reads the activity's static mode; the click has no other effect.
        int defaultMode = EraseActivity.DEFAULT_MODE;
    }
}
