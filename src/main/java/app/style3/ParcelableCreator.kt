/*
 * Rebuilds parcelled objects of many model and result types through one Parcelable.Creator. The
 * constructor's type number picks both the decoding branch in createFromParcel and the element
 * class in newArray. Plain branches read fields in a fixed sequence, so each must follow the order
 * its writer used. Several branches hand the parcel to the target class's own constructor.
 * Branches 10, 25, 26 and 27 read tagged fields inside a header-bounded region, and any type
 * outside 0 to 28 falls back to PickPhotoArg.
 */
package app.style3

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.ads.consent.ConsentData
import app.ads6.OnlyId
import app.beauty4.BeautyDataState
import app.beauty4.DataSelectedState
import app.fitting.edit.EditFittingArg
import app.fitting3.GenerationArg
import app.parcel2.ParcelableBase
import app.parcel2.ParcelableEmpty
import app.parcel2.ParcelableLong
import app.pickphoto.PickPhotoArg
import builders.BundleArgumentsBuilder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import languages.FirstLanguageItem
import languages.SecondLanguageItem
import records.NamedSetting
import records.NamedVersion
import result.IntentResult
import result.IntentSenderArgs
import safeparcel.ParcelUtil
import savedstate.ProcessState
import sharedcontent.BundleArguments
import sharedcontent.BundleContent
import sharedcontent.BundleExtras
import sharedcontent.ParcelAttachment
import sharedcontent.ParcelContent
import sharedcontent.ParcelPayload
import sharedcontent.SourceClip
import sharedcontent.SourceEntry
import sharedcontent.SourceItem
import sharedcontent.SourceMedia
import sharedcontent.SourceRecord

// One creator shared by several parcelable types; [type] selects which one is read
class ParcelableCreator(val type: Int) : Parcelable.Creator<Any> {

