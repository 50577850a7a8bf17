package testing

/** Test-purchase mode of the billing layer; off unless a tester turns it on. */
object BillingTestConfig {
    @JvmField
    var enabled: Boolean = false
}
