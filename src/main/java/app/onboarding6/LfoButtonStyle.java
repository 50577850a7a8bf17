package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LfoButtonStyle extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int LFO_BUTTON_COLOR_FIELD_NUMBER = 2;
    public static final int LFO_BUTTON_FIELD_NUMBER = 1;
    private static volatile Parser<LfoButtonStyle> PARSER;
    private static final LfoButtonStyle DEFAULT_INSTANCE = new LfoButtonStyle();
    private String lfoButton_ = "";
    private String lfoButtonColor_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(LfoButtonStyle.class, DEFAULT_INSTANCE);
    }

    public static LfoButtonStyle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLfoButton(LfoButtonStyle lfoButtonStyle, String str) {
        lfoButtonStyle.getClass();
        str.getClass();
        lfoButtonStyle.lfoButton_ = str;
    }

    public static void setLfoButtonColor(LfoButtonStyle lfoButtonStyle, String str) {
        lfoButtonStyle.getClass();
        lfoButtonStyle.lfoButtonColor_ = str;
    }

    public static LfoButtonStyle getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LfoButtonStyleBuilder newBuilder() {
        return (LfoButtonStyleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LfoButtonStyle();
            case NEW_BUILDER:
                return new LfoButtonStyleBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"lfoButton_", "lfoButtonColor_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LfoButtonStyle> parser = PARSER;
                if (parser == null) {
                    synchronized (LfoButtonStyle.class) {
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

    public final String getLfoButton() {
        return this.lfoButton_;
    }

    public final String getLfoButtonColor() {
        return this.lfoButtonColor_;
    }
}
