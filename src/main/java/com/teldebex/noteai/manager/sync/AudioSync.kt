/*
 * Uploads audio to a server in 5 MB chunks, and also wraps the server calls for transcripts,
 * deletion and YouTube links. `convert` and `uploadAudioItem` prepare a file: they copy it into
 * the app's RecordAudio folder, convert it to mp3, or use it as is. They then start
 * `uploadAudioChunksSequentially` on an IO coroutine, which splits the file and hands the pieces
 * to `processAudio`. That method sends one chunk at a time through `uploadChunkFileAudio` and
 * moves to the next chunk only from inside the previous chunk's response. The object's mutable
 * fields hold upload state shared by all of these calls: the running byte count for progress, the
 * per-chunk retry counters, and a busy flag that `getAudioNotSync` checks before starting a
 * background batch.
 */
package com.teldebex.noteai.manager.sync

import android.content.Context
import android.util.Log
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.AudioData
import com.teldebex.noteai.model.AudioRequest
import com.teldebex.noteai.model.AudioResponse
import com.teldebex.noteai.model.ErrorMessage
import com.teldebex.noteai.model.YoutubeResponse
import com.teldebex.noteai.network.FTApi
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepository
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.utils.Coroutines
import com.teldebex.noteai.utils.clearCacheDirectory
import com.teldebex.noteai.utils.convertAudioToAudioRequest
import com.teldebex.noteai.utils.convertToMp3
import com.teldebex.noteai.utils.getAudioDurationInLocalFile
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.getFileAudio
import com.teldebex.noteai.utils.getRandomAudioFileName
import com.teldebex.noteai.utils.getString
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.splitFileIntoChunks
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * As a singleton, every upload started anywhere in the app reads and writes the same four fields
 * below.
 */
object AudioSync {
    private val repositoryLogin = FTRepositoryLogin(FTApiLogin.invoke())
    private val repositoryChat = FTRepository(FTApi.invoke())
    /**
     * Set to true when a chunk request or a background batch starts, and back to false when a
     * response arrives or the batch ends; `getAudioNotSync` will not start while it is true.
     */
    var isUploadAudio = false
    /**
     * Index of the chunk whose failures are being counted; -1 means none yet, and `convert` and
     * `uploadAudioItem` reset it to -1.
     */
    var indexTimeOut = -1
    /**
     * Number of retries already made for the chunk at `indexTimeOut`; it goes back to 0 when a
     * different chunk fails for the first time.
     */
    var audioTimeOut = 0
    /**
     * Bytes of chunks the server has already accepted; overall progress is computed from it, and
     * `convert` and `uploadAudioItem` reset it to 0.
     */
    var totalUploadedSize = 0L
    /**
     * When `isFileAudio` is true the file is copied unchanged under a random name; otherwise it is
     * converted to mp3. `convertToMp3` receives 0 when preparation starts, 1 when the file is
     * ready, and 2 when the copy fails or the conversion reports failure. The actual upload then
     * runs on an IO coroutine and reports through the other three callbacks.
     */
    fun convert(
        context: Context,
        isFileAudio: Boolean,
        outputFile: File,
        convertToMp3: (Int) -> Unit,
        progressCallback: (Int) -> Unit,
        errorCallback: (String) -> Unit,
        successCallback: (AudioData) -> Unit
    ) {
        totalUploadedSize = 0
        audioTimeOut = 0
        indexTimeOut = -1
        // The copy and the converted output are both written to this folder under the app's
        // private files directory.
        val fileAudio = File(context.filesDir,"RecordAudio")
        if (!fileAudio.exists()) {
            fileAudio.mkdirs()
        }
        val originalExtension = outputFile.extension.lowercase()
        // The random name keeps the source extension in lower case, so a source "talk.M4A" gives a
        // random base name plus ".m4a".
        val nameRandom = getRandomAudioFileName()+".$originalExtension"
        val videoFilePath = outputFile.path
        val durationInMillis = getAudioDurationInLocalFile(videoFilePath).toInt()
        // Integer division gives whole seconds, so 125900 ms becomes 125.
        val duration = durationInMillis / 1000
        if (isFileAudio) {
            convertToMp3.invoke(0)
            // `copyAudioFile` runs synchronously on the calling thread, so the callback below has
            // finished before `convert` returns.
            copyAudioFile(context,outputFile,nameRandom, callBack = {fileCopy ->
                if (fileCopy!=null) {
                    Log.e("TAG", "isFileAudio=fileCopy=${fileCopy.path}")
                    convertToMp3.invoke(1)
                    CoroutineScope(Dispatchers.IO).launch {
                        uploadAudioChunksSequentially(
                            fileCopy,
                            context,
                            nameRandom,
                            duration,progressCallback,{
                                errorCallback.invoke(it)
                            },{
                                successCallback.invoke(it)
                            })
                    }
                }else{
                    // A failed copy reports 2, and no upload is started.
                    convertToMp3.invoke(2)
                }
            })
        }else{
            Log.e("TAG", "not isFileAudio")
            // If the source file does not exist, nothing is converted or uploaded and no callback
            // fires.
            if (outputFile.exists()) {
                val name = nameRandom
                // The conversion target takes the random name, which carries the source file's
                // extension.
                val outputFileConvert = File(fileAudio, name)
                convertToMp3.invoke(0)
                convertToMp3(context,outputFile.path,outputFileConvert.absolutePath){ isConvert->
                    Log.e("TAG", "outputFilePath=${outputFileConvert.absolutePath}--size=${outputFileConvert.length()}")
                    if (isConvert) {
                        convertToMp3.invoke(1)

                    }else {
                        convertToMp3.invoke(2)
                    }
                    // The upload starts whether the conversion reported success or not. Its
                    // server-side name swaps ".mp4" for ".mp3", e.g. "abc.mp4" becomes "abc.mp3",
                    // while other extensions pass through unchanged.
                    CoroutineScope(Dispatchers.IO).launch {
                        uploadAudioChunksSequentially(
                            outputFileConvert,
                            context,
                            nameRandom.replace(".mp4",".mp3"),
                            duration,progressCallback,{
                                errorCallback.invoke(it)
                            },{
                                successCallback.invoke(it)
                            })
                    }
                }
            }
        }
    }

