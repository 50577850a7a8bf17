/*
 * Predicate over ToolsClothesModel: keeps category "Hair" when hairOnly is true, otherwise all
 * other categories.
 */
package app.beauty4

import app.style3.ToolsClothesModel

class HairCategoryFilter(private val hairOnly: Boolean) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        val it = p1 as ToolsClothesModel
        return if (hairOnly) {
            it.category == "Hair"
        } else {
            it.category != "Hair"
        }
    }
}
