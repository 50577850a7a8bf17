/*
 * Rebuilds many different parcelable types with one Parcelable.Creator, choosing the type by the
 * kind number given at construction, for both createFromParcel and newArray. Each kind reads its
 * values in a fixed order, and that order must match the order the writer used, or every later
 * read shifts and returns wrong values. Kinds 0 and 21 read a tagged layout through ParcelUtil: a
 * header gives the end position, each field starts with a header int whose low 16 bits give the
 * field id, and unknown ids are skipped. The other kinds read plain values in sequence or pass the
 * parcel to a type's own parcel constructor.
 */
package app.parcel

import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.fragment.app.c_2
import androidx.fragment.app.e0_2
import androidx.fragment.app.k0_2
import androidx.fragment.app.n0_2
import androidx.recyclerview.widget.E_2
import androidx.recyclerview.widget.w0_2
import androidx.recyclerview.widget.x0_2

import com.facebook.F_2
import com.facebook.h_2
import com.facebook.i_2
import com.facebook.j_2
import com.facebook.p_2
import com.facebook.y_2

import app.ads.onboarding.NativeAdConfig
import app.ads.onboarding.OnboardingAdFullScreen
import app.ads.onboarding.OnboardingContent

import model.TextTriple
import safeparcel.ParcelUtil

