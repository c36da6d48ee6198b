/*
 * Draws a live recording waveform as vertical bars, one per amplitude sample appended through
 * addWaveformData. Each append widens the view by 8 px through its layout params and redraws it.
 * onDraw then spreads all stored samples evenly across the current width, centres them on the
 * vertical middle and scales them against a fixed 16-bit peak.
 */
package com.teldebex.noteai.ui.voice.recorder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.teldebex.noteai.R

class RecordWaveFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Samples in arrival order; only resetWave empties the list.
     */
    private val waveforms = mutableListOf<Float>()
    private val MAX_AMPLITUDE = 32767
    private val MIN_AMPLITUDE = 1500

    private val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.wave_color)
        strokeWidth = 3f
        isAntiAlias = true
    }

    /**
     * Requires layoutParams to be non-null, as it is once the view is in a parent; otherwise this
     * throws.
     */
    fun addWaveformData(waveform: Float) {
        waveforms.add(waveform)
        // Each sample takes 8 px of width
        val newWidth = waveforms.size * 8
        layoutParams.width = newWidth
        requestLayout()
        invalidate()
    }

    /**
     * Returns the same 8 px-per-sample width that addWaveformData assigns.
     */
    fun getWidthWaveForm(): Int {
        return waveforms.size * 8
    }

    fun resetWave() {
        waveforms.clear()
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat() / 2
        val maxAmplitude = MAX_AMPLITUDE

        for (i in waveforms.indices) {
            val x = i * width / waveforms.size
            // Example: a sample of 16383 in a 200 px tall view gives half-height 100 and y ≈ 50,
            // so the bar runs from 50 to 150.
            var y = (waveforms[i] / maxAmplitude) * height
            // Keep a visible minimum bar for quiet samples
            if (y < 1f) y = 3f
            canvas.drawLine(x, height - y, x, height + y, paint)
        }
    }
}
