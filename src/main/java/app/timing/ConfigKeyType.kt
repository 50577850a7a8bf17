package app.timing

/** A typed Remote Config key: the key name; subclasses add the type and the default value. */
abstract class ConfigKeyType(val key: String) {
    /** The second number is the key's default for numeric keys (see TimedEntry). */
    constructor(key: String, @Suppress("UNUSED_PARAMETER") id: Int) : this(key)
}

/** A Boolean key and the value used until Remote Config has sent one. */
abstract class BooleanConfig(key: String, val defaultValue: Boolean) : ConfigKeyType(key)

/** A String key; a blank stored value also reads as [defaultValue]. */
abstract class StringConfig @JvmOverloads constructor(key: String, val defaultValue: String = "") : ConfigKeyType(key)

/** A key that names one of several native-ad layouts. */
abstract class LayoutConfig(key: String, val provider: app.layout.DefaultValueProvider) : ConfigKeyType(key) {
    /**
     * Same object as provider.
     */
    val defaultValue: app.layout.DefaultValueProvider get() = provider
}

/** Layout names sent by Remote Config for native ad slots. */
enum class AdLayout(override val value: String) : app.layout.DefaultValueProvider {
    /**
     * These strings must match what Remote Config sends; the constant names can change, the
     * strings cannot.
     */
    LAYOUT_1("layout_1"), LAYOUT_2("layout_2"), LAYOUT_3("layout_3"), LAYOUT_4("layout_4");

    /**
     * The same string as value.
     */
    val key: String get() = value
}

/** Layout names sent by Remote Config for onboarding screens. */
enum class LayoutType(override val value: String) : app.layout.DefaultValueProvider {
    /**
     * Shares its strings with AdLayout's first three, but is a separate type.
     */
    LAYOUT_1("layout_1"), LAYOUT_2("layout_2"), LAYOUT_3("layout_3");
}
