/*
 * Builds CustomColorList messages; its one setter adds colors to the repeated list of the wrapped
 * instance.
 */
package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class CustomColorListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setCustomColors(ArrayList arrayList) {
        copyOnWrite();
        // Appends after any colors already present rather than replacing them, copying an
        // unmodifiable list before adding.
        CustomColorList.addAllCustomColors((CustomColorList) this.instance, arrayList);
    }

    public CustomColorListBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
