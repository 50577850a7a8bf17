/*
 * Click listener that forwards a tap to showAdThenNext on the given language activity; kind
 * selects a switch branch, and both branches make that same call.
 */
package app.beautify.click;

import android.view.View;

import app.language3.LanguageActivity;

public final class ClickHandler implements View.OnClickListener {

    public final LanguageActivity presenter;

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                presenter.showAdThenNext();
                return;
            // Kind 1, as set by the header image click, takes this branch.
            default:
                presenter.showAdThenNext();
                return;
        }
    }

    public ClickHandler(LanguageActivity languageActivity, int i) {
        kind = i;
        presenter = languageActivity;
    }
}
