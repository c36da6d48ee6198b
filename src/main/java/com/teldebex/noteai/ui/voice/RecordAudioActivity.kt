/*
 * Records audio in segments through a foreground service, then lets the user play back, scrub and
 * save the merged recording as a new note. Each tap of btnAudio either starts AudioRecordService
 * on a new temp .aac file or stops it, and stopped segments collect in audioFiles. While
 * recording, a 100 ms Timer advances the elapsed time, adds a random waveform bar and scrolls the
 * view. Playback merges the segments when allowMergeAudio is set, prepares a MediaPlayer and runs
 * a 50 ms Timer that scrolls the waveform. Scrolling maps scrollX back to a millisecond position
 * in currentAudio. Done merges, asks for a title and passes the merged path to a new note.
 */
package com.teldebex.noteai.ui.voice

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivityMain
import com.teldebex.noteai.databinding.RecordAudioActivityBinding
import com.teldebex.noteai.dialog.DialogEditTitleInterface
import com.teldebex.noteai.dialog.EditTitleDialog
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.utils.deleteAllRecordAudioFiles
import com.teldebex.noteai.utils.formatDuration
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.mergeAudioFilesPath
import com.teldebex.noteai.utils.singleClick
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class RecordAudioActivity : BaseActivityMain() {

    private lateinit var binding: RecordAudioActivityBinding
    /**
     * Temp file of the segment being recorded or most recently recorded; addAudioFile adds it to
     * audioFiles.
     */
    private var audioFile: File? = null
    private var isRecording = false
    /**
     * Stays false until the first stop, so only the first start launches the recording timer in
     * startRecord. After that the timer keeps running and skips ticks while isRecording is false.
     */
    private var isStop = false

    /**
     * Elapsed recording time in milliseconds, raised by 100 on each timer tick and kept across
     * segments; stopRecord resets it to 0.
     */
    var time: Long = 0
    /**
     * Total length in milliseconds used by playback and the scroll math; set from time at each
     * stop, as timeOrigin is.
     */
    var timeDuration: Int = 0
    var timeOrigin: Int = 0
    private var audioFilePath: String = ""
    /**
     * Playback position in milliseconds, set by scrolling, by a pause and by each play tick.
     */
    var currentAudio: Int = 0

    private var timer: Timer? = null
    var widthWave: Int = 0

    /**
     * Raised when a new segment is added and cleared after a successful merge, so playback merges
     * again only when new audio exists.
     */
    var allowMergeAudio: Boolean = false
    private var audioFiles = mutableListOf<File>()
    private var isPlay: Boolean = false
    private var isStopAudio: Boolean = false

    /**
     * Last scrollX seen by the scroll listener; replay and forward move from this value.
     */
    private var scrollPosition: Int = 0
    /**
     * Fraction of a pixel carried between play ticks, because scrollBy takes whole pixels.
     */
    var accumulatedScroll: Float = 0f
    /**
     * Pixels to scroll per 50 ms play tick, computed in getScrollStep.
     */
    private var scrollStep: Float = 50f
    private var timerPlayAudio: Timer? = null
    private var player: MediaPlayer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = RecordAudioActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
        onBackPress {
            onBack()
        }
    }

    override fun onDestroy() {
        // stopRecord below goes through releaseRecorder, which sends nothing once isFinishing or
        // isDestroyed is true, so the stop intent is sent here directly while recording.
        if (isRecording) {
            val intent = Intent(this, AudioRecordService::class.java)
            intent.action = "ACTION_STOP"
            startService(intent)
        }
        super.onDestroy()
        stopRecord()
        timerPlayAudio?.cancel()
        timerPlayAudio = null
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    fun onBack() {
        // The delete confirmation is shown only when audioView has a non-zero width; otherwise the
        // screen closes at once.
        if (binding.audioView.width != 0) {
            val title = getString(R.string.delete_audio_title)
            val message = getString(R.string.delete_audio_subtitle)
            val close = getString(R.string.delete_lowercase)
            val done = getString(R.string.cancel_lowercase)
            // On confirm, recording is stopped, every segment file is deleted and the play timer
            // is cancelled before finishing.
            showPopUpMaterial(title, message, close, done) {
                stopRecord()
                cancelAudio()
                timerPlayAudio?.cancel()
                finishWithTransition()
            }
        } else {
            finishWithTransition()
        }
    }

    fun setUpView() {
        setColorForBtnPlay(false)
        setViewRecordWhenStart()
        binding.titleheader.text = getCurrentTimeAndDateByLocal()
        binding.btnBack.singleClick {
            onBack()
        }
        binding.btnAudio.singleClick {
            // Each tap flips isRecording: true starts or resumes a segment, false stops the
            // current one.
            this.isRecording = !this.isRecording
            Log.e("TAG", "isRecording=${this.isRecording}")
            if (this.isRecording) {
                // When resuming, the label shows the total recorded so far, not zero.
                binding.lbTimer.text = formatDuration(timeOrigin.toLong())
                isPlay = false
                isStopAudio = false
                setColorForBtnPlay(false)
                visibilityDoneAudio(View.INVISIBLE)
                checkPermissionRecord()
            } else {
                // stop
                addAudioFile()
                setViewRecordWhenContinue()
                // config time play
                timeDuration = time.toInt()
                timeOrigin = time.toInt()
                // Must come after timeDuration is updated, because the step is divided by it.
                getScrollStep()
                // enable play
                setColorForBtnPlay(true)
                visibilityDoneAudio(View.VISIBLE)
                binding.imvAudio.setImageResource(R.drawable.ic_start_audio)
                isStop = true
                // release audio
                releaseRecorder()
            }
        }
        // Adds the current segment, merges all segments, then asks for a title; the callback
        // returns early if the activity is finishing or destroyed by then.
        binding.btnDoneAudio.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            doneAudio("audio") {
                if (isFinishing || isDestroyed) return@doneAudio
                binding.progressBar.visibility = View.GONE
                editTitle()
            }
        }
        setViewLeftRight()
        // The play controls act only while imvPlayAudio is enabled, which setColorForBtnPlay(true)
        // turns on after a stop.
        binding.btnPlayAudio.setOnClickListener {
            Log.e("TAG", "isClick=${binding.imvPlayAudio.isEnabled}")
            if (binding.imvPlayAudio.isEnabled) playAudio()
        }
        binding.btnForward.setOnClickListener {
            if (binding.imvPlayAudio.isEnabled) forward()
        }
        binding.btnReplay.setOnClickListener {
            if (binding.imvPlayAudio.isEnabled) replay()
        }
        scrollAudio()
    }

    fun setViewLeftRight() {
        // Each spacer is half the screen width; forward() uses the same half width plus widthWave
        // as its scroll limit.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels / 2
        Log.e("widthView", "widthView=$screenWidth")
        val params = LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.viewLeft.layoutParams = params
        binding.viewRight.layoutParams = params
    }


    // ===========================================================================================
    // record
    // ===========================================================================================

    private fun checkPermissionRecord() {
        // Without permission, the request is made and startRecord runs later from
        // onRequestPermissionsResult.
        if (this.hasAudioPermissions()) {
            startRecord()
        } else {
            requestAudioPermissions()
        }
    }

    private fun startRecord() {
        // The first start also starts the timer; later starts only launch a new segment in the
        // service, because the timer is still ticking.
        if (!isStop) {
            Log.e("startRecord", "1")
            setViewBtnRecordAudioIsStop()
            startRecordService()
            runTimer()
        } else {
            Log.e("startRecord", "2")
            setViewBtnRecordAudioIsStop()
            startRecordService()
        }
    }

    private fun setViewBtnRecordAudioIsStop() {
        binding.btnAudio.setBackgroundResource(R.drawable.bg_stop_audio)
        binding.titleContinue.visibility = View.GONE
        binding.titleRecord.visibility = View.GONE
        binding.imvAudio.setImageResource(R.drawable.ic_pause)
        binding.imvAudio.visibility = View.VISIBLE
    }

    fun setViewRecordWhenContinue() {
        binding.btnAudio.setBackgroundResource(R.drawable.bg_stop_audio)
        binding.viewContainerAudio.setBackgroundResource(R.drawable.bg_stop_audio_container)
        binding.imvAudio.visibility = View.GONE
        binding.titleRecord.visibility = View.GONE
        binding.titleContinue.visibility = View.VISIBLE
    }

    fun setViewRecordWhenStart() {
        binding.btnAudio.setBackgroundResource(R.drawable.bg_stop_audio)
        binding.viewContainerAudio.setBackgroundResource(R.drawable.bg_stop_audio_container)
        binding.imvAudio.visibility = View.GONE
        binding.imvAudio.setImageResource(R.drawable.ic_play)
        binding.titleContinue.visibility = View.GONE
        binding.titleRecord.visibility = View.VISIBLE
    }

    private fun startRecordService() {
        try {
            // Each segment gets a new unique temp file in filesDir/RecordAudio, and the service
            // receives its path as the "audio_path" extra.
            val dir = File(filesDir, "RecordAudio")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            audioFile = File.createTempFile("record_audio", ".aac", dir)
            val intent = Intent(this, AudioRecordService::class.java)
            intent.putExtra("audio_path", audioFile!!.absolutePath)
            ContextCompat.startForegroundService(this, intent)
        } catch (error : Exception) {
            Log.e("startRecordService","error=${error.localizedMessage}")
        }
    }

    private fun releaseRecorder() {
        // Sends nothing once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        Log.e("TAG", "releaseRecorder")
        val intent = Intent(this, AudioRecordService::class.java)
        intent.action = "ACTION_STOP"
        startService(intent)
    }

    /**
     * Resets the elapsed time, marks recording as stopped and cancels the recording timer before
     * stopping the service.
     */
    private fun stopRecord() {
        binding.imvAudio.setImageResource(R.drawable.ic_play)
        isRecording = false
        time = 0
        isStop = true
        timer?.cancel()
        releaseRecorder()
    }

    /**
     * Adds the current segment first so it is part of the merge; the callback runs only when the
     * merge returns a path.
     */
    private fun doneAudio(name: String, callBack: () -> Unit) {
        addAudioFile()
        mergeAudioFiles(name) {
            callBack()
        }
    }

    private fun addAudioFile() {
        audioFile?.let { audio ->
            if (!audioFiles.contains(audio)) {
                allowMergeAudio = true
                audioFiles.add(audio)
            }
        }
    }

    private fun cancelAudio() {
        deleteAllRecordAudioFiles(this)
    }

    // =======================
    // run times auto add time
    // =======================
    private fun runTimer() {
        // Cancels any earlier timer so that only one ticks at a time.
        timer?.let {
            it.cancel()
            timer = null
        }
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Ticks during a pause do nothing until isRecording is true again.
                if (!isRecording) return
                try {
                    // Each tick adds 100 ms, one random bar and a 10 px scroll, so one second of
                    // recording is 10 ticks and 100 px. The UI updates are posted to the main
                    // thread.
                    time += 100
                    runOnUiThread {
                        val randomValue = (0..4000).random().toFloat()
                        binding.audioView.addWaveformData(randomValue)
                        binding.lbTimer.text = formatDuration(time)
                        binding.viewHorizontal.scrollBy(10, 0)
                    }
                } catch (error: Exception) {
                    error.localizedMessage
                }
            }
        }, 0, 100)
    }

    private fun mergeAudioFiles(name: String, callBack: () -> Unit) {
        mergeAudioFilesPath(name, audioFiles, this) { url ->
            if (url != "") {
                audioFilePath = url
                allowMergeAudio = false
                callBack()
            } else {
                binding.progressBar.visibility = View.GONE
                val message = getString(R.string.merge_audio_file_failed)
                showToast(message)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; an empty result counts as denied.
        if (requestCode == 1) {
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (granted) {
                // Recording starts 300 ms after permission is granted, posted on the main looper.
                Handler(Looper.getMainLooper()).postDelayed({
                    startRecord()
                }, 300)
            } else {
                // Denial resets the toggle so the next tap asks again.
                isRecording = false
                Toast.makeText(this, getString(R.string.permission_audio_denied), Toast.LENGTH_LONG).show()
            }
        }
    }

    // ===========================================================================================
    // play
    // ===========================================================================================

    private fun visibilityDoneAudio(visibility: Int) {
        binding.btnDoneAudio.visibility = visibility
    }

    fun setColorForBtnPlay(enable: Boolean) {
        Log.e("TAG", "setColorForBtnPlay=$enable")
        // The same colour and enabled state apply to forward, replay and play together.
        val colorDisable = getResources().getColor(R.color.grey)
        val colorEnable = getResources().getColor(R.color.title_note_item)
        val color = if (enable) colorEnable else colorDisable
        binding.btnForward.setColorFilter(color)
        binding.btnReplay.setColorFilter(color)
        binding.imvPlayAudio.setColorFilter(color)
        binding.btnForward.isEnabled = enable
        binding.btnReplay.isEnabled = enable
        binding.imvPlayAudio.isEnabled = enable
    }

    private fun configPlaying() {
        // Loads the merged file by the last component of its path inside RecordAudio; if the file
        // is missing, player is left as it is.
        val folder = File(filesDir, "RecordAudio")
        val file = File(folder, audioFilePath.lastComponent())
        if (file.exists()) {
            // Any previous player is released before it is replaced.
            if (player != null) {
                player?.release()
                player = null
            }
            Log.e("TAG", "audioFilePath=$audioFilePath")
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(file.path)
                mediaPlayer.prepare()
                // On completion, playback resets to the start: the label shows the full duration,
                // and the position and scroll base return to zero.
                mediaPlayer.setOnCompletionListener {
                    isPlay = false
                    isStopAudio = false
                    binding.lbTimer.text = formatDuration(timeDuration.toLong())
                    binding.imvPlayAudio.setImageResource(R.drawable.ic_play)
                    timerPlayAudio?.cancel()
                    scrollPosition = 0
                    currentAudio = 0
                }
            } catch (error: IOException) {
                // On IOException the new player is released, and player stays null because the old
                // one was already released above.
                Log.e("TAG", "configPlaying error=${error.localizedMessage}")
                mediaPlayer.release()
                showToast(getString(R.string.ext_kt_audio_fail))
                return
            }
            player = mediaPlayer
        }
    }

    private fun getScrollStep() {
        widthWave = binding.audioView.getWidthWaveForm()
        // Pixels per millisecond times 50 ms, e.g. 1000 px over 5000 ms gives 10 px per tick.
        scrollStep = (widthWave / timeDuration.toFloat()) * 50
    }

    private fun startPlaying() {
        player?.start()
        // Seeking after start resumes from the position chosen by scrolling or by an earlier
        // pause, including a scroll back to the start.
        player?.seekTo(currentAudio)
    }

    private fun runTimerPlay() {
        // Clears the carried fraction and cancels any earlier play timer.
        accumulatedScroll = 0f
        timerPlayAudio?.let {
            it.cancel()
            timerPlayAudio = null
        }
        timerPlayAudio = Timer()
        timerPlayAudio!!.schedule(object : TimerTask() {
            override fun run() {
                if (!isPlay) return
                // Carries the fraction, e.g. a step of 2.5 scrolls 2, 3, 2, 3 px on successive
                // ticks.
                accumulatedScroll += scrollStep
                val scrollAmount = accumulatedScroll.toInt()
                accumulatedScroll -= scrollAmount
                runOnUiThread {
                    // Advances by the tick period; the scroll listener then sets currentAudio
                    // again from the new scrollX.
                    currentAudio += 50
                    binding.viewHorizontal.scrollBy(scrollAmount, 0)
                }
            }
        }, 0, 50)
    }

    private fun scrollAudio() {
        binding.viewHorizontal.setOnScrollChangeListener { _, scrollX, _, _, _ ->
            if (binding.imvPlayAudio.isEnabled) {
                // Maps scroll to time, e.g. scrollX 300 with widthWave 1000 and timeDuration 5000
                // gives 1500 ms, clamped to between 0 and timeDuration.
                val calculator = (scrollX.toFloat() / widthWave) * timeDuration
                if (calculator > timeDuration) {
                    currentAudio = timeDuration
                } else if (calculator < 0) {
                    currentAudio = 0
                } else {
                    currentAudio = calculator.toInt()
                }
                setTimePlay()
                scrollPosition = scrollX
            }
        }
        // Dragging pauses playback without setting isStopAudio, so the next play tap sets up the
        // player again and seeks to the dragged position. Returning false lets the scroll view
        // still handle the touch.
        binding.viewHorizontal.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (binding.imvPlayAudio.isEnabled) {
                    if (isPlay) {
                        isPlay = false
                        player?.pause()
                        binding.imvPlayAudio.setImageResource(R.drawable.ic_play)
                    }
                }
            }
            false
        }
    }

    fun setTimePlay() {
        // The label never shows more than timeDuration.
        val timer = if (currentAudio < timeDuration) {
            currentAudio.toLong()
        } else {
            timeDuration.toLong()
        }
        binding.lbTimer.text = formatDuration(timer)
    }

    fun replay() {
        // Moves back 100 play ticks of scroll, which equals 5000 ms, and seeks 5000 ms earlier.
        // Before the start it clamps to 0, and the scroll listener then recomputes currentAudio
        // from the new scrollX.
        var scrollX = (scrollPosition - (scrollStep * 100)).toInt()
        var currentA = currentAudio - 5000
        if (scrollX < 0) {
            binding.viewHorizontal.scrollTo(0, 0)
            player?.seekTo(0)
        } else {
            binding.viewHorizontal.scrollTo(scrollX, 0)
            player?.seekTo(currentA)
        }
    }

    fun forward() {
        var scrollX = (scrollPosition + (scrollStep * 100)).toInt()
        var currentA = currentAudio + 5000
        // The limit is the half-screen spacer plus the waveform width; past it, the view scrolls
        // to the limit and playback seeks to the end.
        val maxWidth = (Resources.getSystem().displayMetrics.widthPixels / 2) + widthWave
        if (scrollX > maxWidth) {
            binding.viewHorizontal.scrollTo(maxWidth, 0)
            player?.seekTo(timeDuration)
        } else {
            binding.viewHorizontal.scrollTo(scrollX, 0)
            player?.seekTo(currentA)
        }
    }

    private fun playAudio() {
        // Toggles between playing and paused.
        isPlay = !isPlay
        if (isPlay) {
            binding.imvPlayAudio.setImageResource(R.drawable.ic_pause)
            // Resuming after a pause tap seeks the existing player to the saved position and
            // starts it again.
            if (isStopAudio) {
                player?.seekTo(currentAudio)
                player?.start()
            } else {
                // A fresh start from position zero also scrolls the waveform back to the
                // beginning.
                if (scrollPosition == 0 && currentAudio == 0) {
                    binding.viewHorizontal.scrollTo(0, 0)
                }
                // Merges first if new segments exist, otherwise reuses the last merged file. Then
                // the player is set up, the step computed and the timer started before playback
                // starts.
                if (allowMergeAudio) {
                    doneAudio("record_audio") {
                        configPlaying()
                        getScrollStep()
                        runTimerPlay()
                        startPlaying()
                    }
                } else {
                    configPlaying()
                    getScrollStep()
                    runTimerPlay()
                    startPlaying()
                }
            }
        } else {
            binding.imvPlayAudio.setImageResource(R.drawable.ic_play)
            isStopAudio = true
            player?.pause()
            // Saves the real player position so the resume branch can seek to it.
            currentAudio = player?.currentPosition ?: 0
        }
    }

    // ===========================================================================================
    // save
    // ===========================================================================================

    private fun editTitle() {
        // No dialog is shown once the state is saved or the activity is going away.
        if (isDestroyed || isFinishing || supportFragmentManager.isStateSaved) return
        val editTextDialog = EditTitleDialog()
        editTextDialog.title = getCurrentTimeAndDateByLocal()
        editTextDialog.showParing(supportFragmentManager)
        editTextDialog.listener = object : DialogEditTitleInterface {
            override fun onClickSave(title: String) {
                Log.e("TAG", "editTitle=save=$title")
                // On save, the duration is logged in seconds, e.g. 5000 ms as 5.0, and a new note
                // is opened with the merged path, title and duration.
                deleteAllRecordAudioFiles(this@RecordAudioActivity)
                stopRecord()
                editTextDialog.dismiss()
                val pro = if (NoteManager.checkIap()) "pro" else "free"
                NoteAnalytics.transcriptFileUpload(pro, timeDuration / 1000.0, "audio", "record")
                actionToNewNote("111", 0, "", audioFilePath, title, timeDuration)
                finishWithTransition()
            }
        }
    }

}
