/*
 * Rebuilds many unrelated parcelable types through one Parcelable.Creator. The kind given to the
 * constructor chooses both the type that createFromParcel reads and the element type that newArray
 * allocates. A Parcel is a plain sequential stream, so each branch must read fields in exactly the
 * order and encoding its writer used; one misaligned read shifts every later field. Nullable
 * values use a presence int followed by the value only when the flag is non-zero, and lists and
 * maps use a size followed by that many entries. Any kind other than 0 to 28 reads a tagged object
 * into an EventListener.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import app.beautify3.EditResult
import app.beautify3.ErrorResult
import app.beautify3.EmptyResult
import app.beautify3.SuccessResult
import app.beautify3.VideoCacheManager

import app.beautify.template.BeautifyTemplateUiState
import app.beautify.template.DoneState
import app.beautify.template.EmptyBitmapSource
import app.beautify.template.GenerateError
import app.beautify.template.LoadingState
import app.beautify.template.ParcelableState

import app.beauty2.UiStyleModel

import app.model2.SerializableBase

import photopicker.config.PhotoPickerSystemConfig
import photopicker.config.PhotoPickerUIConfig
import photopicker.config.PickerColors
import photopicker.config.PickerFont
import photopicker.config.PickerIcons

import media.PhotoBlob
import extras.ExtraData
import common.TimeRange
import safeparcel.ParcelUtil

import cache.CacheKey

import app.expand3.ExpandScaleRatioSide

import adrequest.AdPreloadRequest

import app.upload.EventListener

import com.google.firebase.perf.metrics.Trace

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Shared creator for several parcelable types; [kind] selects the type that is read.
 */
