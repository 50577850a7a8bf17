package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CustomColor extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int COLOR_ID_FIELD_NUMBER = 1;
    public static final int COLOR_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser<CustomColor> PARSER;
    private static final CustomColor DEFAULT_INSTANCE = new CustomColor();
    private String colorId_ = "";
    private String colorValue_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(CustomColor.class, DEFAULT_INSTANCE);
    }

    public static CustomColor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setColorId(CustomColor customColor, String str) {
        customColor.getClass();
        str.getClass();
        customColor.colorId_ = str;
    }

    public static void setColorValue(CustomColor customColor, String str) {
        customColor.getClass();
        str.getClass();
        customColor.colorValue_ = str;
    }

    public static CustomColorBuilder newBuilder() {
        return (CustomColorBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CustomColor();
            case NEW_BUILDER:
                return new CustomColorBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"colorId_", "colorValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CustomColor> parser = PARSER;
                if (parser == null) {
                    synchronized (CustomColor.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getColorId() {
        return this.colorId_;
    }

    public final String getColorValue() {
        return this.colorValue_;
    }
}