/**
 * kind is fixed at construction and exposed as a plain Java field; it selects the branch in both
 * methods, so one class can be built several times with different numbers.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
	/**
	 * Returns Any?, so the caller must cast to the type that belongs to the kind; kind 2 can
	 * return null.
	 */
	override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> {
            // Reads the object header and returns the absolute position where this object's fields
            // end; the loop below reads fields until it reaches that position.
            val end = ParcelUtil.validateObjectHeader(parcel)
            // A field that is absent from the parcel keeps its default here (false, 0, 0.0f or a
            // null url), so a parcel that leaves fields out still produces an object.
            var parseCompleted = false
            var parseNextPeriodOffsetSync = false
            var parseNextSampleTimestamp = false
            var playCount = 0
            var isComplete = false
            var prefetched = false
            var cached = false
            var progress = 0.0f
            var url: String? = null
            while (parcel.dataPosition() < end) {
                // toChar keeps the low 16 bits as the field id, and the whole header int is passed
                // on to each ParcelUtil reader.
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> {
                        parseCompleted =
                            ParcelUtil.readBoolean(parcel, readInt)
                    }
                    '\u0003' -> {
                        parseNextPeriodOffsetSync =
                            ParcelUtil.readBoolean(parcel, readInt)
                    }
                    '\u0004' -> {
                        url = ParcelUtil.createString(
                            parcel, readInt
                        )
                    }
                    '\u0005' -> {
                        parseNextSampleTimestamp =
                            ParcelUtil.readBoolean(parcel, readInt)
                    }
                    '\u0006' -> {
                        // readFloat reads the value directly, so the field size is first checked
                        // against 4 bytes.
                        ParcelUtil.checkFieldSize(
                            parcel, readInt, 4
                        )
                        progress = parcel.readFloat()
                    }
                    '\u0007' -> {
                        playCount =
                            ParcelUtil.readInt(parcel, readInt)
                    }
                    '\b' -> {
                        isComplete =
                            ParcelUtil.readBoolean(parcel, readInt)
                    }
                    '\t' -> {
                        prefetched =
                            ParcelUtil.readBoolean(parcel, readInt)
                    }
                    '\n' -> {
                        cached =
                            ParcelUtil.readBoolean(parcel, readInt)
                    }
                    else -> {
                        // Ids not handled here, such as 1 or 11, are skipped by their size instead
                        // of failing, so a parcel with extra fields still parses.
                        ParcelUtil.skipUnknownField(
                            parcel, readInt
                        )
                    }
                }
            }
            // The loop only tests position < end, so this check after the loop catches a field
            // read that ran past end.
            ParcelUtil.ensureAtEnd(parcel, end)
            // Arguments are passed in field-id order 2 to 10, not in the order the locals were
            // declared.
            CacheStatus(
                parseCompleted,
                parseNextPeriodOffsetSync,
                url,
                parseNextSampleTimestamp,
                progress,
                playCount,
                isComplete,
                prefetched,
                cached
            )
        }
        1 -> MediaBrowserCompat.MediaItem(parcel)
        2 -> {
            // The platform MediaDescription is read first and then converted; if it comes back
            // null, descriptionCompat stays null and null is returned.
            var descriptionCompat: MediaDescriptionCompat? =
                null
            val description: MediaDescription? =
                MediaDescription.CREATOR.createFromParcel(parcel)
            if (description != null) {
                var extras = description.extras
                val mediaUri: Uri?
                if (extras != null) {
                    // The class loader is set before a parcelable is read out of the extras, so
                    // the Uri can be unmarshalled.
                    extras.setClassLoader(android.support.v4.media.session.a::class.java.classLoader)
                    mediaUri = extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                } else {
                    mediaUri = null
                }
                // A media URI kept in the extras is taken back out of them
                if (mediaUri != null) {
                    // When the flag is present and the extras hold only two keys, they existed
                    // just to carry the URI and become null. Otherwise only those two keys are
                    // removed. Example: {MEDIA_URI, NULL_BUNDLE_FLAG} gives null extras, and
                    // {MEDIA_URI, other} keeps {other}.
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        && extras.size() == 2
                    ) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                // A URI taken from the extras wins over description.mediaUri; the platform URI is
                // used only when the extras held none.
                val compat =
                    MediaDescriptionCompat(
                        description.mediaId, description.title, description.subtitle,
                        description.description, description.iconBitmap,
                        description.iconUri, extras, mediaUri ?: description.mediaUri
                    )
                // The source platform description is kept on the result as well as being
                // converted.
                compat.i = description
                descriptionCompat = compat
            }
            descriptionCompat
        }
        3 -> {
            MediaMetadataCompat(parcel)
        }
        4 -> {
            // The rating style is read before the value; if the two reads were swapped, the
            // float's bits would be taken as the style.
            RatingCompat(parcel.readInt(), parcel.readFloat())
        }
        5 -> {
            MediaSessionCompat.QueueItem(parcel)
        }
        6 -> {
            MediaSessionCompat.ResultReceiverWrapper().apply {
                a = ResultReceiver.CREATOR.createFromParcel(
                    parcel
                )
            }
        }
        7 -> {
            // A null loader makes readParcelable use the default class loader.
            MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null))
        }
        8 -> {
            // The five ints are read in the order a, c, d, e, b, and the writer must write them in
            // that same order.
            ParcelableVolumeInfo().apply {
                a = parcel.readInt()
                c = parcel.readInt()
                d = parcel.readInt()
                e = parcel.readInt()
                b = parcel.readInt()
            }
        }
        9 -> {
            PlaybackStateCompat(parcel)
        }
        10 -> {
            androidx.fragment.app.b(parcel)
        }
        11 -> {
            c_2(parcel)
        }
        12 -> {
            e0_2().apply {
                a = parcel.readString()
                b = parcel.readInt()
            }
        }
        13 -> {
            k0_2().apply {
                e = null
                f =
                    ArrayList()
                g =
                    ArrayList()
                // The nested arrays and lists are read inline from the same parcel through each
                // element type's CREATOR, so their bytes must sit exactly at this point in the
                // sequence.
                a = parcel.createStringArrayList()
                b = parcel.createStringArrayList()
                c =
                    parcel.createTypedArray(androidx.fragment.app.b.CREATOR)
                d = parcel.readInt()
                e = parcel.readString()
                f = parcel.createStringArrayList()
                g = parcel.createTypedArrayList(
                    c_2.CREATOR
                )
                h = parcel.createTypedArrayList(
                    e0_2.CREATOR
                )
            }
        }
        14 -> {
            n0_2(parcel)
        }
        15 -> E_2().apply {
            a = parcel.readInt()
            b = parcel.readInt()
            // Booleans are stored as ints, and only exactly 1 counts as true; for example, 2 reads
            // as false.
            c = parcel.readInt() == 1
        }
        16 -> {
            w0_2().apply {
                a = parcel.readInt()
                b = parcel.readInt()
                d = parcel.readInt() == 1
                // This int is a length prefix. The array is created and filled only when the
                // length is positive, so 0 or a negative count leaves c as it was.
                val anInt = parcel.readInt()
                if (anInt > 0) {
                    c = IntArray(
                        anInt
                    )
                    parcel.readIntArray(
                        c
                    )
                }
            }
        }
        17 -> {
            x0_2().apply {
                a = parcel.readInt()
                b = parcel.readInt()
                c = parcel.readInt()
                // c is both the stored count and the length of d, and e plays the same role for f;
                // each array is read only when its count is positive.
                if (c > 0) {
                    d = IntArray(
                        c
                    )
                    parcel.readIntArray(
                        d
                    )
                }
                e = parcel.readInt()
                if (e > 0) {
                    f = IntArray(
                        e
                    )
                    parcel.readIntArray(
                        f
                    )
                }
                h = parcel.readInt() == 1
                i = parcel.readInt() == 1
                j = parcel.readInt() == 1
                // w0_2's class loader is passed so that elements of that type can be rebuilt from
                // the list.
                g = parcel.readArrayList(
                    w0_2::class.java.getClassLoader()
                )
            }
        }
        18 -> {
            // Each optional int is preceded by a presence flag. A flag of 0 gives null and no
            // value is read, so flag 0 uses up one int and any other flag uses two. Kotlin
            // evaluates the arguments left to right, which keeps the reads in parcel order.
            NativeAdConfig(
                parcel.createStringArrayList(), parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }
        19 -> {
            OnboardingAdFullScreen(
                parcel.readInt(), NativeAdConfig.CREATOR.createFromParcel(parcel)
            )
        }
        20 -> {
            val position = parcel.readInt()
            // A size prefix is followed by that many ints. A size of 0 gives an empty list, and a
            // negative size makes the ArrayList constructor throw.
            val size = parcel.readInt()
            val foregroundImages = ArrayList<Int>(size)
            for (i in 0 until size)
                foregroundImages.add(parcel.readInt())
            val ad = NativeAdConfig.CREATOR.createFromParcel(parcel)
            OnboardingContent(position, foregroundImages, ad)
        }
        21 -> {
            var first: String? = null
            var second: String? = null
            var third: String? = null
            // Same tagged layout as kind 0, with field ids 1 to 3 holding three strings.
            val end = ParcelUtil.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val read = parcel.readInt()
                when (read.toChar()) {
                    '\u0001' -> {
                        first = ParcelUtil.createString(parcel, read)
                    }
                    '\u0002' -> {
                        second = ParcelUtil.createString(parcel, read)
                    }
                    '\u0003' -> {
                        third = ParcelUtil.createString(parcel, read)
                    }
                    else -> {
                        ParcelUtil.skipUnknownField(parcel, read)
                    }
                }
            }
            ParcelUtil.ensureAtEnd(parcel, end)
            // Any id that never appeared leaves its string null.
            TextTriple(first, second, third)
        }
        22 -> {
            com.facebook.a(parcel)
        }
        23 -> {
            h_2(parcel)
        }
        24 -> {
            i_2(parcel)
        }
        25 -> {
            j_2(parcel)
        }
        26 -> {
            // Three ints and then four strings are read. The last three arguments are not in the
            // parcel and are always null, null and false here.
            p_2(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                null,
                null,
                false
            )
        }
        27 -> {
            y_2(parcel)
        }
        28 -> {
            F_2(parcel)
        }
        else -> {
            // Every kind outside 0 to 28, including negative ones, ends up here.
            com.facebook.login.a(parcel)
        }
    }

	/**
	 * Returns a null-filled array of the same type that createFromParcel builds for the kind, so
	 * every branch here must stay in step with the matching branch above.
	 */
	override fun newArray(size: Int): Array<out Any?> = newArray@ when (kind) {
        0 -> arrayOfNulls<CacheStatus>(size)
        1 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
        2 -> arrayOfNulls<MediaDescriptionCompat>(size)
        3 -> arrayOfNulls<MediaMetadataCompat>(size)
        4 -> arrayOfNulls<RatingCompat>(size)
        5 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
        6 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
        7 -> arrayOfNulls<MediaSessionCompat.Token>(size)
        8 -> arrayOfNulls<ParcelableVolumeInfo>(size)
        9 -> arrayOfNulls<PlaybackStateCompat>(size)
        10 -> arrayOfNulls<androidx.fragment.app.b>(size)
        11 -> arrayOfNulls<c_2>(size)
        12 -> arrayOfNulls<e0_2>(size)
        13 -> arrayOfNulls<k0_2>(size)
        14 -> arrayOfNulls<n0_2>(size)
        15 -> arrayOfNulls<E_2>(size)
        16 -> arrayOfNulls<w0_2>(size)
        17 -> arrayOfNulls<x0_2>(size)
        18 -> arrayOfNulls<NativeAdConfig>(size)
        19 -> arrayOfNulls<OnboardingAdFullScreen>(size)
        20 -> arrayOfNulls<OnboardingContent>(size)
        21 -> arrayOfNulls<TextTriple>(size)
        22 -> arrayOfNulls<com.facebook.a>(size)
        23 -> arrayOfNulls<h_2>(size)
        24 -> arrayOfNulls<i_2>(size)
        25 -> arrayOfNulls<j_2>(size)
        26 -> arrayOfNulls<p_2>(size)
        27 -> arrayOfNulls<y_2>(size)
        28 -> arrayOfNulls<F_2>(size)
        else -> arrayOfNulls<com.facebook.login.a>(size)
    }
}
