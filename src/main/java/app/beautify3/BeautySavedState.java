/*
 * Marker type that adds nothing to Parcelable.
 */
package app.beautify3;

import android.os.Parcelable;

public interface BeautySavedState
extends Parcelable {
}
