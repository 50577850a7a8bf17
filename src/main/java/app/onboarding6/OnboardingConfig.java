package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class OnboardingConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int LFO_FIELD_NUMBER = 2;
    public static final int ONB1_FIELD_NUMBER = 3;
    public static final int ONB2_FIELD_NUMBER = 4;
    public static final int ONB4_FIELD_NUMBER = 5;
    private static volatile Parser<OnboardingConfig> PARSER;
    private static final OnboardingConfig DEFAULT_INSTANCE = new OnboardingConfig();
    private int bitField0_;
    private LfoButtonStyle lfo_;
    private OnboardingScreen onb1_;
    private OnboardingScreen onb2_;
    private OnboardingScreen onb4_;

    static {
        GeneratedMessageLite.registerDefaultInstance(OnboardingConfig.class, DEFAULT_INSTANCE);
    }

    public static OnboardingConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLfo(OnboardingConfig onboardingConfig, LfoButtonStyle lfoButtonStyle) {
        onboardingConfig.getClass();
        lfoButtonStyle.getClass();
        onboardingConfig.lfo_ = lfoButtonStyle;
        onboardingConfig.bitField0_ |= 1;
    }

    public static void setOnb4(OnboardingConfig onboardingConfig, OnboardingScreen onboardingScreen) {
        onboardingConfig.getClass();
        onboardingScreen.getClass();
        onboardingConfig.onb4_ = onboardingScreen;
        onboardingConfig.bitField0_ |= 8;
    }

    public static void setOnb1(OnboardingConfig onboardingConfig, OnboardingScreen onboardingScreen) {
        onboardingConfig.getClass();
        onboardingScreen.getClass();
        onboardingConfig.onb1_ = onboardingScreen;
        onboardingConfig.bitField0_ |= 2;
    }

    public static void setOnb2(OnboardingConfig onboardingConfig, OnboardingScreen onboardingScreen) {
        onboardingConfig.getClass();
        onboardingScreen.getClass();
        onboardingConfig.onb2_ = onboardingScreen;
        onboardingConfig.bitField0_ |= 4;
    }

    public static OnboardingConfig getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static OnboardingConfig parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new OnboardingConfig();
            case NEW_BUILDER:
                return new OnboardingConfigBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0002\u0005\u0004\u0000\u0000\u0000\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u1009\u0002\u0005\u1009\u0003", new Object[]{"bitField0_", "lfo_", "onb1_", "onb2_", "onb4_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OnboardingConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (OnboardingConfig.class) {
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

    public final LfoButtonStyle getLfo() {
        LfoButtonStyle lfoButtonStyle = this.lfo_;
        return lfoButtonStyle == null ? LfoButtonStyle.getInstance() : lfoButtonStyle;
    }

    public final OnboardingScreen getOnb1() {
        OnboardingScreen onboardingScreen = this.onb1_;
        return onboardingScreen == null ? OnboardingScreen.getInstance() : onboardingScreen;
    }

    public final OnboardingScreen getOnb2() {
        OnboardingScreen onboardingScreen = this.onb2_;
        return onboardingScreen == null ? OnboardingScreen.getInstance() : onboardingScreen;
    }

    public final OnboardingScreen getOnb4() {
        OnboardingScreen onboardingScreen = this.onb4_;
        return onboardingScreen == null ? OnboardingScreen.getInstance() : onboardingScreen;
    }
}
