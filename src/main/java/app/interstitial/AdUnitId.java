/*
 * Marker type that extends Parcelable and declares no methods of its own.
 */
package app.interstitial;

import android.os.Parcelable;

public interface AdUnitId extends Parcelable {
}