    /**
     * Uploads the file at `path` as it is, with no copy or conversion, under its original file
     * name; `nameRandom` is only computed and logged. It resets the same shared counters as
     * `convert`, and if the file does not exist no callback fires. `convertToMp3` is never invoked
     * here.
     */
    fun uploadAudioItem(
        context: Context,
        path:String,
        convertToMp3: (Int) -> Unit,
        progressCallback: (Int) -> Unit,
        errorCallback: (String) -> Unit,
        successCallback: (AudioData) -> Unit
    ) {
        totalUploadedSize = 0
        audioTimeOut = 0
        indexTimeOut = -1
        val fileAudio = File(context.filesDir,"RecordAudio")
        if (!fileAudio.exists()) {
            fileAudio.mkdirs()
        }
        val outputFile = File(path)
        val nameRandom = getRandomAudioFileName()+".${outputFile.extension.lowercase()}"
        Log.e("uploadAudioItem", "nameRandom=$nameRandom")
        val nameOrigin = outputFile.name
        Log.e("uploadAudioItem", "nameOrigin=$nameOrigin")
        val videoFilePath = outputFile.path
        val durationInMillis = getAudioDurationInLocalFile(videoFilePath).toInt()
        val duration = durationInMillis / 1000
        if (outputFile.exists()) {
                CoroutineScope(Dispatchers.IO).launch {
                    uploadAudioChunksSequentially(
                        outputFile,
                        context,
                        nameOrigin ,
                        duration,progressCallback,{
                            errorCallback.invoke(it)
                        },{
                            successCallback.invoke(it)
                        })
                }
        }
    }
    /**
     * Matches only the "mp3" extension, in any letter case.
     */
    private fun isMp3File(file: File): Boolean {
        val extension = file.extension.lowercase()
        return extension == "mp3"
    }
    /**
     * Copies the bytes into RecordAudio under `targetFileName`, replacing any file already there.
     * `use` closes both streams even when the copy throws. The callback gets the new file, or null
     * after an IOException.
     */
    fun copyAudioFile(context: Context,sourceFile: File,targetFileName: String,callBack:(File?)->Unit) {
        val fileAudio = File(context.filesDir, "RecordAudio")
        if (!fileAudio.exists()) {
            fileAudio.mkdirs()
        }
        val newFile = File(fileAudio,targetFileName)
        try {
            sourceFile.inputStream().use { inputStream ->
                newFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            callBack.invoke(newFile)
        } catch (e: IOException) {
            callBack.invoke(null)
        }
    }
    fun uploadAudioChunksSequentially(
        originalFile: File,
        context: Context,
        name:String,
        duration:Int,
        progressCallback: (Int) -> Unit,
        errorCallback: (String) -> Unit,
        successCallback: (AudioData) -> Unit
    ) {
        // The total length is needed later both for each Content-Range header and as the
        // denominator of the progress percentage.
        val audioSize = originalFile.length()
        val chunkSize = 5 * 1024 * 1024L // Kích thước mỗi chunk là 5MB
        // Splits the file into 5 MB pieces. If no pieces come back, nothing is uploaded and no
        // callback fires.
        val chunks = context.splitFileIntoChunks(originalFile, chunkSize)
        Log.e("TAG", "chunk_size=${chunks.size}--totalSize=$audioSize")
        if (chunks.isNotEmpty()) {
            // Only chunk 0 is started here; each later chunk is started from the response of the
            // one before it.
            processAudio(chunks,0,audioSize,name,duration,progressCallback, {
                errorCallback.invoke(it)
            },{
                successCallback.invoke(it)
            })
        }

    }

    /**
     * Works as a recursive state machine. Each call uploads `chunks[index]`. On success it adds
     * that chunk's length to `totalUploadedSize`, then either finishes or calls itself with `index
     * + 1`. On error it calls itself again with the same index until the retry limit is reached.
     * An index at or past `chunks.size` does nothing.
     */
    fun processAudio(
        chunks:List<File>,
        index:Int,
        totalSize:Long,
        name: String,
        duration: Int,
        progressCallback: (Int) -> Unit,
        errorCallback: (String) -> Unit,
        successCallback: (AudioData) -> Unit
    ) {
        if (index < chunks.size) {
            val chunkFile = chunks[index]
            // This must equal the size used when splitting, because the range offsets are computed
            // from it rather than from each chunk's real length.
            val chunkSize = 5 * 1024 * 1024L // Kích thước mỗi chunk là 5MB
            // For example, index 1 of a 12,000,000-byte file gives "bytes
            // 5242880-10485759/12000000".
            val contentRange = calculateContentRange(index, chunkSize, totalSize)
            Log.e("UPLOAD", "Uploading chunk at index $index with contentRange: $contentRange")
            try {
                // The overall percentage adds the finished bytes to this chunk's partial bytes.
                // For example, with a 12,582,912-byte total, two finished chunks (10,485,760
                // bytes) and a third chunk of 2,097,152 bytes at 50%, the result is (10485760 +
                // 1048576) × 100 / 12582912 = 91.
                uploadChunkFileAudio(
                    chunkFile.path, name, duration,
                    contentRange, data = { audioData ->
                        Log.e("TAG", "audio_data=index==$index--chunks=${chunks.lastIndex}")
                        totalUploadedSize += chunkFile.length()
                        if (index==chunks.lastIndex) {
                            // The final result takes `audio_id` and `file_path` from the last
                            // chunk's response, and uses the locally measured duration in seconds.
                            val audioData = AudioData().apply {
                                this.audio_id = audioData.audio_id
                                this.duration = duration
                                this.file_path = audioData.file_path
                            }
                            // The cache directory is cleared only after the last chunk succeeds,
                            // just before the success callback.
                            clearCacheDirectory()
                            successCallback(audioData)
                        }else{
                            processAudio(
                                chunks,
                                index + 1,
                                totalSize,
                                name,
                                duration,
                                progressCallback, {
                                    errorCallback.invoke(it)
                                }, {
                                    successCallback.invoke(it)
                                })
                        }
                    }, progress = { chunkProgress ->
                        val totalProgress = (totalUploadedSize + (chunkProgress / 100.0 * chunkFile.length()).toLong()) * 100 / totalSize
                        if (chunkProgress==100) {
                            Log.e("UPLOAD", "totalProgress=$totalProgress--index=$index--chunkProgress=$chunkProgress==totalUploadedSize=$totalUploadedSize")
                        }
                        progressCallback.invoke(totalProgress.toInt())
                    }, error = { error ->
                        Log.e("TAG", "error=time out==index==$index--chunks=${chunks.lastIndex}")
                        // Retry the same chunk up to 3 times before reporting the error
                        if (indexTimeOut != index) {
                            // The first failure of a new chunk restarts the count.
                            indexTimeOut = index
                            audioTimeOut = 0
                        }
                        if (audioTimeOut < 3) {
                            // Trace for chunk 2: the first failure sets `indexTimeOut` to 2 and
                            // the count to 0, then the 1st, 2nd and 3rd failures raise the count
                            // to 1, 2 and 3 and retry; the 4th failure finds 3 < 3 false and
                            // reports the error, so a chunk gets four attempts in all.
                            audioTimeOut += 1
                            processAudio(
                                chunks,
                                index,
                                totalSize,
                                name,
                                duration,
                                progressCallback, {
                                    errorCallback.invoke(it)
                                }, {
                                    successCallback.invoke(it)
                                })
                        } else {
                            // The error text passed up is the string produced by
                            // `uploadChunkFileAudio`.
                            errorCallback.invoke(error)
                        }
                    }
                )
            } catch (e: Exception) { }
        }
    }
    /**
     * Start is `chunkIndex × chunkSize`, computed as a Long because `chunkSize` is a Long. For a
     * 12,000,000-byte total with 5,242,880-byte chunks: index 0 gives "bytes 0-5242879/12000000".
     * For index 2, next is 15728640, which is ≥ the total, so end is the total itself: "bytes
     * 10485760-12000000/12000000".
     */
    fun calculateContentRange(chunkIndex: Int, chunkSize: Long, totalSize: Long): String {
        val start = chunkIndex * chunkSize
        val next = start + chunkSize
        val end = if (next >= totalSize) totalSize else next - 1
        return "bytes $start-$end/$totalSize"
    }

    /**
     * Runs the repository request on IO and maps its result to exactly one callback. An
     * `ErrorMessage` sends its message to `error`; an `AudioResponse` sends its data to `data`;
     * any other non-null value sends "Time out"; null sends "2". `isUploadAudio` is cleared in
     * every branch, and `processAudio` retries on any of these errors.
     */
    fun uploadChunkFileAudio(
        path: String,
        fileName: String,
        duration: Int,
        range: String,
        data: (AudioData) -> Unit,
        progress: (Int) -> Unit,
        error: (String) -> Unit
    ) {
        // The flag is raised before each chunk request and cleared in every result branch below.
        isUploadAudio = true
        val currentDateTime = getCurrentDateTime()
        Coroutines.ioToMainThread({
            try {
                // The repository reports this chunk's own percentage through `progress`, which
                // `processAudio` turns into an overall figure.
                repositoryLogin.uploadChunkFileAudio(path,fileName,currentDateTime,duration,range,progress)
            } catch (e: Exception) {
                // On an exception the block yields Unit instead of a response model, so it matches
                // neither model type in the handler below.
                isUploadAudio = false
                val message = e.localizedMessage ?: ""
                if (message.contains("No address associated with hostname", true)) {
                } else {
                }
                Unit
            }
        }) { a ->
            if (a != null) {
                isUploadAudio = false
                if (a is ErrorMessage) {
                    val response = a
                    Log.e("ErrorMessage", "code==" + response.message)
                    error.invoke(response.message)
                } else if (a is AudioResponse) {
                    val response = a
                    Log.e("VoiceText", "code==" + response.data.file_path+"--percent="+response.data.percentage_done)
                    data.invoke(response.data)
                } else {
                    Log.e("ErrorMessage", "code==Error413")
                    error.invoke("Time out")
                }
            }else{
                isUploadAudio = false
                // A null result is reported as the string "2".
                error.invoke("2")
                Log.e("ErrorMessage","network error")
            }
        }
    }

    /**
     * Asks the server to start transcribing an already uploaded audio id, sending `onesignal_id`
     * along. On success the returned data, including `second_for_wait`, goes to `data`. An
     * unexpected result type maps to the localized time-out string, and a null result maps to "2".
     */
    fun startTranscript(audioID:Int, onesignal_id: String, data: (AudioData) -> Unit, error: (String) -> Unit){
        Coroutines.ioToMainThread({
            try {
                repositoryLogin.startTranscript(audioID, onesignal_id)
            } catch (e: Exception) {
                val message = e.localizedMessage ?: ""
                if (message.contains("No address associated with hostname", true)) {
                } else {
                }
                Unit
            }
        }) { a ->
            if (a != null) {
                if (a is ErrorMessage) {
                    val response = a
                    Log.e("ErrorMessage", "code==" + response.message)
                    error.invoke(response.message)
                } else if (a is AudioResponse) {
                    val response = a
                    Log.e("VoiceText", "time wait="+response.data.second_for_wait)
                    data.invoke(response.data)
                } else {
                    Log.e("ErrorMessage", "code==Error413")
                    error.invoke(getString(R.string.api_ai_time_out))
                }
            }else{
                error.invoke("2")
                Log.e("ErrorMessage","network error")
            }
        }
    }
    /**
     * Fetches the transcript for an uploaded audio id. The result is mapped the same way as in
     * `startTranscript`: the model's message on a server error, the localized time-out text for an
     * unexpected type, and "2" for null.
     */
    fun getTextTranscript(audioID:Int, data: (AudioData) -> Unit, error: (String) -> Unit){
        val currentTime = getCurrentDateTime()
        Coroutines.ioToMainThread({
            try {
                repositoryLogin.getTextTranscript(audioID)
            } catch (e: Exception) {
                val message = e.localizedMessage ?: ""
                if (message.contains("No address associated with hostname", true)) {
                } else {
                }
                Unit
            }
        }) { a ->
            if (a != null) {
                if (a is ErrorMessage) {
                    val response = a
                    Log.e("ErrorMessage", "code==" + response.message)
                    error.invoke(response.message)
                } else if (a is AudioResponse) {
                    val response = a
                    data.invoke(response.data)
                } else {
                    Log.e("ErrorMessage", "code==Error413")
                    error.invoke(getString(R.string.api_ai_time_out))
                }
            }else{
                error.invoke("2")
                Log.e("ErrorMessage","network error")
            }
        }
    }
    /**
     * Deletes an uploaded audio on the server and passes back only the `file_path` from the
     * response. An unexpected result type is reported as the literal text "413 Request Entity Too
     * Large".
     */
    fun deleteAudio(audioID:Int, data: (String) -> Unit, error: (String) -> Unit) {
        Coroutines.ioToMainThread({
            try {
                repositoryLogin.deleteAudio(audioID)
            } catch (e: Exception) {
                val message = e.localizedMessage ?: ""
                if (message.contains("No address associated with hostname", true)) {
                } else {
                }
                Unit
            }
        }) { a ->
            if (a != null) {
                if (a is ErrorMessage) {
                    val response = a
                    Log.e("ErrorMessage", "code==" + response.message)
                    error.invoke(response.message)
                } else if (a is AudioResponse) {
                    val response = a
                    Log.e("VoiceText", "code==" + response.data.file_path)
                    data.invoke(response.data.file_path)
                } else {
                    Log.e("DirectChat", "code=1")
                    error.invoke("413 Request Entity Too Large")
                }
            }else{
                error.invoke("2")
            }
        }
    }

    /**
     * Starts a background batch only when the device is online and no upload is running. It picks
     * local audio records that have no server id yet (`audioId` 0) and last at most 3,700,000 ms,
     * which is 61 min 40 s.
     */
    fun getAudioNotSync(context:Context) {
        Log.e("getAudioNotSync", "upload=$isUploadAudio")
        if (NoteManager.isOnline(context) && !isUploadAudio) {
            DataBaseManager.checkRealmInit {
                val listAudio = DataBaseManager.getAllAudio().filter { it.audioId == 0 && it.duration <= 3700_000 }
                val audios = convertAudioToAudioRequest(listAudio)
                if (audios.isNotEmpty()) {
                    // When `NoteManager.checkIap()` is true, the batch starts at once. Otherwise
                    // some quota must be left: with `limit_sync` 5 and 5 synced notes, 5 − 5 = 0,
                    // so nothing is uploaded.
                    if (NoteManager.checkIap()) {
                        uploadAudio(audios,0,context)
                    }else{
                        val listSync = DataBaseManager.getLocalNote().filter { it.isSync }.size
                        val limitSync = NoteRemoteConfig.limit_sync.toInt()
                        if (limitSync - listSync <= 0) {
                            isUploadAudio = false
                        }else{
                            uploadAudio(audios,0,context)
                        }
                    }
                }else{
                    isUploadAudio = false
                }
            }
        }
    }
    /**
     * Uploads the list one item at a time. The next item starts only after the current one
     * succeeds, fails or is skipped, so at most one item is in flight. Per-chunk progress is
     * ignored. `context` is only passed on; the uploads themselves use the application context.
     */
    fun uploadAudio(audios: ArrayList<AudioRequest>, index:Int,context:Context){
        if (index < audios.size) {
            isUploadAudio = true
            val item = audios[index]
            // Only the last path component is kept, and the file is looked up by that name. If no
            // file is found, that item is skipped and the next one is tried.
            val audioFile = getFileAudio(NoteApplication.appContext, item.file.lastComponent())
            if (audioFile == null) {
                uploadAudio(audios,index+1,context)
            }
            if (audioFile != null) {
                // Each file is uploaded under its last path component, with the stored millisecond
                // duration converted to whole seconds.
                CoroutineScope(Dispatchers.IO).launch {
                    uploadAudioChunksSequentially(
                        audioFile,
                        NoteApplication.appContext,
                        item.file.lastComponent(),
                        item.duration/1000,{

                        },{
                            // A failed item, after `processAudio` has used up its retries, does
                            // not stop the batch; the next item is tried.
                            uploadAudio(audios,index+1,context)
                        },{
                            Log.e("Audio", "audioId=${it.audio_id}")
                            // Storing the server id on the record keeps it out of the next
                            // `getAudioNotSync` pass, whose filter picks only `audioId` 0.
                            DataBaseManager.updateAudioID(it.audio_id,item.note_id)
                            // When note syncing is on, the owning note is sent again with the new
                            // audio id attached.
                            if (NoteManager.checkSyncNote()) {
                                DataBaseManager.getNoteById(item.note_id)?.let { note ->
                                    NoteSync.updateSingleNote(note.convertToNoteItem(), item.note_id,it.audio_id,context)
                                }
                            }
                            // The quota is checked again after every success, whatever
                            // `checkIap()` returned, so the batch stops once the count of synced
                            // notes reaches `limit_sync`.
                            val listSync = DataBaseManager.getLocalNote().filter { it.isSync }.size
                            val limitSync = NoteRemoteConfig.limit_sync.toInt()
                            if (limitSync - listSync <= 0) {
                                isUploadAudio = false
                            }else{
                                uploadAudio(audios,index+1,context)
                            }
                        })
                }
            }
        }else{
            // Running past the end of the list clears the busy flag so a later `getAudioNotSync`
            // can start.
            isUploadAudio = false
        }
    }

    /**
     * Sends a video link through the chat API client, unlike the other calls here, and on success
     * passes back the transcript and output strings. An `ErrorMessage` must carry a JSON object
     * with an integer "code"; org.json throws if it does not. Codes 401, 422 and 400 get their own
     * texts, and any other code gets the 500 text.
     */
    fun youtube(link: String, data: (String,String) -> Unit, error: (String) -> Unit) {
        Coroutines.ioToMainThread({
            try {
                repositoryChat.youtube(link)
            } catch (e: Exception) {
                val message = e.localizedMessage ?: ""
                if (message.contains("No address associated with hostname", true)) {
                } else {
                }
                Unit
            }
        }) { a ->
            if (a != null) {
                if (a is ErrorMessage) {
                    val errorMessage = JSONObject(a.message)
                    val code = errorMessage.getInt("code")
                    Log.e("ErrorMessage", "code==" + code)
                    when (code) {
                        401 -> {
                            error.invoke(getString(R.string.transcript_error_code401))
                        }

                        422 -> {
                            error.invoke(getString(R.string.transcript_error_code422))
                        }

                        400 -> {
                            error.invoke(getString(R.string.transcript_error_code400))
                        }

                        else -> {
                            error.invoke(getString(R.string.transcript_error_code500))
                        }
                    }
                } else if (a is YoutubeResponse) {
                    val response = a
                    data.invoke(response.data.transcript,response.data.output)
                } else {
                    Log.e("DirectChat", "code=1")
                    error.invoke(getString(R.string.api_ai_time_out))
                }
            }else{
                // A null result is reported as "2", the same as in the other server calls here.
                error.invoke("2")
            }
        }
    }
}
