/*
 * Draws a filled dark shape behind its children. The shape has rounded top-left and bottom-left
 * corners, a straight top edge to the far right, and a right edge slanted 30 degrees from
 * vertical, so the bottom is narrower than the top. The paint, path and rect are reused on every
 * draw.
 */
package com.teldebex.noteai.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.math.tan

/**
 * Custom view for drawing custom shapes
 */
class CustomView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    private val paint = Paint()
    private val path = Path()
    private val rectF = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cornerRadius = dpToPx(30, context)
        Log.e("TAG", "cornerRadius=$cornerRadius")
        paint.color = -0xaeb7ce // Hex color: #FF514832

        paint.style = Paint.Style.FILL
        val slantHeight = height.toFloat()
        // Example: with a height of 100 px, tan 30° ≈ 0.577, so the bottom-right point sits 57.7
        // px left of the top-right corner.
        val slantWidth = width - tan(Math.toRadians(30.0)).toFloat() * slantHeight
        path.reset()
        rectF.set(0f, 0f, cornerRadius, cornerRadius)
        // Starting at 180° and sweeping 90° traces the top-left corner inside a square with sides
        // of cornerRadius.
        path.arcTo(rectF, 180f, 90f, false)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(slantWidth, slantHeight)
        rectF.set(0f, slantHeight - cornerRadius, cornerRadius, slantHeight)
        path.arcTo(rectF, 90f, 90f, false)
        path.close()
        canvas.drawPath(path, paint)
    }
}
