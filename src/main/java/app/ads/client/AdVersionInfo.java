/*
 * Parcelable record of an SDK version: two version numbers, two flags and a version string. The
 * four-argument constructor builds that string and delegates to the five-argument one.
 * writeToParcel writes the string as field 2 and the four values as fields 3 to 6.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import helpers.ParcelWriter;

import parcelio.HashCombiner;

public final class AdVersionInfo extends safeparcel.BaseParcelable {
    public final int majorVersion;
    public final int minorVersion;
    public final boolean releaseFlag;
    public final boolean testFlag;
    public final String versionString;

    @NonNull
    public static final Parcelable.Creator<AdVersionInfo> CREATOR = new com.facebook.login.g_2(23);

    public AdVersionInfo(int majorVersion, int minorVersion, boolean releaseFlag, boolean testFlag) {
        // The version string ends in "0" when releaseFlag is true and in "1" when it is false.
        this(ParcelWriter.newBuilder(majorVersion, minorVersion, "afma-sdk-a-v", ".", ".").append(releaseFlag ? "0" : "1").toString(), majorVersion, minorVersion, releaseFlag, testFlag);
    }

    public AdVersionInfo(String versionString, int majorVersion, int minorVersion, boolean releaseFlag, boolean testFlag) {
        super(0);
        this.versionString = versionString;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.releaseFlag = releaseFlag;
        this.testFlag = testFlag;
    }

    public static AdVersionInfo createDefault() {
        // Uses the same number for major and minor version, with releaseFlag true, so the string
        // ends in "0".
        return new AdVersionInfo(12451000, 12451000, true, false);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObject needs the position returned here to close the object, so every field write
        // must fall between these two calls.
        int start = HashCombiner.beginObject(parcel, 20293);
        HashCombiner.writeString(parcel, 2, versionString);
        // Each header is written immediately before its writeInt, and the two booleans are written
        // as the int 1 or 0.
        HashCombiner.writeHeader(parcel, 3, 4);
        parcel.writeInt(majorVersion);
        HashCombiner.writeHeader(parcel, 4, 4);
        parcel.writeInt(minorVersion);
        HashCombiner.writeHeader(parcel, 5, 4);
        parcel.writeInt(releaseFlag ? 1 : 0);
        HashCombiner.writeHeader(parcel, 6, 4);
        parcel.writeInt(testFlag ? 1 : 0);
        HashCombiner.finishObject(parcel, start);
    }
}
