package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class OnboardingScreen extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BACKGROUND_TEXT_COLOR_FIELD_NUMBER = 2;
    public static final int BUTTON_CONTENT_COLOR_FIELD_NUMBER = 9;
    public static final int BUTTON_CONTENT_FIELD_NUMBER = 8;
    public static final int CONTENT_FIELD_NUMBER = 1;
    public static final int IS_IMAGE_FIELD_NUMBER = 10;
    private static volatile Parser<OnboardingScreen> PARSER;
    public static final int SHOW_BACKGROUND_CONTENT_FIELD_NUMBER = 12;
    public static final int SLIDER_COLOR_FIELD_NUMBER = 11;
    public static final int SUBTITLE_COLOR_FIELD_NUMBER = 6;
    public static final int SUBTITLE_FIELD_NUMBER = 5;
    public static final int TITLE_COLOR_FIELD_NUMBER = 4;
    public static final int TITLE_FIELD_NUMBER = 3;
    private static final OnboardingScreen DEFAULT_INSTANCE = new OnboardingScreen();
    private boolean isImage_;
    private boolean showBackgroundContent_;
    private String content_ = "";
    private String backgroundTextColor_ = "";
    private String title_ = "";
    private String titleColor_ = "";
    private String subtitle_ = "";
    private String subtitleColor_ = "";
    private String buttonContent_ = "";
    private String buttonContentColor_ = "";
    private String sliderColor_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(OnboardingScreen.class, DEFAULT_INSTANCE);
    }

    public static OnboardingScreenBuilder newBuilder() {
        return (OnboardingScreenBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static OnboardingScreen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setContent(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        str.getClass();
        onboardingScreen.content_ = str;
    }

    public static void setTitleColor(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        onboardingScreen.titleColor_ = str;
    }

    public static void setSubtitle(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        str.getClass();
        onboardingScreen.subtitle_ = str;
    }

    public static void setSubtitleColor(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        onboardingScreen.subtitleColor_ = str;
    }

    public static void setButtonContent(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        str.getClass();
        onboardingScreen.buttonContent_ = str;
    }

    public static void setButtonContentColor(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        onboardingScreen.buttonContentColor_ = str;
    }

    public static void setIsImage(OnboardingScreen onboardingScreen, boolean z) {
        onboardingScreen.isImage_ = z;
    }

    public static void setSliderColor(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        onboardingScreen.sliderColor_ = str;
    }

    public static void setShowBackgroundContent(OnboardingScreen onboardingScreen, boolean z) {
        onboardingScreen.showBackgroundContent_ = z;
    }

    public static void setBackgroundTextColor(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        onboardingScreen.backgroundTextColor_ = str;
    }

    public static void setTitle(OnboardingScreen onboardingScreen, String str) {
        onboardingScreen.getClass();
        str.getClass();
        onboardingScreen.title_ = str;
    }

    public static OnboardingScreen getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getSubtitle() {
        return this.subtitle_;
    }

    public final String getSubtitleColor() {
        return this.subtitleColor_;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final String getTitleColor() {
        return this.titleColor_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new OnboardingScreen();
            case NEW_BUILDER:
                return new OnboardingScreenBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\u0001\f\u000b\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\bȈ\tȈ\n\u0007\u000bȈ\f\u0007", new Object[]{"content_", "backgroundTextColor_", "title_", "titleColor_", "subtitle_", "subtitleColor_", "buttonContent_", "buttonContentColor_", "isImage_", "sliderColor_", "showBackgroundContent_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OnboardingScreen> parser = PARSER;
                if (parser == null) {
                    synchronized (OnboardingScreen.class) {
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

    public final String getBackgroundTextColor() {
        return this.backgroundTextColor_;
    }

    public final String getButtonContent() {
        return this.buttonContent_;
    }

    public final String getButtonContentColor() {
        return this.buttonContentColor_;
    }

    public final String getContent() {
        return this.content_;
    }

    public final boolean getIsImage() {
        return this.isImage_;
    }

    public final boolean getShowBackgroundContent() {
        return this.showBackgroundContent_;
    }

    public final String getSliderColor() {
        return this.sliderColor_;
    }
}
