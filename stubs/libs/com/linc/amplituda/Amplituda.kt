// Stand-in for Amplituda (com.github.lincollincol:amplituda), which the registry here does not serve.
// Real amplitudes (RMS per 1/40 s, 0..100): WAV/raw PCM read directly, other audio decoded with MediaExtractor/MediaCodec.
package com.linc.amplituda

import android.content.Context
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Raw PCM files (.pcm/.raw) are taken as 16-bit mono 16 kHz. A file that cannot be read or decoded gives the
 * error listener and a result without amplitudes.
 */
class Amplituda(private val context: Context) {

    fun processAudio(file: File): AmplitudaProcessingOutput<File> = process(file) { file }

    fun processAudio(path: String): AmplitudaProcessingOutput<String> = process(path) { File(path) }

    /** A raw resource (R.raw.*). */
    fun processAudio(resource: Int): AmplitudaProcessingOutput<Int> = process(resource) {
        context.resources.openRawResource(resource).use { toCacheFile(it) }
    }

    private fun toCacheFile(input: InputStream): File =
        File.createTempFile("amplituda", ".audio", context.cacheDir).also { f -> f.outputStream().use { input.copyTo(it) } }

    private fun <T> process(source: T, open: () -> File): AmplitudaProcessingOutput<T> = try {
        val file = open()
        if (!file.isFile) throw AmplitudaException("File not found: ${file.path}")
        val meter = AudioDecoder.read(file)
        AmplitudaProcessingOutput(AmplitudaResult(meter.amplitudes), null)
    } catch (e: AmplitudaException) {
        AmplitudaProcessingOutput(AmplitudaResult(emptyList()), e)
    } catch (e: Exception) {
        AmplitudaProcessingOutput(AmplitudaResult(emptyList()), AmplitudaException(e.message ?: e.toString(), e))
    }
}

class AmplitudaProcessingOutput<T> internal constructor(private val result: AmplitudaResult<T>, private val error: AmplitudaException?) {
    /** The result; when processing failed, [errorListener] hears why and the result has no amplitudes. */
    fun get(errorListener: AmplitudaErrorListener): AmplitudaResult<T> {
        error?.let { errorListener.onError(it) }
        return result
    }
}

class AmplitudaResult<T> internal constructor(private val amplitudes: List<Int>) {
    fun amplitudesAsList(): List<Int> = amplitudes
}

fun interface AmplitudaErrorListener {
    fun onError(exception: AmplitudaException)
}

class AmplitudaException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** Sums samples (-1..1, channels mixed) into windows of 1/40 s and keeps each window's RMS as 0..100. */
internal class Meter(sampleRate: Int, channels: Int) {
    val amplitudes = ArrayList<Int>()
    private val window = maxOf(1, sampleRate / 40) * channels
    private var count = 0
    private var sum = 0.0

    fun add(sample: Float) {
        sum += sample * sample
        if (++count == window) flush()
    }

    fun flush() {
        if (count == 0) return
        amplitudes.add((sqrt(sum / count) * 100).roundToInt().coerceIn(0, 100))
        count = 0
        sum = 0.0
    }
}

internal object AudioDecoder {
    fun read(file: File): Meter {
        val header = ByteArray(12).also { h -> file.inputStream().use { it.read(h) } }
        val meter = when {
            String(header, 0, 4, Charsets.US_ASCII) == "RIFF" && String(header, 8, 4, Charsets.US_ASCII) == "WAVE" -> readWav(file)
            file.extension.lowercase() in setOf("pcm", "raw") -> readPcm(file.readBytes(), 0, file.length().toInt(), 16000, 1, 16, false)
            else -> decode(file)
        }
        meter.flush()
        return meter
    }

