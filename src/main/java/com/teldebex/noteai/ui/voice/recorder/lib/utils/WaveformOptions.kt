package com.teldebex.noteai.ui.voice.recorder.lib.utils

import android.content.Context
import android.net.Uri
import com.linc.amplituda.Amplituda
import com.linc.amplituda.AmplitudaProcessingOutput
import com.masoudss.lib.utils.uriToFile
import java.io.IOException

/**
 * Utility class to extract waveform sample data from audio sources.
 */
object WaveformOptions {

    /**
     * Extracts sample data from the audio resource [resource].
     */
    @JvmStatic
    fun getSampleFrom(context: Context, resource: Int, onSuccess: (IntArray) -> Unit) {
        val amplituda = Amplituda(context)
        handleAmplitudaOutput(amplituda.processAudio(resource), onSuccess)
    }

    /**
     * Extracts sample data from an audio file at the given path or URL [pathOrUrl].
     */
    @JvmStatic
    fun getSampleFrom(context: Context, pathOrUrl: String, onSuccess: (IntArray) -> Unit) {
        val amplituda = Amplituda(context)
        handleAmplitudaOutput(amplituda.processAudio(pathOrUrl), onSuccess)
    }

    /**
     * Extracts sample data from an audio file at the given [uri].
     */
    @Throws(IOException::class)
    @JvmStatic
    fun getSampleFrom(context: Context, uri: Uri, onSuccess: (IntArray) -> Unit) {
        val amplituda = Amplituda(context)
        val file = context.uriToFile(uri)
        handleAmplitudaOutput(amplituda.processAudio(file), onSuccess)
    }

    /**
     * Handles the output of Amplituda processing by converting it to a downsampled IntArray.
     */
    private fun handleAmplitudaOutput(
        amplitudaOutput: AmplitudaProcessingOutput<*>,
        onSuccess: (IntArray) -> Unit
    ) {
        val amplitudes = amplitudaOutput.get { e -> e.printStackTrace() }
            .amplitudesAsList()
        // Caps the waveform at 1000 points, however long the audio is.
        val maxSamples = 1000 // Giới hạn số lượng sample tối đa
        val renderSamples = downsample(amplitudes.toIntArray(), maxSamples)
        onSuccess(renderSamples)
    }

    /**
     * Downsamples the input data to fit within [maxSamples] points.
     */
    private fun downsample(data: IntArray, maxSamples: Int): IntArray {
        // Input at or under the limit, including an empty array, is returned as the same array
        // without copying.
        if (data.size <= maxSamples) return data
        
        // Fractional step, so 2500 samples with a limit of 1000 gives step 2.5 and picks indices 0,
        // 2, 5, ..., 2497, spread across the whole input.
        val step = data.size.toDouble() / maxSamples
        val result = IntArray(maxSamples)
        for (i in 0 until maxSamples) {
            result[i] = data[(i * step).toInt()]
        }
        return result
    }
}
