package app.config.ui

/**
 * The onboarding pages whose texts and colours the remote UI config can replace; OB3 is the full-screen
 * native page and has no such content.
 */
enum class OnboardSlot {
    ONB1,
    ONB2,
    /**
     * There is no ONB3 entry because that page has no texts or colours to replace.
     */
    ONB4,
}
