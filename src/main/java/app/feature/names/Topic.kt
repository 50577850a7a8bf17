package app.feature.names

import category.BeautyCategory

/** The feature's name in analytics events; "all" (no single feature) has none. */
fun BeautyCategory.topic(): String = if (this == BeautyCategory.ALL) "" else name.lowercase()
