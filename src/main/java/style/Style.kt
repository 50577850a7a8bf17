package style

/** A style of the art-premium list (name, thumbnail, prompt). */
typealias Style = art.premium.StyleItem
