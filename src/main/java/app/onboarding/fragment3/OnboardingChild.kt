package app.onboarding.fragment3

/**
 * Marks a page of the onboarding pager; the host finds its position with indexOfChild
 * (app-layer name of the library's FOOnboardingHost.Children).
 */
interface OnboardingChild
