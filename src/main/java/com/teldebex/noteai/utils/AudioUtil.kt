/*
 * Helpers for audio files kept in the app's private RecordAudio folder: naming, finding, copying,
 * merging, deleting and measuring them. They also download a file over HTTP, re-encode one with
 * Media3 Transformer, and split one into chunk files or byte ranges. Most helpers take a bare file
 * name and resolve it against filesDir/RecordAudio; getBitMapAudio and getAudioDurationInLocalFile
 * take full paths instead. Asynchronous work (download, conversion) and steps that can fail
 * partway (merge, share, export) report through callbacks rather than return values. Export
 * helpers copy an audio file or a generated Word transcript to shared storage: through MediaStore
 * from Android 10 onward, and straight into the public Downloads folder before that.
 */
package com.teldebex.noteai.utils

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.model.AudioRequest

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlin.math.round

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.docx4j.jaxb.ProviderProperties
import org.docx4j.openpackaging.packages.WordprocessingMLPackage

/**
 * Read size used by splitFileIntoChunks, so each chunk is filled in steps of at most 4096 bytes.
 */
val DEFAULT_BUFFER_SIZE = 4096

/**
 * Returns a .cache folder inside the app's external files directory, creating it if needed. If
 * getExternalFilesDir gives null or the folder cannot be made, it falls back to the internal
 * filesDir.
 */
fun Context.getCache(): File {
    val context = applicationContext
    var cacheDir: File? = null
    val externalCacheDirs = getExternalFilesDir(null)
    if (externalCacheDirs != null) {
        cacheDir = File(externalCacheDirs, ".cache")
        cacheDir.mkdirs()
    }
    return if (cacheDir != null && cacheDir.exists()) {
        cacheDir
    } else {
        context.filesDir
    }
}

/**
 * Deletes whatever directory getCache resolves to, with all its contents, including chunk files
 * written by splitFileIntoChunks.
 */
fun clearCacheDirectory() {
    val cacheDir = NoteApplication.appContext.getCache()
    if (cacheDir.exists() && cacheDir.isDirectory) {
        cacheDir.deleteRecursively()
    }
}

/**
 * Decodes the file at the full path as an image. Returns null when the file is missing or
 * BitmapFactory cannot decode it; the log records which outcome occurred.
 */
fun getBitMapAudio(audioFilePath: String): Bitmap? {
    val file = File(audioFilePath)
    if (!file.exists()) {
        return null
    }
    val bitItem = BitmapFactory.decodeFile(file.absolutePath)
    if (bitItem != null) {
        Log.e("getBitMapAudio", "bitItem: !null")
    } else {
        Log.e("getBitMapAudio", "bitItem: null")
    }
    return bitItem
}

/**
 * Builds a name of the form audio_<yyyyMMdd>_<HHmmss>_<8 chars>, so two names made in the same
 * second still differ by their UUID slice. Locale.ENGLISH keeps the digits Western whatever the
 * device locale.
 */
fun getRandomAudioFileName(): String {
    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
    val randomId = UUID.randomUUID().toString().take(8)
    return "audio_${timestamp}_${randomId}"
}

/**
 * Resolves audioName through lastComponent() inside RecordAudio. Returns the file only when it
 * exists, and null otherwise.
 */
fun getFileAudio(context: Context, audioName: String): File? {
    val recordAudioDir = File(context.filesDir, "RecordAudio")
    val file = File(recordAudioDir, audioName.lastComponent())
    return if (file.exists()) {
        file
    } else {
        null
    }
}

/**
 * Joins the raw bytes of audioFiles, oldest modification time first, into a new .aac file in
 * RecordAudio, with no re-encoding. On success filePath gets the absolute path; on any exception
 * it is called with "".
 */
