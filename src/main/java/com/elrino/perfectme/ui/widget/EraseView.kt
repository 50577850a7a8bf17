package com.elrino.perfectme.ui.widget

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

import com.elrino.perfectme.data.model.erase.ObjectDetectedGraphic

class EraseView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var onObjectDetectedClick: ((objectId: String, isSelected: Boolean) -> Unit)? = null

    // Lưu các vật thể ảnh nhận diện được
    private var listObjDetected: ArrayList<ObjectDetectedGraphic> = arrayListOf()

    private var bmOrigin: Bitmap? = null

    private var isShowOrigin: Boolean = false

    private var bmRemoved: Bitmap? = null

    /**  showingPathGroup
     *   Tập hợp các vật thể đang chọn, được nhóm laị vơi nhau, được dùng để vẽ mask trên view chính
     */
    private val rectShowingImage: RectF = RectF()
    private val showingPathGroup = Path()

    /**  objStrokePaint/objFillPaint
     *   Paint để vẽ vien va fill cua vat the
     */
    private val objStrokePaint = Paint()
    private val objFillPaint = Paint()

    /**  isDisableMask
     *   true -> Không hiển thị mask lên màn hình
     */
    private var isDisableMask = false

    init {
        objStrokePaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#B685DC")
            style = Paint.Style.STROKE
            strokeWidth = 2f
            isDither = true
        }

        objFillPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#49CED7")
            style = Paint.Style.FILL
            alpha = 178
        }
    }

    /**  setBitmapOrigin
     *   Hàm set bitmap gốc lên views để hiển thị
     */
    fun setBitmapOrigin(bmOrigin: Bitmap) {
        // Call requestLayout and invalidate() will run onDraw() to draw the image
        this.bmOrigin = bmOrigin
        requestLayout()
        invalidate()
    }

    fun setBitmapRemoved(bmRemoved: Bitmap) {
        this.bmRemoved = bmRemoved
        requestLayout()
        invalidate()
    }


    /**  setListObjDetected
     *   set danh sách vật thể là các object nhận diện được
     */
    fun setListObjDetected(listObjDetected: ArrayList<ObjectDetectedGraphic>) {
        this.listObjDetected.clear()
        this.listObjDetected.addAll(listObjDetected)
        invalidate()
    }

    /**  setSelectObject
     *   chọn 1 vật thể có id tương ứng từ view con
     */
    fun setSelectObject(objectId: String, isSelected: Boolean) {
        val obj = listObjDetected.find { objectId == it.id } ?: return
        if (obj.isSelected != isSelected) {
            obj.isSelected = isSelected
            invalidate()
        }
    }

    /**  isObjectListEmpty
     *   Kiem tra xem danh sach vat the co rong hay khong
     */
    fun isObjectListEmpty(): Boolean {
        return listObjDetected.isEmpty()
    }

    /**  onMeasure
     *   Đặt kích thước view theo kích thước ảnh gốc
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val originImage = bmOrigin
        if (originImage != null) {
            // Measured size is forced to the bitmap's pixel size, overriding the parent's spec;
            // onLayout then centres rectShowingImage, which is zero-offset whenever the view keeps
            // this size.
            setMeasuredDimension(originImage.width, originImage.height)
        }
    }

    /**  onLayout
     *   Tính vùng hiển thị ảnh ở giữa view
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val originImage = bmOrigin
        if (originImage != null) {
            rectShowingImage.apply {
                this.left = width / 2f - originImage.width / 2f
                this.top = height / 2f - originImage.height / 2f
                this.right = width / 2f + originImage.width / 2f
                this.bottom = height / 2f + originImage.height / 2f
            }
        }
    }

    /**  onDraw
     *   Hàm vẽ ảnh gốc hoặc ảnh hiện tại -> ảnh đã được xóa vật thể hoặc các vật thể được nhận diện
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While the original is shown, the mask and object outlines are skipped entirely.
        if (isShowOrigin) {
            drawOriginImage(canvas)
            return
        }
        drawCurrentImage(canvas)
    }

    /**  drawCurrentImage
     *   Hàm vẽ ảnh hiện tại -> ảnh đã được xóa vật thể hoặc các vật thể được nhận diện
     */
    private fun drawCurrentImage(canvas: Canvas) {

        // Draw Current Image
        drawImage(canvas)

        if (!isDisableMask) {
            // Draw Mask of Detected/Selected Objects
            showingPathGroup.reset()
            // Every detected object gets an outline, but only selected ones add their path to the
            // shared fill, so one fill pass covers all selected objects.
            listObjDetected.forEach { objectDetected ->
                drawStrokeObject(canvas, objectDetected)
                groupPath(objectDetected)
            }
            showingPathGroup.close()
            canvas.drawPath(showingPathGroup, objFillPaint)
        }
    }

    /**  drawImage
     *   Hàm vẽ ảnh hiện tại -> ảnh gốc hoặc ảnh đã được xóa vật thể
     */
    private fun drawImage(canvas: Canvas) {
        val image = bmRemoved
        if (image != null) {
            // Bitmaps are drawn at the view origin, not at rectShowingImage, so drawing relies on
            // the view being exactly the bitmap's size; the removed image takes priority over the
            // original.
            canvas.drawBitmap(image, 0f, 0f, null)
        } else {
            bmOrigin?.also { canvas.drawBitmap(it, 0f, 0f, null) }
        }
    }

    /**  drawOriginImage
     *   Hàm vẽ ảnh hiện tại -> ảnh gốc
     */
    private fun drawOriginImage(canvas: Canvas) {
        bmOrigin?.also { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    /**  setShowOrigin
     *   Hiển thị ảnh gốc hay ảnh đã được xóa (ảnh gốc có bị xoá 1 số vật thể)
     */
    fun setShowOrigin(isShow: Boolean) {
        isShowOrigin = isShow
        invalidate()
    }

    /**  groupPath
     *   Ghẹp các Path đã chọn của từng vật thể lại để vẽ 1 mask tổng
     */
    private fun groupPath(objectDetectedGraphic: ObjectDetectedGraphic) {
        if (objectDetectedGraphic.isSelected) {
            showingPathGroup.addPath(objectDetectedGraphic.pathDetected)
        }
    }

    /**  onTouchEvent
     *   Hàm này nhận sự kiện chạm để set focus cho vật thể, xảy ra sự kiện tương ứng trên các vật thẻ được hiển thị
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Masking off the pointer index lets secondary-pointer events be compared by action type
        // alone.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                onActionUp(event)
                performClick()
            }
        }

        // Always consuming the event keeps ACTION_UP coming to this view; returning false on
        // ACTION_DOWN would stop the later events.
        return true
    }

    /**  onActionUp
     *   Kiểm tra xem chọn vật thể nào, nếu trước đó lựa chọn -> bỏ chọn, và ngược lại
     */
    private fun onActionUp(event: MotionEvent) {
        for (objectDetected in listObjDetected) {
            // Touch coordinates are view-local and compared directly with rectDetected, so object
            // rects must be in the same pixel space as the drawn bitmap.
            if (!objectDetected.rectDetected.contains(event.x, event.y)) continue
            objectDetected.isSelected = !objectDetected.isSelected
            onObjectDetectedClick?.invoke(objectDetected.id, objectDetected.isSelected)
            invalidate()
            // Only the first object in list order containing the point toggles, even where rects
            // overlap.
            break
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**  drawStrokeObject
     *   Hàm vẽ viền nét đết các vật thể
     */
    private fun drawStrokeObject(canvas: Canvas, objectDetectedGraphic: ObjectDetectedGraphic) {
        canvas.drawRect(objectDetectedGraphic.rectDetected, objStrokePaint)
    }

    /**  disableMaskObj/enableMaskObj
     *   Các hàm khi chụp ảnh sẽ gọi view vẽ lại mà không có mask
     */
    private fun disableMaskObj() {
        isDisableMask = true
        invalidate()
    }

    private fun enableMaskObj() {
        isDisableMask = false
        invalidate()
    }

    /**  getPreviewBitmap
     *   Lấy các gọi hàm vẽ view vào 1 canvas để lấy trạng thái view hiện tại, hiển thị bitmap để user Preview
     */
    fun getPreviewBitmap(): Bitmap {
        // The mask is turned off only around the synchronous draw into the snapshot, so the
        // preview bitmap holds the image without outlines or fill; the view then redraws with the
        // mask restored.
        disableMaskObj()
        // Snapshot size is the view's size, which matches the original bitmap once measured; width
        // or height of zero makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        enableMaskObj()
        return bitmap
    }
}
