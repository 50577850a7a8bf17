package app.fitting.edit

// Carries no data of its own, so all instances compare equal.
class SuccessState : FittingStatus() {

    override fun equals(other: Any?): Boolean = this === other || other is SuccessState

    /**
     * Every instance returns the same hash, matching the equals rule that all instances are equal.
     */
    override fun hashCode(): Int = true.hashCode()

    override fun toString(): String = "Success(ignoredData=true)"
}
