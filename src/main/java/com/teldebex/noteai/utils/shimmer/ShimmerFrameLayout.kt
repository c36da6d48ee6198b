package com.teldebex.noteai.utils.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.teldebex.noteai.R

/**
 * Loading placeholder: sweeps a light band across its children, left to right, over and over.
 * It starts when attached unless shimmer_auto_start is false; shimmer_duration is one sweep in ms.
 * The band is drawn only where the children drew, so empty space stays empty.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private val autoStart: Boolean
    private var progress = 0f

    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerFrameLayout, defStyleAttr, 0)
        autoStart = a.getBoolean(R.styleable.ShimmerFrameLayout_shimmer_auto_start, true)
        animator.duration = a.getInt(R.styleable.ShimmerFrameLayout_shimmer_duration, 1000).toLong()
        a.recycle()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!animator.isStarted || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val w = width.toFloat()
        val layer = canvas.saveLayer(0f, 0f, w, height.toFloat(), null)
        super.dispatchDraw(canvas)
        // The band is as wide as the view and travels from just off the left edge to just off the
        // right edge in one sweep.
        val left = -w + progress * 2 * w
        paint.shader = LinearGradient(
            left, 0f, left + w, 0f,
            intArrayOf(Color.TRANSPARENT, Color.argb(128, 255, 255, 255), Color.TRANSPARENT),
            null, Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, w, height.toFloat(), paint)
        canvas.restoreToCount(layer)
    }
}
