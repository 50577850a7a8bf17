/*
 * Abstract base that marks subclasses as Parcelable and leaves every Parcelable method to them.
 */
package app.model;

import android.os.Parcelable;

public abstract class ParcelableData implements Parcelable {
}
