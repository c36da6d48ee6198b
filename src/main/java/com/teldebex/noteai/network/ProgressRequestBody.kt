/*
 * Wraps a multipart body so that each chunk OkHttp writes passes through a forwarding sink, which
 * adds to a running byte count and reports the percentage sent to onUploadProgress. Length and
 * content type come from the wrapped body, so the headers match what is written.
 */
package com.teldebex.noteai.network

import android.util.Log
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody(
    private val multipartBody: MultipartBody,
    var onUploadProgress: ((Int) -> Unit)? = null
) : RequestBody() {

    override fun contentLength(): Long = multipartBody.contentLength()

    override fun contentType(): MediaType? = multipartBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        Log.e("TAG", "Write to")
        // Counts written bytes and reports progress as a percentage.
        val progressSink = object : ForwardingSink(sink) {
            // The total is read once per writeTo, and the count starts at zero for each new sink,
            // so a repeated write restarts progress.
            val totalBytes = contentLength()
            var bytesWritten = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                val totalBytesFloat = bytesWritten.toFloat()
                // Example: 250 of 1000 bytes gives 25000 / 1000 = 25; toInt truncates, so 999 of
                // 1000 reports 99.
                val progress = ((totalBytesFloat * 100.0f) / totalBytes.toFloat()).toInt()
                onUploadProgress?.invoke(progress)
            }
        }
        val bufferedSink = progressSink.buffer()
        multipartBody.writeTo(bufferedSink)
        // The flush pushes the remaining buffered bytes through progressSink, so the last chunk is
        // counted.
        bufferedSink.flush()
    }
}
