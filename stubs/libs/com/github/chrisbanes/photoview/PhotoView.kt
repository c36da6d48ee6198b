// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which the registry here does not serve.
// An ImageView that zooms with a pinch or a double tap and pans while zoomed; a single tap is a click.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    private val minimumScale = 1f
    private val maximumScale = 3f

    private val scale: Float get() = scaleX

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setScale(scale * detector.scaleFactor)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent) = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            setScale(if (scale > minimumScale) minimumScale else (minimumScale + maximumScale) / 2)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= minimumScale) return false
            translationX = clampPan(translationX - distanceX, width)
            translationY = clampPan(translationY - distanceY, height)
            return true
        }
    })

    fun setScale(value: Float) {
        val s = value.coerceIn(minimumScale, maximumScale)
        scaleX = s
        scaleY = s
        translationX = clampPan(translationX, width)
        translationY = clampPan(translationY, height)
    }

    // While zoomed by s the image may move at most half of the extra size either way.
    private fun clampPan(value: Float, size: Int): Float {
        val limit = size * (scale - 1f) / 2f
        return value.coerceIn(-limit, limit)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        val handled = gestureDetector.onTouchEvent(event)
        parent?.requestDisallowInterceptTouchEvent(scale > minimumScale)
        return handled || scaleDetector.isInProgress
    }

    override fun performClick(): Boolean = super.performClick()
}
