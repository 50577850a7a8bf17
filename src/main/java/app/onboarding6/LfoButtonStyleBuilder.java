/*
 * Builds LfoButtonStyle messages, copying the wrapped instance before each write and passing the
 * value to the message's static setter.
 */
package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LfoButtonStyleBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setLfoButton(String str) {
        copyOnWrite();
        // A null str throws NullPointerException inside the static setter.
        LfoButtonStyle.setLfoButton((LfoButtonStyle) this.instance, str);
    }

    public final void setLfoButtonColor(String str) {
        copyOnWrite();
        LfoButtonStyle.setLfoButtonColor((LfoButtonStyle) this.instance, str);
    }

    public LfoButtonStyleBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
