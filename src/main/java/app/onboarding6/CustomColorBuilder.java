/*
 * Builds CustomColor messages by passing each value to the message's static setter on the
 * builder's wrapped instance.
 */
package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CustomColorBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setColorId(String str) {
        // copyOnWrite clones an instance that build() already returned, so messages handed out
        // earlier stay unchanged.
        copyOnWrite();
        CustomColor.setColorId((CustomColor) this.instance, str);
    }

    public final void setColorValue(String str) {
        copyOnWrite();
        CustomColor.setColorValue((CustomColor) this.instance, str);
    }

    public CustomColorBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
