/*
 * Groups the preferences, Gson, Context and remote-config dependencies that the beauty use cases
 * read from a single object.
 */
package app.beauty.ai

import B8.BeautyRepository
import B8.BeautyViewModelModule
import B8.PhotoViewModelModule
import android.content.Context
import com.google.gson.Gson

class RenviLioRepository (
    val pref: PhotoViewModelModule,
    val gson: Gson,
    val context: Context,
    val remoteConfigRepo: BeautyViewModelModule
): BeautyRepository
