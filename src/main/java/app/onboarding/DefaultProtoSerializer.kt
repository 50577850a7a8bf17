/*
 * DataStore serializer for the OnboardingConfig proto that never fails on bad bytes: a parse error
 * is printed and the default instance returned.
 */
package app.onboarding

import androidx.datastore.core.Serializer
import app.onboarding6.OnboardingConfig
import java.io.InputStream
import java.io.OutputStream
import com.google.protobuf.InvalidProtocolBufferException

object DefaultProtoSerializer : Serializer<OnboardingConfig> {

    override val defaultValue: OnboardingConfig = OnboardingConfig.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): OnboardingConfig {
        try {
            return OnboardingConfig.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            exception.printStackTrace()
        }
        // Reached only after a parse failure; callers then see default values, as if nothing had
        // been stored.
        return defaultValue

    }

    override suspend fun writeTo(t: OnboardingConfig, output: OutputStream) = t.writeTo(output)
}
