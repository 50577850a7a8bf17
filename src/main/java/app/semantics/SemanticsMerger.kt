/*
 * Holds functions that merge a parent's semantics property value with a child's. Five keep the
 * parent's value and ignore the child's, the two list mergers concatenate, the action merger
 * combines field by field, and paneTitleMerger throws.
 */
package app.semantics

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.Role

object SemanticsMerger {

    // Appends the child's items to a copy of the parent's list
    val listMerger: (List<Any?>?, List<Any?>) -> List<Any?>? = { parentValue, childValue ->
        parentValue?.toMutableList()?.also { it.addAll(childValue) } ?: childValue
    }

    /**
     * The keep-parent mergers return null when the parent is null, so roleMerger(null, Button)
     * gives null rather than Button.
     */
    val unitMerger: (Unit?, Unit) -> Unit? = { parentValue, _ -> parentValue }

    val paneTitleMerger: (String?, String) -> String? = { _, _ ->
        throw IllegalStateException("merge function called on unmergeable property PaneTitle.")
    }

    val roleMerger: (Role?, Role) -> Role? = { parentValue, _ -> parentValue }

    val stringMerger: (String?, String) -> String? = { parentValue, _ -> parentValue }

    /**
     * This works the same way as listMerger. A parent [a] and child [b] give [a, b]; a null parent
     * returns the child's list itself, uncopied.
     */
    val secondaryListMerger: (List<Any?>?, List<Any?>) -> List<Any?>? = { parentValue, childValue ->
        parentValue?.toMutableList()?.also { it.addAll(childValue) } ?: childValue
    }

    val floatMerger: (Float?, Float) -> Float? = { parentValue, _ -> parentValue }

    val booleanMerger: (Boolean?, Boolean) -> Boolean? = { parentValue, _ -> parentValue }

    // Label and action are taken from the parent when present, otherwise from the child
    val accessibilityActionMerger: (AccessibilityAction<*>?, AccessibilityAction<*>) -> AccessibilityAction<*>? =
        { parentValue, childValue ->
            AccessibilityAction(
                parentValue?.label ?: childValue.label,
                parentValue?.action ?: childValue.action
            )
        }

    /**
     * Unlike the typed keep-parent mergers, this one falls back to the child's value when the
     * parent's is null.
     */
    val defaultMerger: (Any?, Any?) -> Any? = { parentValue, childValue -> parentValue ?: childValue }
}
