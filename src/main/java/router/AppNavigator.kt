package router

/** The app's screen router (one per process); its destinations are extension functions in navigation. */
class AppNavigator private constructor() {
    companion object {
        /**
         * Built on the first getInstance call; lazy's default lock keeps it to one instance.
         */
        private val INSTANCE by lazy { AppNavigator() }
        fun getInstance() = INSTANCE
    }
}