fun mergeAudioFilesPath(name: String, audioFiles: List<File>, context: Context, filePath: (String) -> Unit) {
    Log.e("mergeAudioFiles", "start merger")

    val outputDir = File(context.filesDir, "RecordAudio")
    if (!outputDir.exists()) {
        outputDir.mkdirs()
    }

    // Swaps the leading "audio" of the random name for name. For example, name = meeting gives
    // meeting_<timestamp>_<id>.aac. The hex UUID slice cannot itself contain "audio".
    val outPutName = getRandomAudioFileName().replace("audio", name) + ".aac"

    val outputFile = File(outputDir, outPutName)

    if (outputFile.exists()) {
        outputFile.delete()
    }

    try {
        // Sắp xếp các file theo thời gian sửa đổi để đảm bảo đúng thứ tự
        val sortedFiles = audioFiles.sortedBy { it.lastModified() }

        FileOutputStream(outputFile).use { outputStream ->
            val buffer = ByteArray(8192)

            sortedFiles.forEach { inputFile ->
                FileInputStream(inputFile).use { inputStream ->
                    var bytesRead: Int
                    // read returns -1 at end of stream. The loop stops on any count not above
                    // zero, then moves on to the next input file.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }
        }

        Log.e("mergeAudioFiles", "✅ Merge successful: ${outputFile.absolutePath}")

        // Runs only after use has closed the output stream, so the receiver sees the complete
        // file.
        filePath(outputFile.absolutePath)

    } catch (e: Exception) {
        Log.e("mergeAudioFiles", "❌ Merge failed: ${e.message}", e)
        filePath("")
    }
}

/**
 * Exports inputPath to outputPath through Media3 Transformer, with video removed and audio encoded
 * as audio/mp4a-latm (AAC). The function returns at once; onConversionComplete later gets true
 * from onCompleted or false from onError. Transformer delivers these listener calls on the looper
 * thread it was built on.
 */
@OptIn(UnstableApi::class)
fun convertToMp3(
    context: Context,
    inputPath: String,
    outputPath: String,
    onConversionComplete: (Boolean) -> Unit,
) {
    val inputFile = File(inputPath)
    val outputFile = File(outputPath)
    // Removes any earlier output first, so the export writes a fresh file at outputPath.
    if (outputFile.exists()){
        outputFile.delete()
    }
    val mediaItem = MediaItem.fromUri(Uri.fromFile(inputFile))

    val transformer =
        Transformer.Builder(context)
            .setAudioMimeType("audio/mp4a-latm")
            .addListener(
                object : Transformer.Listener {
                    override fun onCompleted(
                        composition: Composition,
                        result: ExportResult
                    ) {
                        Log.d("Media3", "Conversion successful:")
                        onConversionComplete(true)
                    }

                    override fun onError(
                        composition: Composition,
                        exportResult: ExportResult,
                        exportException: ExportException
                    ) {
                        Log.e("Media3", "Conversion failed: ${exportException.message}", exportException)
                        onConversionComplete(false)
                    }
                }
            )
            .build()

    // setRemoveVideo drops any video track, so a video input still yields an audio-only export.
    val editedItem = EditedMediaItem.Builder(mediaItem).setRemoveVideo(true).build()

    val composition = Composition.Builder(EditedMediaItemSequence.Builder(editedItem).build()).build()


    // Starts the export asynchronously; success or failure is reported only through the listener
    // above.
    transformer.start(composition, outputFile.absolutePath)
}

/**
 * Deletes nameFile inside RecordAudio when it exists; a missing file is ignored without any
 * message.
 */
fun deleteFileAudio(context: Context, nameFile: String) {
    val recordAudioDir = File(context.filesDir, "RecordAudio")
    val file = File(recordAudioDir, nameFile)
    if (file.exists()) {
        file.delete()
        return
    }
    val fileAudio = File(recordAudioDir, nameFile)
    if (fileAudio.exists()) {
        fileAudio.delete()
    }
}

/**
 * Copies the local file of an audio path to a new name in RecordAudio and returns the copy's path,
 * so a duplicated note has a file of its own. A path with no local file is returned as it is.
 */
fun copyFileAudio(context: Context, path: String): String {
    val source = getFileAudio(context, path) ?: return path
    // The copy sits beside its source under a fresh random prefix, for example x.aac becomes
    // audio_<time>_<id>-x.aac. copyTo throws if that target already exists.
    return source.copyTo(File(source.parentFile, getRandomAudioFileName() + "-" + source.name)).path
}

/**
 * Deletes only files in RecordAudio whose name contains record_audio, in any case; files with
 * other names are kept. Each deletion result is logged.
 */
fun deleteAllRecordAudioFiles(context: Context) {
    val recordAudioDir = File(context.filesDir, "RecordAudio")
    if (!recordAudioDir.exists() || !recordAudioDir.isDirectory) {
        return
    }
    val files = recordAudioDir.listFiles()
    files?.forEach { file ->
        if (file.name.contains("record_audio", ignoreCase = true)) {
            val success = file.delete()
            Log.e("deleteRecordAudio", "Delete ${file.name} = $success")
        }
    }
}

fun checkIfAudioExists(context: Context, audioFilePath: String): Boolean {
    val recordAudioDir = File(context.filesDir, "RecordAudio")
    // audioFilePath is joined to RecordAudio as a relative name, so callers pass the stored name,
    // not a full path.
    val audioFile = File(recordAudioDir, audioFilePath)
    return audioFile.exists()
}

/**
 * Returns the duration metadata in milliseconds, or 0 when the file is absent or has no duration
 * value. Exceptions from setDataSource or toLong reach the caller here.
 */
fun getAudioDuration(context: Context, audioFilePath: String): Long {
    val recordAudioDir = File(context.filesDir, "RecordAudio")
    val audioFile = File(recordAudioDir, audioFilePath)
    if (audioFile.exists()) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(audioFile.path)
        val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // Releases the native retriever before the string is parsed, so release also happens when
        // the value is null.
        mediaMetadataRetriever.release()
        return durationStr?.toLong() ?: 0
    }
    return 0
}

/**
 * Same lookup as getAudioDuration but for a full path. Any exception, such as an unreadable
 * format, yields 0.
 */
fun getAudioDurationInLocalFile(audioFilePath: String): Long {
    try {
        val audioFile = File(audioFilePath)
        return if (audioFile.exists()) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(audioFile.path)
            val durationStr =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            mediaMetadataRetriever.release()
            durationStr?.toLong() ?: 0
        } else {
            0
        }
    } catch (e: Exception) {
        return 0
    }
}

