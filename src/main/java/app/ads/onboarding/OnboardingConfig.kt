/*
 * Wraps the onboarding page list with value-based equals, hashCode and toString. The three private
 * ints are included, but because they are identical in every instance, only listOnboarding decides
 * equality.
 */
package app.ads.onboarding

class OnboardingConfig(
    val listOnboarding: List<*>
) {
    private val layoutId = 2131558442
    private val selectedDotColorRes = 2131099776
    private val dotColorRes = 2131099778

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingConfig) return false
        if (layoutId != other.layoutId) return false
        if (listOnboarding != other.listOnboarding) return false
        if (selectedDotColorRes != other.selectedDotColorRes) return false
        return dotColorRes == other.dotColorRes
    }

    override fun hashCode(): Int {
        var result = layoutId.hashCode()
        result = 31 * result + listOnboarding.hashCode()
        // selectedDotColorRes is an Int and is added directly. An Int's hashCode() returns the
        // same value, so this matches the neighbouring steps.
        result = 31 * result + selectedDotColorRes
        result = 31 * result + dotColorRes.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingConfig(layoutId=$layoutId, listOnboarding=$listOnboarding, selectedDotColorRes=$selectedDotColorRes, dotColorRes=$dotColorRes)"
    }
}
