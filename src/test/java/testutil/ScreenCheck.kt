/*
 * Checks screens the way a device would, but without one: each view is mapped to its rectangle on
 * the screen, and the view a touch at a point would reach is found by walking children topmost
 * first. That lookup drives both the taps, sent through real touch dispatch, and the fault list.
 * faults and dump walk only visible subtrees. Views inside scrolling containers are excused from
 * the place and cover checks, while tap scrolls them into view first. Taps run the main looper
 * afterwards, so their effects are done when the call returns.
 */
package testutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import org.robolectric.Shadows.shadowOf

/** Where a screen's views lie on the device's screen, and taps that go through the touch dispatch as a finger's would. */
object ScreenCheck {

    /** Each shown view: class, id, size and place on the screen, text; one line a view. */
    fun dump(root: View): String = buildString {
        // A view that is not VISIBLE is skipped together with all its children; each level is
        // indented two spaces.
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val r = screenRect(view)
            append("  ".repeat(depth)).append(view.javaClass.simpleName).append(' ').append(idName(view))
                .append(" ${r.width()}x${r.height()} @${r.left},${r.top}")
            if (view.isClickable) append(" clickable")
            (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { append(" \"").append(it.toString().take(40)).append('"') }
            append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
    }

    /**
     * The shown controls (clickable views, texts with words, images with a picture) of [root] that are 0 px,
     * lie off the screen with nothing to scroll them in, or that a touch on their middle doesn't reach.
     */
    fun faults(root: View): List<String> {
        // The display's pixel size with its origin at 0,0; on the walk's xhdpi 360 x 740 dp screen
        // this is 0,0 to 720,1480.
        val screen = Rect(0, 0, root.resources.displayMetrics.widthPixels, root.resources.displayMetrics.heightPixels)
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            // A control is a clickable view, a text with words, an image with a drawable, or any
            // non-group view with an id whose class is not plain View.
            val control = view.isClickable || (view is TextView && view.text.isNotEmpty()) ||
                (view is ImageView && view.drawable != null) || (view.id != View.NO_ID && view !is ViewGroup && view.javaClass != View::class.java)
            if (control && !inScroller(view)) {
                val r = screenRect(view)
                val name = "${view.javaClass.simpleName} ${idName(view)}"
                // Only the first matching case is reported, so a 0 px view is never also reported
                // as off the screen.
                when {
                    view.width == 0 || view.height == 0 -> found += "$name is ${view.width}x${view.height} px"
                    // The whole rectangle must lie inside; a view at left 700 and 40 px wide ends
                    // at 740, past 720, and is a fault.
                    !screen.contains(r) -> found += "$name at $r is off the screen $screen"
                    // a cover laid exactly over the control is the code's way to disable it (shown while it may not be used)
                    view.isClickable && !reaches(root, view) && target(root, r.centerX(), r.centerY())?.let(::screenRect) != r ->
                        found += "$name at $r is covered by ${target(root, r.centerX(), r.centerY())?.let { "${it.javaClass.simpleName} ${idName(it)}" }}"
                    view is TextView && view.text.isNotEmpty() && unreadable(view) -> found += "$name's text is in the colour of its background"
                }
            }
            // The children of a 0-size group are not walked, so they are not reported on their
            // own.
            if (view is ViewGroup && view.width > 0 && view.height > 0) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Taps the middle of [view] through its window's touch dispatch; fails when the touch lands elsewhere. */
    fun tap(view: View) {
        val root = view.rootView
        if (inScroller(view)) { // scrolled in first, as a user would, and further up when something covers it at the edge
            // The rectangle is in the view's own coordinates; the second request adds a third of
            // the root's height above the view, so a view under something at the top edge moves
            // down clear of it.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            if (!reaches(root, view)) view.requestRectangleOnScreen(Rect(0, -root.height / 3, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val r = screenRect(view)
        // check throws IllegalStateException with this message, failing the calling test.
        check(view.isShown && r.width() > 0 && r.height() > 0) { "${idName(view)} is not shown: $r" }
        check(reaches(root, view)) { "a touch on ${idName(view)} at $r lands on ${target(root, r.centerX(), r.centerY())?.let(::idName)}" }
        // Event coordinates are relative to the root, so the root's screen origin is subtracted:
        // with a dialog decor at 40,300 and a view centre at 200,400, the touch goes to 160,100.
        val origin = IntArray(2).also(root::getLocationOnScreen)
        val x = r.exactCenterX() - origin[0]
        val y = r.exactCenterY() - origin[1]
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart, with no move between, make a plain tap.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the posted work that follows the touch, so the click and whatever it starts are
        // done before tap returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun screenshot(root: View, file: File) {
        // coerceAtLeast(1) because createBitmap throws on a 0 width or height, as for a root that
        // is not laid out yet.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "-" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")

    private fun screenRect(view: View): Rect {
        // Screen positions include the window's offset, so rectangles from activities and dialogs
        // compare on one scale.
        val at = IntArray(2).also(view::getLocationOnScreen)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** A view inside a list, pager or scroll view is reached by scrolling, so its place is not a fault. */
    private fun inScroller(view: View): Boolean {
        // The climb ends at the root, whose parent is not a View.
        var parent = view.parent
        while (parent is View) {
            if (parent is RecyclerView || parent is ScrollView || parent is NestedScrollView || parent is HorizontalScrollView ||
                parent is AbsListView || parent is ViewPager || parent is ViewPager2) return true
            parent = parent.parent
        }
        return false
    }

    /** Text whose colour is close to the plain colour behind it (its own or the nearest ancestor's background). */
    private fun unreadable(text: TextView): Boolean {
        var view: View? = text
        while (view != null) {
            // The nearest view with a known, mostly opaque background colour decides; a background
            // with alpha of 200 or less out of 255 is passed over for its parent's.
            val back = when (val drawable = view.background) {
                is ColorDrawable -> drawable.color
                is GradientDrawable -> drawable.color?.defaultColor
                null -> null
                else -> return false // a picture or state list: its colour is not known here
            }
            // For example, text 0xFF777777 on 0xFF808080 gives a ratio of about 1.25, below 1.5,
            // so it counts as unreadable.
            if (back != null && Color.alpha(back) > 200) return contrast(text.currentTextColor, back) < 1.5
            view = view.parent as? View
        }
        return false
    }

    private fun contrast(a: Int, b: Int): Double {
        // The lighter luminance plus 0.05 over the darker plus 0.05: 1 for equal colours, 21 for
        // black against white.
        val (light, dark) = listOf(Color.luminance(a), Color.luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }

    /**
     * Climbs from the view that takes the touch, so a touch landing on a child inside the view
     * still counts as reaching it.
     */
    private fun reaches(root: View, view: View): Boolean {
        val r = screenRect(view)
        var hit = target(root, r.centerX(), r.centerY())
        while (hit != null && hit !== view) hit = hit.parent as? View
        return hit === view
    }

    /** The view that takes a touch at screen point ([x], [y]): the topmost shown child under it that handles touches. */
    private fun target(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || !screenRect(view).contains(x, y)) return null
        if (view is ViewGroup) {
            // Higher z comes first, then the later child, so the child drawn on top is tried
            // first, as it is in touch dispatch.
            val children = (0 until view.childCount).map(view::getChildAt).withIndex()
                .sortedWith(compareByDescending<IndexedValue<View>> { it.value.z }.thenByDescending { it.index })
            for ((_, child) in children) target(child, x, y)?.let { return it }
        }
        // A view that handles no touch returns null so its parent is tried; RecyclerView and
        // ScrollView count because they take a touch to scroll even when not clickable.
        return view.takeIf { it.isClickable || it.isLongClickable || it is RecyclerView || it is ScrollView }
    }
}
