package feature

/** The remote feature switches (show_<x>_feature); bound in Koin to app.di2.FeatureAvailability. */
interface FeatureFlags
