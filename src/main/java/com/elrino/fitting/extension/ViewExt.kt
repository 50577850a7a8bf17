package com.elrino.fitting.extension

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.elrino.fitting.R

/**
 * Returns the drawable's on-screen bounds for fit-center scaling, or null when no drawable is set.
 */
fun ImageView.getImageAre(): RectF? {
    val drawable = drawable ?: return null

    // Lấy kích thước của Drawable cách xa việc thu nhỏ
    val intrinsicWidth = drawable.intrinsicWidth
    val intrinsicHeight = drawable.intrinsicHeight

    // Lấy kích thước của ImageView
    val viewWidth = width
    val viewHeight = height

    // Tính tỷ lệ co của ImageView và Drawable
    val widthRatio = viewWidth.toFloat() / intrinsicWidth
    val heightRatio = viewHeight.toFloat() / intrinsicHeight

    // Tính tỷ lệ co
    val scale = minOf(widthRatio, heightRatio)

    // Tính kích thước của Drawable khi được scale
    val drawableWidth = intrinsicWidth * scale
    val drawableHeight = intrinsicHeight * scale

    // Tính vị trí của Drawable khi được vẽ
    val dx = (viewWidth - drawableWidth) / 2f
    val dy = (viewHeight - drawableHeight) / 2f

    // Trả về RectF cho srcRect
    return RectF(dx, dy, dx + drawableWidth, dy + drawableHeight)
}


fun TextView.setFont(@FontRes font: Int) {
    typeface = ResourcesCompat.getFont(context, font)
}

fun ImageView.setupLoadingView(
    isFirstShowPreview: Boolean,
    vLoading: View,
    targetViewId: Int,
    callback: () -> Unit,
) {
    if (!isFirstShowPreview) {
        return
    }
    // The listener stays attached until a drawable is present, so the callback runs once, on the
    // first layout after an image arrives.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (drawable == null) {
                return
            }
            callback()
            val rect = getImageAre()
            if (rect != null) {
                vLoading.updateLayoutParam(rect, targetViewId)
            }
            // Removing the listener here stops the callback and resize from repeating on later
            // layout passes.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun Context.showToast(@StringRes stringResId: Int) {
    Toast.makeText(this, getString(stringResId), Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun View.showWithAnimation() {
    this.visibility = View.VISIBLE

    // Tải hiệu ứng từ file XML
    val fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_gradually)

    // Đăng ký listener để thay đổi tình trạng khi animation hoàn thành
    fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // Sau 3 giây, ẩn view và xóa animation
            Handler(Looper.getMainLooper()).postDelayed({
                visibility = View.GONE
                clearAnimation()
            }, 3000)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })

    // Bắt đầu animation
    startAnimation(fadeOutAnimation)
}

fun View.updateLayoutParam(rect: RectF, targetViewId: Int) {
    // Throws ClassCastException unless this view's parent is a ConstraintLayout.
    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
    layoutParams.width = rect.width().toInt()
    layoutParams.height = rect.height().toInt()
    // Anchoring start and top to the target lines this view up with the image's top-left; the rect
    // offset is not applied as a margin.
    layoutParams.startToStart = targetViewId
    layoutParams.topToTop = targetViewId
    setLayoutParams(layoutParams)
}

/** Fades the view in (visible) or out (gone). */
fun View.animateVisible(visible: Boolean) {
    if (visible == (visibility == View.VISIBLE)) return
    animate().cancel()
    if (visible) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200L).start()
    } else {
        animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.GONE; alpha = 1f }.start()
    }
}
