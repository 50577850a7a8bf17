package app.billing.remote

import app.timing.ConfigKeyType

/** Billing Remote Config keys, stored in prefs "vsl_billing_remote_config". */
abstract class RemoteBooleanKey(key: String, val defaultValue: Boolean) : ConfigKeyType(key)

/**
 * A key built without a default gets "".
 */
abstract class RemoteStringKey(key: String, val defaultValue: String = "") : ConfigKeyType(key)
