/*
 * Function0 that holds a photo-selection activity and a kind number and, when invoked, works on
 * that activity's configLazy value.
 */
package app.beautify.selectphoto;

import com.elrino.beauty_full.common.beautify.template1.ui.photo.BeautifySelectPhotoActivity;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectProvider implements Function0 {
    /**
     * 0 and 1 have their own cases; any other value takes the default branch, which does the same.
     */
    public final int kind;
    public final BeautifySelectPhotoActivity activity;

    public PhotoSelectProvider(BeautifySelectPhotoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Every branch reads the lazily created value, which never has the expected type here.
    @Override
    public final Object invoke() {
        BeautifySelectPhotoActivity host;
        switch (this.kind) {
            case 0:
                host = this.activity;
                int i = BeautifySelectPhotoActivity.DEFAULT_FLAG;
                // Reading the value first means any error raised while producing it surfaces
                // before the ClassCastException.
                Object obj = host.configLazy.getValue();
                throw new ClassCastException();
            case 1:
                host = this.activity;
                int i2 = BeautifySelectPhotoActivity.DEFAULT_FLAG;
                Object obj2 = host.configLazy.getValue();
                throw new ClassCastException();
            default:
                host = this.activity;
                int i3 = BeautifySelectPhotoActivity.DEFAULT_FLAG;
                Object obj3 = host.configLazy.getValue();
                throw new ClassCastException();
        }
    }
}
