/*
 * Lists the permission kinds the app asks for, each tied to a title, an explanation string and an
 * illustration. Parcelling writes only the constant's name, and CREATOR rebuilds the constant from
 * that name with valueOf.
 */
package com.elrino.common.permission

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elrino.common.R

enum class PermissionRequest(
    @StringRes val title: Int,
    @StringRes val content: Int,
    @DrawableRes val image: Int
) : Parcelable {
    CAMERA(
        R.string.permission_title_camera,
        R.string.permission_explain_camera,
        R.drawable.img_permission_camera_dialog
    ),

    STORAGE(
        R.string.permission_title_photo,
        R.string.permission_explain_photo,
        R.drawable.img_permission_foder_dialog
    ),

    NOTIFICATION(
        R.string.permission_title_notification,
        R.string.permission_explain_notification,
        R.drawable.img_permission_notification_dialog
    );

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it. A null string or an unknown name
     * makes createFromParcel throw.
     */
    companion object CREATOR : Parcelable.Creator<PermissionRequest> {
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int) =
            arrayOfNulls<PermissionRequest>(size)
    }
}