    private fun readWav(file: File): Meter {
        val bytes = file.readBytes()
        val buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        var pos = 12
        var format = 1
        var channels = 0
        var rate = 0
        var bits = 0
        while (pos + 8 <= bytes.size) {
            val id = String(bytes, pos, 4, Charsets.US_ASCII)
            val size = buf.getInt(pos + 4)
            val body = pos + 8
            if (id == "fmt ") {
                format = buf.getShort(body).toInt() and 0xffff
                channels = buf.getShort(body + 2).toInt()
                rate = buf.getInt(body + 4)
                bits = buf.getShort(body + 14).toInt()
                if (format == 0xfffe && size >= 26) format = buf.getShort(body + 24).toInt() and 0xffff   // WAVE_FORMAT_EXTENSIBLE
            } else if (id == "data") {
                if (channels <= 0 || rate <= 0) throw AmplitudaException("WAV data before its fmt chunk")
                if (format != 1 && format != 3) throw AmplitudaException("Unsupported WAV encoding $format")
                val length = minOf(if (size < 0) Int.MAX_VALUE else size, bytes.size - body)
                return readPcm(bytes, body, length, rate, channels, bits, format == 3)
            }
            pos = body + size + (size and 1)
            if (size < 0) break
        }
        throw AmplitudaException("No audio data in WAV file ${file.name}")
    }

    private fun readPcm(bytes: ByteArray, offset: Int, length: Int, rate: Int, channels: Int, bits: Int, float: Boolean): Meter {
        val meter = Meter(rate, channels)
        val buf = ByteBuffer.wrap(bytes, offset, length).order(ByteOrder.LITTLE_ENDIAN)
        when {
            float && bits == 32 -> while (buf.remaining() >= 4) meter.add(buf.float)
            bits == 8 -> while (buf.hasRemaining()) meter.add(((buf.get().toInt() and 0xff) - 128) / 128f)
            bits == 16 -> while (buf.remaining() >= 2) meter.add(buf.short / 32768f)
            bits == 24 -> while (buf.remaining() >= 3) {
                val v = (buf.get().toInt() and 0xff) or ((buf.get().toInt() and 0xff) shl 8) or (buf.get().toInt() shl 16)
                meter.add(v / 8388608f)
            }
            bits == 32 -> while (buf.remaining() >= 4) meter.add(buf.int / 2147483648f)
            else -> throw AmplitudaException("Unsupported PCM sample size $bits")
        }
        return meter
    }

    /** Compressed audio: the platform decoder turns the first audio track into PCM. */
    private fun decode(file: File): Meter {
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        try {
            extractor.setDataSource(file.path)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw AmplitudaException("No audio track in ${file.name}")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, null, null, 0)
            codec.start()
            var outFormat = format
            var meter: Meter? = null
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            var idle = 0
            while (idle < 500) {
                if (!inputDone) {
                    val index = codec.dequeueInputBuffer(10_000)
                    if (index >= 0) {
                        val n = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                        if (n < 0) {
                            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(index, 0, n, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val out = codec.dequeueOutputBuffer(info, 10_000)
                when {
                    out >= 0 -> {
                        idle = 0
                        val m = meter ?: Meter(outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)).also { meter = it }
                        val isFloat = outFormat.containsKey(MediaFormat.KEY_PCM_ENCODING) &&
                            outFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) == AudioFormat.ENCODING_PCM_FLOAT
                        val data = codec.getOutputBuffer(out)!!.order(ByteOrder.LITTLE_ENDIAN)
                        data.position(info.offset)
                        data.limit(info.offset + info.size)
                        if (isFloat) while (data.remaining() >= 4) m.add(data.float)
                        else while (data.remaining() >= 2) m.add(data.short / 32768f)
                        codec.releaseOutputBuffer(out, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                    out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> outFormat = codec.outputFormat
                    else -> idle++
                }
            }
            return meter ?: throw AmplitudaException("Nothing could be decoded from ${file.name}")
        } finally {
            runCatching { codec?.stop() }
            runCatching { codec?.release() }
            extractor.release()
        }
    }
}