class ModelCreator(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // Name and thumbnail must be non-null or the !! throws. The ParcelableData is loaded
            // with BeautyModel's class loader, and any non-zero final int counts as enabled.
            0 -> {
                BeautyModel(
                    name = parcel.readString()!!,
                    thumbnail = parcel.readString()!!,
                    imageResultPath = parcel.readString(),
                    param = parcel.readParcelable(BeautyModel::class.java.classLoader)!!,
                    isEnable = parcel.readInt() != 0
                )
            }
            1 -> {
                BooleanParam(parcel.readInt() != 0)
            }
            2 -> {
                IntParam(parcel.readInt())
            }
            3 -> {
                StringParam(parcel.readString())
            }
            4 -> {
                val neuralNetModel = parcel.readString()
                // A presence flag of 0 means null, and the value int is then not read. E.g. the
                // ints 1, 40 give a brightness of 40, while a lone 0 gives null and the next int
                // becomes whiteningValue's flag.
                val brightnessValue = if (parcel.readInt() == 0) null else parcel.readInt()
                val whiteningValue = if (parcel.readInt() == 0) null else parcel.readInt()
                val modelBasePath = parcel.readString()
                val smoothingValue = if (parcel.readInt() == 0) null else parcel.readInt()
                // An optional boolean uses a presence int and then a second int, where any
                // non-zero value is true.
                val isBeautify = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isLighting = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isSmoothSkin = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Reads are bound to locals first; they come in the constructor's argument order.
                BeautyParams(
                    neuralNetModel!!,
                    brightnessValue,
                    whiteningValue,
                    modelBasePath,
                    smoothingValue,
                    isBeautify,
                    isLighting,
                    isSmoothSkin
                )
            }
            5 -> {
                // Thumbnail and value come before the name here, so the writer must emit int, int,
                // string, int, which differs from the constructor's name-first argument order.
                val thumbnail = parcel.readInt()
                val value = parcel.readInt()
                val name = parcel.readString()
                val isEnable = parcel.readInt() != 0
                ToolsBeautyModel(name, thumbnail, value, isEnable)
            }
            6 -> {
                // createStringArray reads a length-prefixed string array, and each of the three
                // following ints is a flag where non-zero means true.
                PhotoPickerSystemConfig(
                    parcel.readString(),
                    parcel.createStringArray(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
            7 -> {
                // The nested configs are read inline through their own creators rather than
                // readParcelable, so no class name precedes them. The trailing serializable must
                // be a non-null SerializableBase or the cast throws.
                PhotoPickerUIConfig(
                    PickerColors.CREATOR.createFromParcel(parcel),
                    PickerFont.CREATOR.createFromParcel(parcel),
                    PickerIcons.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as SerializableBase
                )
            }
            8 -> {
                // Six ints are read in constructor order; kinds 9 and 10 read four and nine ints
                // the same way.
                PickerColors(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            9 -> {
                PickerFont(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            10 -> {
                PickerIcons(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            11 -> {
                val resultImagePath = parcel.readString()
                val originalImagePath = parcel.readString()
                val imageResultCachePath = parcel.readString()
                // The style id is a nested Parcelable loaded with EditResult's class loader, read
                // between the three paths and the two trailing strings.
                val styleId = parcel.readParcelable<ParcelableData>(EditResult::class.java.classLoader)
                val styleName = parcel.readString()
                val styleInfo = parcel.readString()
                EditResult(resultImagePath, originalImagePath, imageResultCachePath, styleId, styleName, styleInfo)
            }
            12 -> {
                val message = parcel.readString()
                // The message is read before the optional code, the reverse of ErrorResult's
                // argument order. Kind 21 uses the same layout but passes the message first.
                val errorCode = if (parcel.readInt() == 0) null else parcel.readInt()
                ErrorResult(errorCode, message)
            }
            13 -> {
                // One int is consumed before the singleton is returned, so the writer must emit
                // exactly one int for it; kinds 22 to 24 do the same.
                parcel.readInt()
                EmptyResult
            }
            14 -> SuccessResult(parcel.readString())
            15 -> {
                // The list is size-prefixed and each BeautyModel is read inline through its
                // CREATOR, without a class name. E.g. a size of 2 reads two BeautyModel layouts
                // and then the type int.
                val beautifyListSize = parcel.readInt()
                val beautifyList = ArrayList<BeautyModel>(beautifyListSize)
                repeat(beautifyListSize) {
                    beautifyList.add(BeautyModel.CREATOR.createFromParcel(parcel))
                }
                val type = parcel.readInt()
                VideoCacheManager(beautifyList, type)
            }
            // PhotoBlob, Trace and ExtraData read their own fields through constructors that take
            // the parcel, so their layout is defined in those classes.
            16 -> PhotoBlob(parcel)
            17 -> {
                Trace(parcel, false)
            }
            18 -> {
                UiStyleModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            19 -> {
                ExtraData(parcel)
            }
            20 -> {
                // Fields come in this order: the nested state through readParcelable, two paths, a
                // style index, the current style inline, a size-prefixed list of UiStyleModel read
                // through its CREATOR, then two flags.
                val currentStyleId = parcel.readParcelable<ParcelableState>(BeautifyTemplateUiState::class.java.classLoader)
                val resultImagePath = parcel.readString()
                val originalImagePath = parcel.readString()
                val styleIndex = parcel.readInt()
                val currentStyle = UiStyleModel.CREATOR.createFromParcel(parcel)
                val itemsListSize = parcel.readInt()
                val itemsList = ArrayList<UiStyleModel>(itemsListSize)
                repeat(itemsListSize) {
                    itemsList.add(UiStyleModel.CREATOR.createFromParcel(parcel))
                }
                val useV2PostProcess = parcel.readInt() != 0
                val skipStyleGeneration = parcel.readInt() != 0
                BeautifyTemplateUiState(
                    currentStyleId,
                    resultImagePath,
                    originalImagePath,
                    styleIndex,
                    currentStyle,
                    itemsList,
                    useV2PostProcess,
                    skipStyleGeneration
                )
            }
            21 -> {
                val message = parcel.readString()
                val errorCode = if (parcel.readInt() == 0) null else parcel.readInt()
                GenerateError(message, errorCode)
            }
            22 -> {
                parcel.readInt()
                EmptyBitmapSource
            }
            23 -> {
                parcel.readInt()
                LoadingState
            }
            24 -> {
                parcel.readInt()
                DoneState
            }
            25 -> {
                // The file path must be non-null. A size-prefixed run of key and value strings
                // then fills a LinkedHashMap, which keeps the read order; a repeated key keeps the
                // later value.
                val filePath = parcel.readString()!!
                val propMapSize = parcel.readInt()
                val propMap: MutableMap<String, String> = LinkedHashMap(propMapSize)
                repeat(propMapSize) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    propMap[key] = value
                }
                CacheKey(filePath, propMap)
            }
            26 -> {
                // Two longs are read, start first and end second.
                val startDateTimestamp = parcel.readLong()
                val endDateTimestamp = parcel.readLong()
                TimeRange(startDateTimestamp, endDateTimestamp)
            }
            27 -> {
                ExpandScaleRatioSide(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }
            28 -> {
                // Kotlin evaluates arguments left to right, so the reads follow constructor order:
                // a nested parcelable, an int, an optional int behind its presence flag, a flag, a
                // string and a flag.
                AdPreloadRequest(
                    parcel.readParcelable(AdPreloadRequest::class.java.classLoader),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }
            else -> {
                // These defaults remain for any field absent from the stream.
                var startTimeEpochMillis = 0L
                var updateWindowMillis = 0L
                var maxAge = 0

                // The object header yields an end position, and fields are read until dataPosition
                // reaches it. Each field begins with a header int whose low 16 bits, taken by
                // toChar, select the field. Ids 1 to 3 are stored and any other id is skipped, so
                // extra fields do not derail the read.
                val end = ParcelUtil.readObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> startTimeEpochMillis = ParcelUtil.readLong(parcel, header)
                        '\u0002' -> maxAge = ParcelUtil.readInt(parcel, header)
                        '\u0003' -> updateWindowMillis = ParcelUtil.readLong(parcel, header)
                        else -> ParcelUtil.skipField(parcel, header)
                    }
                }
                ParcelUtil.checkEnd(parcel, end)
                // maxAge is passed before updateWindowMillis, which is not the order of their
                // field ids.
                EventListener(startTimeEpochMillis, maxAge, updateWindowMillis)
            }
        }
    }

    /**
     * The element type follows the same kind numbering as createFromParcel, including the
     * EventListener fallback for every other kind.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<BeautyModel>(size)
            1 -> arrayOfNulls<BooleanParam>(size)
            2 -> arrayOfNulls<IntParam>(size)
            3 -> arrayOfNulls<StringParam>(size)
            4 -> arrayOfNulls<BeautyParams>(size)
            5 -> arrayOfNulls<ToolsBeautyModel>(size)
            6 -> arrayOfNulls<PhotoPickerSystemConfig>(size)
            7 -> arrayOfNulls<PhotoPickerUIConfig>(size)
            8 -> arrayOfNulls<PickerColors>(size)
            9 -> arrayOfNulls<PickerFont>(size)
            10 -> arrayOfNulls<PickerIcons>(size)
            11 -> arrayOfNulls<EditResult>(size)
            12 -> arrayOfNulls<ErrorResult>(size)
            13 -> arrayOfNulls<EmptyResult>(size)
            14 -> arrayOfNulls<SuccessResult>(size)
            15 -> arrayOfNulls<VideoCacheManager>(size)
            16 -> arrayOfNulls<PhotoBlob>(size)
            17 -> arrayOfNulls<Trace>(size)
            18 -> arrayOfNulls<UiStyleModel>(size)
            19 -> arrayOfNulls<ExtraData>(size)
            20 -> arrayOfNulls<BeautifyTemplateUiState>(size)
            21 -> arrayOfNulls<GenerateError>(size)
            22 -> arrayOfNulls<EmptyBitmapSource>(size)
            23 -> arrayOfNulls<LoadingState>(size)
            24 -> arrayOfNulls<DoneState>(size)
            25 -> arrayOfNulls<CacheKey>(size)
            26 -> arrayOfNulls<TimeRange>(size)
            27 -> arrayOfNulls<ExpandScaleRatioSide>(size)
            28 -> arrayOfNulls<AdPreloadRequest>(size)
            else -> arrayOfNulls<EventListener>(size)
        }
    }
}