    /**
     * Each read advances the parcel position. Branches that mix their own reads with a constructor
     * call therefore depend on doing those steps in exactly the written order.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                val id = parcel.readString()
                val list = arrayListOf<StylesClothesModel>()
                // A count int comes first, then that many StylesClothesModel records. List runs
                // the lambda in index order, so records keep their parcel order. A count of 0
                // gives an empty list, and a negative count makes List throw
                // IllegalArgumentException.
                list.addAll(List(parcel.readInt()) { StylesClothesModel.CREATOR.createFromParcel(parcel) })
                return ToolsClothesModel(
                    id = id,
                    styles = list
                )
            }

            1 -> {
                // A marker int follows the id: 0 means a null Intent, and any other value means an
                // Intent follows. For example, ints 5 then 0 give IntentResult(5, null).
                val id = parcel.readInt()
                return IntentResult(
                    id,
                    when {
                        (0 == parcel.readInt()) -> null
                        else -> Intent.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            2 -> {
                // Kotlin evaluates named arguments in written order, so the parcel is read as
                // pendingIntent, data, requestCode, resultCode. A null pendingIntent throws
                // NullPointerException through !!, while data may be null.
                return IntentSenderArgs(
                    pendingIntent = parcel.readParcelable(IntentSender::class.java.classLoader)!!,
                    data = parcel.readParcelable(Intent::class.java.classLoader),
                    requestCode = parcel.readInt(),
                    resultCode = parcel.readInt()
                )
            }

            3 -> {
                // The string list comes first, then a pair count, then alternating key and value
                // strings.
                val collection = parcel.createStringArrayList()
                // LinkedHashMap keeps the pairs in parcel order. A repeated key keeps its last
                // value, because put overwrites.
                val map = LinkedHashMap<String?, String?>()

                for (i in 0 until parcel.readInt()) {
                    map.put(parcel.readString(), parcel.readString())
                }
                return ConsentData(
                    collection,
                    map
                )
            }

            4 -> {
                val list = arrayListOf<ToolsClothesModel>()
                // Two counted lists follow each other, categories first. The second count is read
                // only after every record of the first list has been consumed.
                list.addAll(List(parcel.readInt()) { ToolsClothesModel.CREATOR.createFromParcel(parcel) })
                val list2 = arrayListOf<ToolsClothesModel>()
                list2.addAll(List(parcel.readInt()) { ToolsClothesModel.CREATOR.createFromParcel(parcel) })
                return BeautyDataState(
                    categories = list,
                    selectedStyles = list2
                )
            }

            5 -> {
                val photoPath = parcel.readString()
                return DataSelectedState(
                    photoPath
                )
            }

            6 -> {
                val id = parcel.readString()
                return OnlyId(id)
            }

            7 -> {
                // Reads flag, then a presence int, then the id only when that int is nonzero, then
                // check as any nonzero int. Ints 3, 1, 42, 0 give flag 3, id 42 and check false.
                // Ints 3, 0, 1 give id null and check true, with no id slot read.
                return FirstLanguageItem(
                    flag = parcel.readInt(),
                    id = when (0 != parcel.readInt()) {
                        true -> parcel.readInt()
                        else -> null
                    },
                    check = (0 != parcel.readInt())
                )
            }

            8 -> {
                // Uses the same presence pattern for id, read before label and code, so a leading
                // 0 gives a null id followed directly by two strings.
                return SecondLanguageItem(
                    id = when (0 != parcel.readInt()) {
                        true -> parcel.readInt()
                        else -> null
                    }, label = parcel.readString(), code = parcel.readString()
                )
            }

            9 -> {
                val id = parcel.readString()
                return EditFittingArg(
                    photoPath = id
                )
            }

            10 -> {
                // readHeader returns the parcel position where this object's data ends. The loop
                // keeps reading field headers until dataPosition reaches that position.
                val end = ParcelUtil.readHeader(parcel)
                var versionCode = 0
                var id: String? = null
                var idToken: String? = null
                var email: String? = null
                var displayName: String? = null
                var photoUrl: Uri? = null
                var serverAuthCode: String? = null
                var expirationTime = 0L
                var obfuscatedId: String? = null
                var scopes: List<Scope>? = null
                var givenName: String? = null
                var familyName: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // toChar keeps the low 16 bits of the header, and those select the field.
                    // Fields may arrive in any order, absent fields keep the defaults above, and
                    // unknown ids go to skipField.
                    when (header.toChar()) {
                        '\u0001' -> versionCode = ParcelUtil.readIntField(parcel, header)
                        '\u0002' -> id = ParcelUtil.readStringField(parcel, header)
                        '\u0003' -> idToken = ParcelUtil.readStringField(parcel, header)
                        '\u0004' -> email = ParcelUtil.readStringField(parcel, header)
                        '\u0005' -> displayName = ParcelUtil.readStringField(parcel, header)
                        '\u0006' -> photoUrl = ParcelUtil.readParcelableField(parcel, header, Uri.CREATOR)
                        '\u0007' -> serverAuthCode = ParcelUtil.readStringField(parcel, header)
                        '\b' -> expirationTime = ParcelUtil.readLongField(parcel, header)
                        '\t' -> obfuscatedId = ParcelUtil.readStringField(parcel, header)
                        '\n' -> scopes = ParcelUtil.readTypedListField(parcel, header, Scope.CREATOR)
                        '\u000b' -> givenName = ParcelUtil.readStringField(parcel, header)
                        '\u000c' -> familyName = ParcelUtil.readStringField(parcel, header)
                        else -> ParcelUtil.skipField(parcel, header)
                    }
                }
                // finishHeader gets the same end position after the loop and before the result is
                // built.
                ParcelUtil.finishHeader(parcel, end)
                return GoogleSignInAccount(
                    versionCode,
                    id,
                    idToken,
                    email,
                    displayName,
                    photoUrl,
                    serverAuthCode,
                    expirationTime,
                    obfuscatedId,
                    scopes,
                    givenName,
                    familyName
                )
            }

            11 -> {
                // Reads a long and then a string, in that order.
                val photoPath = parcel.readLong()
                val styleId = parcel.readString()
                return GenerationArg(
                    photoPath,
                    styleId
                )
            }

            12 -> {
                val value = parcel.readLong()
                return ParcelableLong(value)
            }

            13 -> {
                // The int is read only to move the position past it. The shared INSTANCE is
                // returned rather than a new object.
                parcel.readInt()
                return ParcelableEmpty.INSTANCE
            }

            14 -> {
                return BundleArguments(parcel)
            }

            15 -> {
                return BundleExtras(parcel)
            }

            16 -> {
                // BundleContent's constructor consumes its own fields first. The name and the two
                // nested parcelables come after them in the parcel.
                val reviewInfo = BundleContent(parcel)
                reviewInfo.name = parcel.readString()

                val builder = BundleArgumentsBuilder()
                val creator = parcel.readParcelable<BundleArguments>(BundleArguments::class.java.classLoader)
                if (creator != null) {
                    // A null nested BundleArguments leaves the builder's bundle untouched instead
                    // of failing.
                    builder.bundle.putAll(creator.bundle)
                }
                // reviewInfo gets a new BundleArguments built from the copied entries, not the
                // parcelled instance itself.
                reviewInfo.arguments = BundleArguments(builder)

                val builder2 =
                    com.facebook.appevents.f(27)
                val creator2 = parcel.readParcelable<BundleExtras>(BundleExtras::class.java.classLoader)
                // Extras follow the same copy pattern, and a null read skips the putAll.
                if (creator2 != null) {
                    (builder2.a_3 as Bundle).putAll(creator2.bundle)
                }
                reviewInfo.extras = BundleExtras(builder2)

                return reviewInfo
            }

            17 -> {
                return SourceRecord(parcel)
            }

            18 -> {
                return SourceEntry(parcel)
            }

            19 -> {
                return SourceItem(parcel)
            }

            20 -> {
                return SourceMedia(parcel)
            }

            21 -> {
                return ParcelContent(parcel)
            }

            22 -> {
                return ParcelPayload(parcel)
            }

            23 -> {
                return SourceClip(parcel)
            }

            24 -> {
                return ParcelAttachment(parcel)
            }

            25 -> {
                // Field ids 1 to 4 map to versionCode, statusCode, resolution and message. Any
                // field that is missing stays 0 or null.
                val end = ParcelUtil.readHeader(parcel)
                var versionCode = 0
                var statusCode = 0
                var resolution: PendingIntent? = null
                var message: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> versionCode = ParcelUtil.readIntField(parcel, header)
                        '\u0002' -> statusCode = ParcelUtil.readIntField(parcel, header)
                        '\u0003' -> resolution = ParcelUtil.readParcelableField(parcel, header, PendingIntent.CREATOR)
                        '\u0004' -> message = ParcelUtil.readStringField(parcel, header)
                        else -> ParcelUtil.skipField(parcel, header)
                    }
                }
                ParcelUtil.finishHeader(parcel, end)
                return ConnectionResult(versionCode, statusCode, resolution, message)
            }

            26 -> {
                val end = ParcelUtil.readHeader(parcel)
                var code = 0
                var label: String? = null
                // version starts at -1, so a parcel without field 3 yields -1 rather than 0.
                var version: Long = -1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> label = ParcelUtil.readStringField(parcel, header)
                        '\u0002' -> code = ParcelUtil.readIntField(parcel, header)
                        '\u0003' -> version = ParcelUtil.readLongField(parcel, header)
                        else -> ParcelUtil.skipField(parcel, header)
                    }
                }
                ParcelUtil.finishHeader(parcel, end)
                // Constructor order differs from the field ids: label is field 1 but is passed
                // last.
                return NamedVersion(code, version, label)
            }

            27 -> {
                val end = ParcelUtil.readHeader(parcel)
                // enabled is field 1 yet is the last constructor argument. Absent fields stay
                // false, 0 or null.
                var enabled = false
                var primaryValue = 0
                var name: String? = null
                var secondaryValue = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> enabled = ParcelUtil.readBooleanField(parcel, header)
                        '\u0002' -> name = ParcelUtil.readStringField(parcel, header)
                        '\u0003' -> primaryValue = ParcelUtil.readIntField(parcel, header)
                        '\u0004' -> secondaryValue = ParcelUtil.readIntField(parcel, header)
                        else -> ParcelUtil.skipField(parcel, header)
                    }
                }
                ParcelUtil.finishHeader(parcel, end)
                return NamedSetting(name, primaryValue, secondaryValue, enabled)
            }

            28 -> {
                val processState = ProcessState(parcel)
                // The flag byte comes after whatever ProcessState's constructor consumed, and any
                // nonzero byte means true.
                processState.flag = parcel.readByte() != 0.toByte()
                return processState
            }

            else -> {
                // Any type above 28, or a negative type, lands here and reads one nullable nested
                // ParcelableBase.
                return PickPhotoArg(
                    arg = parcel.readParcelable<ParcelableBase>(
                        PickPhotoArg::class.java.classLoader
                    )
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Element classes mirror the branches of createFromParcel, including the PickPhotoArg
        // fallback and BundleContent for type 16. The cast succeeds because JVM object arrays are
        // covariant. Storing an element of another class would throw ArrayStoreException.
        return when (type) {
            0 -> arrayOfNulls<ToolsClothesModel>(size)
            1 -> arrayOfNulls<IntentResult>(size)
            2 -> arrayOfNulls<IntentSenderArgs>(size)
            3 -> arrayOfNulls<ConsentData>(size)
            4 -> arrayOfNulls<BeautyDataState>(size)
            5 -> arrayOfNulls<DataSelectedState>(size)
            6 -> arrayOfNulls<OnlyId>(size)
            7 -> arrayOfNulls<FirstLanguageItem>(size)
            8 -> arrayOfNulls<SecondLanguageItem>(size)
            9 -> arrayOfNulls<EditFittingArg>(size)
            10 -> arrayOfNulls<GoogleSignInAccount>(size)
            11 -> arrayOfNulls<GenerationArg>(size)
            12 -> arrayOfNulls<ParcelableLong>(size)
            13 -> arrayOfNulls<ParcelableEmpty>(size)
            14 -> arrayOfNulls<BundleArguments>(size)
            15 -> arrayOfNulls<BundleExtras>(size)
            16 -> arrayOfNulls<BundleContent>(size)
            17 -> arrayOfNulls<SourceRecord>(size)
            18 -> arrayOfNulls<SourceEntry>(size)
            19 -> arrayOfNulls<SourceItem>(size)
            20 -> arrayOfNulls<SourceMedia>(size)
            21 -> arrayOfNulls<ParcelContent>(size)
            22 -> arrayOfNulls<ParcelPayload>(size)
            23 -> arrayOfNulls<SourceClip>(size)
            24 -> arrayOfNulls<ParcelAttachment>(size)
            25 -> arrayOfNulls<ConnectionResult>(size)
            26 -> arrayOfNulls<NamedVersion>(size)
            27 -> arrayOfNulls<NamedSetting>(size)
            28 -> arrayOfNulls<ProcessState>(size)
            else -> arrayOfNulls<PickPhotoArg>(size)
        } as Array<Any?>
    }
}
