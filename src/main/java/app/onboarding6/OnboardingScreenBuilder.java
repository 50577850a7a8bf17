/*
 * Builds the OnboardingScreen message that OnboardingConfigBuilder stores in its onb1, onb2 and
 * onb4 fields. Each setter clones the wrapped instance if build() already returned it, then writes
 * one field through the message's static setter. Call order does not matter, and a second call to
 * the same setter overwrites the first value.
 */
package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OnboardingScreenBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setBackgroundTextColor(String str) {
        copyOnWrite();
        OnboardingScreen.setBackgroundTextColor((OnboardingScreen) this.instance, str);
    }

    public final void setButtonContent(String str) {
        copyOnWrite();
        OnboardingScreen.setButtonContent((OnboardingScreen) this.instance, str);
    }

    public final void setButtonContentColor(String str) {
        copyOnWrite();
        OnboardingScreen.setButtonContentColor((OnboardingScreen) this.instance, str);
    }

    public final void setContent(String str) {
        copyOnWrite();
        // A null str throws NullPointerException here, as it does in setTitle, setSubtitle and
        // setButtonContent.
        OnboardingScreen.setContent((OnboardingScreen) this.instance, str);
    }

    public final void setIsImage(boolean z) {
        copyOnWrite();
        // Needs no null check; a field never set stays false.
        OnboardingScreen.setIsImage((OnboardingScreen) this.instance, z);
    }

    public final void setShowBackgroundContent(boolean z) {
        copyOnWrite();
        OnboardingScreen.setShowBackgroundContent((OnboardingScreen) this.instance, z);
    }

    public final void setSliderColor(String str) {
        copyOnWrite();
        OnboardingScreen.setSliderColor((OnboardingScreen) this.instance, str);
    }

    public final void setSubtitle(String str) {
        copyOnWrite();
        OnboardingScreen.setSubtitle((OnboardingScreen) this.instance, str);
    }

    public final void setSubtitleColor(String str) {
        copyOnWrite();
        OnboardingScreen.setSubtitleColor((OnboardingScreen) this.instance, str);
    }

    public final void setTitle(String str) {
        copyOnWrite();
        OnboardingScreen.setTitle((OnboardingScreen) this.instance, str);
    }

    public final void setTitleColor(String str) {
        copyOnWrite();
        OnboardingScreen.setTitleColor((OnboardingScreen) this.instance, str);
    }

    /**
     * Receives DEFAULT_INSTANCE from the NEW_BUILDER case of OnboardingScreen, and copyOnWrite
     * clones it before the first write.
     */
    public OnboardingScreenBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
