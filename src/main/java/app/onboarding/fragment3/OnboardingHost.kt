package app.onboarding.fragment3

/**
 * Marks the activity that hosts the onboarding pages; pages get it by casting their context
 * (app-layer name of the library's FOOnboardingHost.Parent).
 */
interface OnboardingHost