/**
 * Runs on an IO coroutine and returns at once. Saves the response body into RecordAudio, reports
 * progress as a percentage, then calls callBack(true); any exception calls callBack(false). All
 * callbacks run on an IO thread, so callers touching views must switch to the main thread.
 */
fun downloadAudio(context: Context, audioUrl: String, progress: (Int) -> Unit, callBack: (Boolean) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val recordAudioDir = File(context.filesDir, "RecordAudio")
            if (!recordAudioDir.exists()) {
                recordAudioDir.mkdirs()
            }
            // Uses the text after the last '/', for example a URL ending in /abc.mp3 gives
            // abc.mp3. With no '/', lastIndexOf is -1 and the whole string is kept.
            val fileName = audioUrl.substring(audioUrl.lastIndexOf('/') + 1)
            val client = OkHttpClient()
            val request = Request.Builder().url(audioUrl).build()
            // The call goes through FirebasePerfOkHttpClient so Firebase Performance records it.
            // execute blocks, which the IO dispatcher allows.
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            // An error status is a failure too: its page is not saved as the audio.
            val body = response.body.takeIf { response.isSuccessful } ?: throw Exception("Failed to download file")
            val contentLength = body.contentLength()
            val inputStream: InputStream = body.byteStream()
            val outputFile = File(recordAudioDir, fileName)
            val outputStream = FileOutputStream(outputFile)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            var totalBytesRead = 0L
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                totalBytesRead += bytesRead.toLong()
                outputStream.write(buffer, 0, bytesRead)
                withContext(Dispatchers.IO) {
                    // Percent is bytes so far × 100 / total, computed in Long. For example, 512
                    // KiB of 2 MiB gives 25.
                    progress((totalBytesRead * 100 / contentLength).toInt())
                }
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            withContext(Dispatchers.IO) {
                callBack(true)
                Log.d("Download", "Download successful: ${outputFile.absolutePath}")
            }
        } catch (e: Exception) {
            withContext(Dispatchers.IO) {
                callBack(false)
                Log.e("Download", "Download failed", e)
            }
        }
    }
}

