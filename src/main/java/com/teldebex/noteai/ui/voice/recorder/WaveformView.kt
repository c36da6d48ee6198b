/*
 * Draws a finished recording's waveform as vertical bars from a whole amplitude array given at
 * once. setWaveformData replaces the array, sizes the view to 8 px per sample and redraws it.
 * onDraw scales every bar against the array's own peak, so the loudest sample fills the full
 * height.
 */
package com.teldebex.noteai.ui.voice.recorder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.teldebex.noteai.R

class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.wave_color_play_audio)
        strokeWidth = 3f
        isAntiAlias = true
    }

    private var waveform: IntArray? = null

    /**
     * Requires non-null layoutParams, so the view must already sit in a parent.
     */
    fun setWaveformData(waveform: IntArray) {
        this.waveform = waveform
        // Each sample takes 8 px of width
        val newWidth = waveform.size * 8
        layoutParams.width = newWidth
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        waveform?.let {
            val width = width.toFloat()
            val height = height.toFloat() / 2
            // An empty array or a zero peak falls back to 1, avoiding division by zero.
            val maxAmplitude = it.maxOrNull()?.takeIf { m -> m != 0 } ?: 1

            for (i in it.indices) {
                val x = i * width / it.size
                // Example: [0, 50, 100] in a 100 px tall view gives half-height 50, so 50 maps to
                // y 25 and 0 to the 3 px minimum.
                var y = (it[i].toFloat() / maxAmplitude) * height
                // Keep a visible minimum bar for quiet samples
                if (y < 1f) y = 3f
                canvas.drawLine(x, height - y, x, height + y, paint)
            }
        }
    }
}
