package clothes

/** Which AI clothes editor a home tool opens: the hairstyle one or the outfit one. */
enum class FeatureClothesType {
    HAIR,
    OUTFIT,
}
