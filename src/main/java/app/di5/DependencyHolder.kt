package app.di5

import android.content.Context

/**
 * Holds one instance of each repository per holder, created on first access from the application
 * context.
 */
class DependencyHolder(private val appContext: Context) {

    /** Lazily holds the primary repository dependency */
    val primaryRepository: PrimaryRepository by lazy {
        PrimaryRepository(appContext)
    }

    /** Lazily holds the secondary repository dependency */
    val secondaryRepository: SecondaryRepository by lazy {
        SecondaryRepository(appContext)
    }

    /**
     * Unlike the others, this one needs no context.
     */
    val thirdRepository: ThirdRepository by lazy {
        ThirdRepository()
    }

    /** Lazily holds the fourth repository dependency */
    val fourthRepository: FourthRepository by lazy {
        FourthRepository(appContext)
    }

}
