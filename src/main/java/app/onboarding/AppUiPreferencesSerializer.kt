/*
 * DataStore serializer for the CustomColorList proto; an empty file yields the default instance.
 */
package app.onboarding

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.onboarding6.CustomColorList
import java.io.InputStream
import java.io.OutputStream
import com.google.protobuf.InvalidProtocolBufferException

object AppUiPreferencesSerializer : Serializer<CustomColorList> {
    override val defaultValue: CustomColorList = CustomColorList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CustomColorList {
        try {
            return CustomColorList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Unparseable bytes are reported as CorruptionException instead of replaced, so
            // DataStore's corruption handler, if one is set, decides what to do; otherwise the
            // read fails.
            throw CorruptionException("Cannot read AppUiPreferences proto.", exception)
        }
    }

    override suspend fun writeTo(t: CustomColorList, output: OutputStream) = t.writeTo(output)
}