/**
 * Formats milliseconds as HH:MM:SS, for example 3723000 gives 01:02:03. Hours are not wrapped, so
 * 100 hours print as 100.
 */
fun formatDurationSeconds(duration: Long): String {
    val seconds = duration / 1000 % 60
    val minutes = duration / 60000 % 60
    val hours = duration / 3600000
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * Produces the same HH:MM:SS text as formatDurationSeconds. Seconds are truncated, so 59999 gives
 * 00:00:59.
 */
fun formatDuration(duration: Long): String {
    val milliSeconds = (duration % 1000) / 10
    val seconds = duration / 1000 % 60
    val minutes = duration / 60000 % 60
    val hours = duration / 3600000
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * True when the string contains either of two fixed upload-folder prefixes, over http or https.
 * Any other host or path gives false.
 */
fun String.checkIsLinkMp3(): Boolean {
    return (this.contains("http://files.example/uploads/audio") ||
            this.contains("https://files.example/uploads/audio"))
}

fun isMp3File(file: File): Boolean {
    // Judges only by the file name's extension, through URLConnection's name-to-type table; the
    // content is never read.
    val mimeType = URLConnection.guessContentTypeFromName(file.name)
    return mimeType == "audio/mpeg"
}

/**
 * Splits 0 until fileSize into consecutive [start, end) pairs of chunkSize bytes, with the last
 * pair shorter. For example, 12 MiB with the 5 MiB default gives (0,5M), (5M,10M), (10M,12M). A
 * fileSize of 0 gives an empty list.
 */
fun getChunkRanges(fileSize: Long, chunkSize: Long = 5 * 1024 * 1024): List<Pair<Long, Long>> {
    val ranges = mutableListOf<Pair<Long, Long>>()

    Log.e("Chunk","fileLong=$fileSize--chunk=$chunkSize")
    // Tính toán phạm vi cho từng chunk dựa trên kích thước file
    var start = 0L
    while (start < fileSize) {
        // coerceAtMost caps the last end at fileSize. end is exclusive, hence end - 1 in the log.
        val end = (start + chunkSize).coerceAtMost(fileSize)
        ranges.add(Pair(start, end))
        Log.e("ChunkRange", "Chunk 0: start=$start, end=${end - 1}, total=${end - start}")

        start = end
    }

    Log.e("ChunkRange", "Total chunks: ${ranges.size}")

    return ranges
}

/**
 * Writes the file as numbered pieces <name>_chunk_<i>.<ext> of up to chunkSize bytes into
 * getCache() and returns them in order. For example, 25 MiB gives two 10 MiB chunks and one 5 MiB
 * chunk. A missing or unopenable file gives an empty list. Pieces with the same names from an
 * earlier split are overwritten.
 */
fun Context.splitFileIntoChunks(file: File, chunkSize: Long = 10 * 1024 * 1024): List<File> {
    val chunkList = mutableListOf<File>()
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    if (!file.exists()){
        return emptyList()
    }
    val inputStream = try {
        RandomAccessFile(file, "r") // Mở file ở chế độ chỉ đọc
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        null
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

    if (inputStream != null) {
        inputStream.use { stream ->
            var chunkIndex = 0
            // filePointer advances with every read, so the loop ends once all bytes are copied. An
            // empty file yields no chunks.
            while (stream.filePointer < stream.length()) {
                val outputFile = File(getCache(), "${file.nameWithoutExtension}_chunk_$chunkIndex.${file.extension}")
                Log.e("splitFileIntoChunks","output: ${outputFile.absolutePath}")
                FileOutputStream(outputFile).use { outputStream ->
                    var bytesWritten = 0L
                    while (bytesWritten < chunkSize && stream.filePointer < stream.length()) {
                        // Never reads past the chunk's remaining room, so every chunk except the
                        // last holds exactly chunkSize bytes.
                        val bytesToRead = minOf(buffer.size.toLong(), chunkSize - bytesWritten).toInt()
                        val bytesRead = stream.read(buffer, 0, bytesToRead)
                        if (bytesRead == -1) break
                        outputStream.write(buffer, 0, bytesRead)
                        bytesWritten += bytesRead
                    }
                }
                chunkList.add(outputFile)
                chunkIndex++
            }
        }
    } else {
        Log.e("splitFileIntoChunks","Failed to open file: ${file.absolutePath}")
    }

    return chunkList
}

/**
 * Copies each Audio field by field into a new AudioRequest, keeping list order. Fields not set
 * here keep AudioRequest's defaults.
 */
fun convertAudioToAudioRequest(audios: List<Audio>): ArrayList<AudioRequest> {
    val audioRequest = arrayListOf<AudioRequest>()
    audios.forEach {
        val audioItem = AudioRequest().apply {
            id = it.id
            note_id = it.note_id
            audioId = it.audioId
            transcript_text = it.transcript_text
            file = it.file
            duration = it.duration
            isSync = it.isSync
            name = it.name
        }
        audioRequest.add(audioItem)
    }

    return audioRequest

}

fun getMimeFile(outputFile: File):String{
    return when (outputFile.extension.lowercase()) {
        "mp3" -> "audio/mpeg"
        "aac" -> "audio/aac"
        "m4a" -> "audio/mp4"
        else -> "audio/*"
    }
}

/**
 * Opens a share chooser for RecordAudio/path. Below Android 10 it shares a FileProvider URI with
 * read permission granted. From 10 on it first copies the file into the shared MediaStore audio
 * collection and shares that URI. A missing file or an IO error shows a toast.
 */
fun shareFile(path: String, context: Context) {
    Log.e("shareFile","shareFile=$path")
    val recordAudioDir = File(context.filesDir, "RecordAudio")
    val file = File(recordAudioDir, path)
    if (file.exists()) {
        val intent = Intent(context.packageName)
        intent.action = Intent.ACTION_SEND
        intent.type = "audio/mpeg"

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context,
                    "newway.good.note.ai.notepad.notebook.checklist.gpt.provider",
                    file
                )
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                context.startActivity(Intent.createChooser(intent, "Share file"))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toast.makeText(context, context.getString(R.string.cannot_share_this_file), Toast.LENGTH_SHORT).show()
            }
        } else {
            val filename = file.name
            val extension = filename.substringAfterLast(".")
            val name = file.name.substringBeforeLast(".")
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.TITLE, file.name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
            // Every share from Android 10 on adds a new entry to the shared audio collection. If
            // insert returns null, nothing is shared and no message appears.
            val shareUri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            shareUri?.let { uri ->
                try {
                    context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                        val fileSize = file.length().toInt()
                        val bytes = ByteArray(fileSize)
                        BufferedInputStream(FileInputStream(file)).use { buf ->
                            buf.read(bytes, 0, bytes.size)
                        }
                        outputStream.write(bytes)
                        outputStream.flush()
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri)
                    context.startActivity(Intent.createChooser(intent, "Share File"))
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(context, context.getString(R.string.error_sharing_file), Toast.LENGTH_SHORT).show()
                }
            }
        }
    } else {
        Toast.makeText(context, context.getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Copies audioFile into the public Downloads folder as nameAudio, reporting a percentage after
 * each 4096-byte block. Failures go to errorCallback as text. Android 10 and later write through a
 * MediaStore Downloads row; older versions write the file directly.
 */
fun saveAudioToDownloadWithProgress(
    nameAudio: String,
    context: Context,
    activity: FragmentActivity,
    audioFile: File,
    errorCallback: (String) -> Unit,
    progressCallback: (Int) -> Unit
) {
    val fileSize = audioFile.length()
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val mimeType = getMimeFile(audioFile)
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, nameAudio)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                // IS_PENDING = 1 keeps the entry hidden from other apps while bytes are written.
                // It is set back to 0 after the copy, which makes the file visible.
                put(MediaStore.Downloads.IS_PENDING, 1)
            }

            val resolver = context.contentResolver
            val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

            if (uri != null) {
                resolver.openOutputStream(uri)?.use { outputStream ->
                    FileInputStream(audioFile).use { inputStream ->
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        var totalBytesRead = 0L

                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead
                            // For example, 8192 of 16384 bytes gives 50.
                            progressCallback((totalBytesRead * 100 / fileSize).toInt())
                        }
                    }
                } ?: run {
                    // Reports the failure and leaves the function; no progress has been sent in
                    // this case.
                    errorCallback("Unable to open OutputStream")
                    return
                }
                values.clear()
                values.put(MediaStore.Downloads.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            } else {
                errorCallback("Failed to create URI for saving the file")
            }

        } else {
            // Below Android 10 the file is written straight into the public Downloads directory.
            // On those versions that needs storage write permission.
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val destFile = File(downloadsDir, nameAudio)

            try {
                FileInputStream(audioFile).use { inputStream ->
                    FileOutputStream(destFile).use { outputStream ->
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        var totalBytesRead = 0L

                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead

                            progressCallback((totalBytesRead * 100 / fileSize).toInt())
                        }
                    }
                }
            } catch (e: Exception) {
                errorCallback("Error copying file: ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        errorCallback("Unknown error: ${e.localizedMessage}")
    }
}

