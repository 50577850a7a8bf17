/*
 * Shows a photo with rectangle outlines around detected objects and a translucent fill over the
 * ones that are selected. Callers set the original bitmap, optionally a result bitmap, and the
 * detected objects. The view sizes itself to the original bitmap and draws every bitmap at the
 * origin, so touch coordinates and object rectangles share the bitmap's pixel space. A tap toggles
 * the object under the finger and reports it through onObjectDetectedClick, while setSelectObject
 * changes selection without a callback. Two flags steer drawing: isShowOrigin shows the plain
 * original, and isDisableMask, set only while getPreviewBitmap renders, leaves out outlines and
 * fill.
 */
package com.elrino.removeobject.internal.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.elrino.removeobject.internal.ui.models.erase.ObjectDetectedGraphic

class EraseView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Invoked only from taps, after the tapped object's isSelected has been flipped; the Boolean
     * is the new state.
     */
    var onObjectDetectedClick: ((objectId: String?, isSelected: Boolean) -> Unit)? = null

    private var bmOrigin: Bitmap? = null
    private var bmRemoved: Bitmap? = null
    private var previewBitmap: Bitmap? = null

    private var listObjDetected = ArrayList<ObjectDetectedGraphic>()
    private val showingRect = RectF()
    private val showingPathGroup = Path()
    private var isShowOrigin = false
    private var isDisableMask = false

    private val objStrokePaint = Paint()
    private val objFillPaint = Paint()

    fun isObjectListEmpty(): Boolean = listObjDetected.isEmpty()

    fun setBitmapOrigin(bmOrigin: Bitmap) {
        this.bmOrigin = bmOrigin
        requestLayout()
        invalidate()
    }

    @Suppress("unused")
    fun setBitmapRemoved(bmRemoved: Bitmap) {
        this.bmRemoved = bmRemoved
        requestLayout()
        invalidate()
    }

    fun setListObjDetected(listObjDetected: ArrayList<ObjectDetectedGraphic>) {
        this.listObjDetected.clear()
        // The list is the view's own copy, but the ObjectDetectedGraphic items are the caller's
        // instances, so selection changes made here are visible to whoever passed them in.
        this.listObjDetected.addAll(listObjDetected)
        invalidate()
    }

    /**
     * Does nothing when no object has the id or its state already matches, so no redraw is queued;
     * unlike a tap it never invokes onObjectDetectedClick.
     */
    fun setSelectObject(objectId: String, isSelected: Boolean) {
        with(listObjDetected.firstOrNull { objectId == it.id }) {
            if (this == null) return
            if (this.isSelected == isSelected) return
            this.isSelected = isSelected
            invalidate()
        }
    }

    fun setShowOrigin(isShow: Boolean) {
        this.isShowOrigin = isShow
        invalidate()
    }

    /**
     * Renders the current image without outlines or fill into a new bitmap the size of the view,
     * so the view must already be laid out, since createBitmap rejects a zero width or height. The
     * previous preview is recycled on each call, so a bitmap returned earlier must not be used
     * after the next call.
     */
    fun getPreviewBitmap(): Bitmap {
        disableMaskObj()
        previewBitmap?.recycle()
        previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // draw runs synchronously while isDisableMask is true, so the capture skips the overlays
        // even though the invalidate from disableMaskObj is only queued.
        draw(Canvas(previewBitmap!!))
        enableMaskObj()
        return previewBitmap!!
    }

    private fun drawOriginImage(canvas: Canvas) {
        bmOrigin?.let {
            canvas.drawBitmap(it, 0F, 0F, null)
        }
    }

    private fun drawCurrentImage(canvas: Canvas) {
        drawImage(canvas)
        if (isDisableMask) {
            return
        }

        // All selected paths go into one Path and are filled with a single drawPath, so where
        // selected shapes overlap the translucent colour is applied once instead of darkening.
        showingPathGroup.reset()
        listObjDetected.forEach {
            drawStrokeObject(canvas, it)
            groupPath(it)
        }
        showingPathGroup.close()

        canvas.drawPath(showingPathGroup, objFillPaint)
    }

    /**
     * Prefers the result bitmap and falls back to the original when none was set.
     */
    private fun drawImage(canvas: Canvas) {
        bmRemoved?.let {
            canvas.drawBitmap(it, 0F, 0F, null)
        } ?: bmOrigin?.let {
            canvas.drawBitmap(it, 0F, 0F, null)
        }
    }

    private fun groupPath(objDetected: ObjectDetectedGraphic) {
        if (objDetected.isSelected.not())
            return
        showingPathGroup.addPath(objDetected.pathDetected)
    }

    private fun drawStrokeObject(canvas: Canvas, objDetected: ObjectDetectedGraphic) {
        canvas.drawRect(objDetected.rectDetected, objStrokePaint)
    }

    init {
        with(objStrokePaint) {
            isAntiAlias = true
            color = Color.parseColor("#B685DC")
            style = Paint.Style.STROKE
            strokeWidth = 2F
            isDither = true
        }

        with(objFillPaint) {
            isAntiAlias = true
            color = Color.parseColor("#49CED7")
            style = Paint.Style.FILL
            // 178 of 255 is about 70% opacity, so the photo shows through the fill.
            alpha = 178
        }
    }

    private fun enableMaskObj() {
        isDisableMask = false
        invalidate()
    }

    private fun disableMaskObj() {
        isDisableMask = true
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overrides the parent's specs whenever an original bitmap is set: a 1080x720 bitmap makes
        // the view 1080x720.
        bmOrigin?.let {
            setMeasuredDimension(it.width, it.height)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Centres a bitmap-sized rectangle in the view; for a 1000x800 view and an 800x600 bitmap
        // it yields left 100, top 100, right 900, bottom 700.
        bmOrigin?.let { bmOrigin ->
            showingRect.apply {
                this.left = width.toFloat() / 2 - bmOrigin.width.toFloat() / 2
                this.top = height.toFloat() / 2 - bmOrigin.height.toFloat() / 2
                this.right = width.toFloat() / 2 + bmOrigin.width.toFloat() / 2
                this.bottom = height.toFloat() / 2 + bmOrigin.height.toFloat() / 2
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                onActionUp(event)
                performClick()
            }
        }
        // Consuming every event, including ACTION_DOWN, is what makes the framework deliver the
        // later ACTION_UP.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Only the first object in list order whose rectangle contains the touch point toggles, so
     * with overlapping rectangles the earlier entry wins.
     */
    private fun onActionUp(event: MotionEvent) {
        listObjDetected.forEach {
            val rect = it.rectDetected
            if (rect.contains(event.x, event.y)) {
                it.isSelected = it.isSelected.not()
                onObjectDetectedClick?.invoke(it.id, it.isSelected)
                invalidate()
                return@onActionUp
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isShowOrigin) {
            drawOriginImage(canvas)
        } else {
            drawCurrentImage(canvas)
        }
    }
}
