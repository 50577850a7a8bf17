/*
 * Assembles an OnboardingConfig from sub-builders: each setter builds the given
 * LfoButtonStyleBuilder or OnboardingScreenBuilder into a message, stores it and marks the field
 * present in bitField0_.
 */
package app.onboarding6;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OnboardingConfigBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setLfo(LfoButtonStyleBuilder lfoButtonStyleBuilder) {
        copyOnWrite();
        // build() takes a snapshot of the sub-builder, so later edits to it do not reach this
        // config; presence bit 1 is set.
        OnboardingConfig.setLfo((OnboardingConfig) this.instance, (LfoButtonStyle) lfoButtonStyleBuilder.build());
    }

    public final void setOnb1(OnboardingScreenBuilder onboardingScreenBuilder) {
        copyOnWrite();
        // Sets presence bit 2; setOnb2 and setOnb4 set bits 4 and 8.
        OnboardingConfig.setOnb1((OnboardingConfig) this.instance, (OnboardingScreen) onboardingScreenBuilder.build());
    }

    public final void setOnb2(OnboardingScreenBuilder onboardingScreenBuilder) {
        copyOnWrite();
        OnboardingConfig.setOnb2((OnboardingConfig) this.instance, (OnboardingScreen) onboardingScreenBuilder.build());
    }

    public final void setOnb4(OnboardingScreenBuilder onboardingScreenBuilder) {
        copyOnWrite();
        OnboardingConfig.setOnb4((OnboardingConfig) this.instance, (OnboardingScreen) onboardingScreenBuilder.build());
    }

    public OnboardingConfigBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