/**
 * Builds a Word document with one block per transcript item (time, transcript, optional
 * translation, blank line) and saves it to Downloads as fileName. callback gets "" on success, or
 * an error message otherwise.
 */
fun saveDocxToDownloads(context: Context, data: List<AudioSpeakerItem>, fileName: String = "output.docx", callback: (String) -> Unit) {
    try {
        // Tạo file Word bằng docx4j
        ProviderProperties.getProviderProperties().put("com.sun.xml.bind.disableXmlSecurity", true)
        val wmlp = WordprocessingMLPackage.createPackage()

        // Tạo nội dung cho tài liệu Word
        data.forEach { audioItem ->
            val time = formatDuration((round(audioItem.start).toInt() * 1000).toLong())
            // start is in seconds. It is rounded to whole seconds and turned into milliseconds for
            // formatDuration, for example 75.6 becomes 76 and prints 00:01:16.
            wmlp.mainDocumentPart.addParagraphOfText("Time: $time")
            wmlp.mainDocumentPart.addParagraphOfText("Transcript: ${audioItem.text}")
            if (audioItem.translate!=""){
                wmlp.mainDocumentPart.addParagraphOfText("Translate: ${audioItem.translate}")
            }
            wmlp.mainDocumentPart.addParagraphOfText("") // Thêm dòng trống giữa các mục
        }

        // Chọn phương thức lưu file
        val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Lưu file với MediaStore (Android 10+)
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // If insert fails, uri is null, the stream is null, and the run branch below reports
            // it.
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            uri?.let { context.contentResolver.openOutputStream(it) }
        } else {
            // Lưu file theo cách truyền thống cho Android <10
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val destFile = File(downloadsDir, fileName)
            // Overwrites any file with the same name already in Downloads.
            FileOutputStream(destFile)
        }

        outputStream?.use { stream ->
            wmlp.save(stream)
            // Reached only after save returns without throwing. A throw goes to the catch below
            // and reports its message instead.
            callback("")
        } ?: run {
           callback("Unable to open output stream")
            return
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback("Error: ${e.message}")
    }
}
