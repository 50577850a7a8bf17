/*
 * Draws one row of a style list: a StyleItem for items[index], compared against
 * state.currentStyle.id, with a click callback bound to that item. index must lie within items, or
 * the list access throws.
 */
package app.beautify.template

import app.beauty2.UiStyleModel
import beautify.BeautifyComponents
import callbacks.ItemClickLambda
import functions.QuadFunction
import kotlin.jvm.internal.Lambda

class ItemRowRenderer(
    @JvmField val items: List<UiStyleModel>,
    @JvmField val state: EditorViewModel,
    @JvmField val onItemClick: Function1<*, *>,
) : Lambda<Unit>(4), QuadFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as j0.b
        val index = (p2 as Number).toInt()
        val composer = p3 as u0.o_2
        val changed = (p4 as Number).toInt()
        val dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // 4 or 2 comes from composer.f(itemScope) and 32 or 16 from composer.d(index); the row is
        // skipped when the result masked with 0x93 equals 146 and composer.x() is true. Example:
        // changed = 128 gives 130 and then 146, so it may skip, while changed = 0 gives 18 and the
        // row is drawn.
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
            composer.L()
        } else {
            val item = items[index]
            composer.Q(-1717068409)
            val selectedId = state.currentStyle.id
            composer.Q(-471028001)
            val callback = onItemClick
            // `or` runs both composer.f calls each time, so the wrapper is rebuilt when either one
            // reports true.
            val clickChanged = composer.f(callback) or composer.f(item)
            var remembered = composer.G()
            if (clickChanged || remembered === u0.l_2.a) {
                remembered = ItemClickLambda(2, callback, item)
                composer.a0(remembered)
            }
            val onClick = remembered as Function1<*, *>
            composer.p(false)
            BeautifyComponents.StyleItem(item, selectedId, onClick, null, composer, 0, 8)
            composer.p(false)
        }
        return Unit
    }
}
