/*
 * Marker interface for state types that must be Parcelable. It adds no members.
 */
package app.beautify.template;

import android.os.Parcelable;

public interface ParcelableState extends Parcelable {
}
