package app.onboarding6;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.ArrayList;

public final class CustomColorList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CUSTOM_COLORS_FIELD_NUMBER = 1;
    private static volatile Parser<CustomColorList> PARSER;
    private static final CustomColorList DEFAULT_INSTANCE = new CustomColorList();
    private Internal.ProtobufList<CustomColor> customColors_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(CustomColorList.class, DEFAULT_INSTANCE);
    }

    public static CustomColorList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllCustomColors(CustomColorList customColorList, ArrayList arrayList) {
        Internal.ProtobufList<CustomColor> protobufList = customColorList.customColors_;
        if (!protobufList.isModifiable()) {
            customColorList.customColors_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
        AbstractMessageLite.addAll(arrayList, customColorList.customColors_);
    }

    public static CustomColorList getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CustomColorListBuilder newBuilder() {
        return (CustomColorListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CustomColorList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CustomColorList();
            case NEW_BUILDER:
                return new CustomColorListBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"customColors_", CustomColor.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CustomColorList> parser = PARSER;
                if (parser == null) {
                    synchronized (CustomColorList.class) {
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

    public final Internal.ProtobufList getCustomColors() {
        return this.customColors_;
    }
}
