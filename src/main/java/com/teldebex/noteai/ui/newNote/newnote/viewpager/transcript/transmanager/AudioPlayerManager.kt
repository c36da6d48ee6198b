/*
 * Plays a recording kept under the app's RecordAudio folder with MediaPlayer and keeps a
 * horizontally scrolling waveform in step with it. When the file must be fetched,
 * downloadAudioFromServer runs the setup in order: configPlaying prepares the player and duration,
 * setWave sizes the waveform, getScrollStep derives pixels per tick, and scrollAudio wires scroll
 * and touch handling. While playing, a Timer ticks every 50 ms and advances currentAudio and the
 * scroll on the main thread. The scroll listener maps the offset back to a position and refreshes
 * the labels. isPlay, isStop, currentAudio and scrollPosition are shared by the timer, touch
 * handlers and button methods.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.TranscriptFragmentBinding
import com.teldebex.noteai.utils.downloadAudio
import com.teldebex.noteai.utils.formatDuration
import com.teldebex.noteai.utils.generateFakeWaveform
import com.teldebex.noteai.utils.lastComponent
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

@Suppress("LocalVariableName")
class AudioPlayerManager(private val context: Context, private val binding: TranscriptFragmentBinding) {
    /**
     * Toggled by playAudio; timer ticks do nothing while it is false.
     */
    private var isPlay = false
    private var player: MediaPlayer? = null
    /**
     * Set on pause so the next playAudio resumes with seekTo and start instead of restarting the
     * timer; cleared only on completion or destroyPlayer.
     */
    private var isStop = false
    /**
     * Pixels scrolled per 50 ms tick; stays 50 until getScrollStep recomputes it from the waveform
     * width and duration.
     */
    private var scrollStep = 50f
    /**
     * Last horizontal offset in pixels, recorded by the scroll listener and used by replay and
     * forward.
     */
    private var scrollPosition = 0
    private var timer: Timer? = null
    /**
     * Waveform width in pixels, 8 per sample (see setWave); 0 before setWave or after
     * destroyPlayer.
     */
    var widthWave = 0
    var totalWidth = 0
    /**
     * Duration in milliseconds, 0 if preparing the player failed.
     */
    var timeDuration = 0
    /**
     * Playback position in milliseconds, written by timer ticks, the scroll listener, pause and
     * playAudioAtTime.
     */
    var currentAudio: Int = 0
    var accumulatedScroll = 0f
    /**
     * Cleared on completion so lifting a finger after scrolling does not restart playback; every
     * play call sets it again.
     */
    var isAllowScrollToPlay = true
    /**
     * Blocks a second download while one is running.
     */
    var isDownloading = false
    var listener: AudioPlayerInterface? = null

    @SuppressLint("SetTextI18n")
    fun configPlaying(audioFilePath: String) {
        // only a locally saved audio file is played
        Log.e("TAG", "configPlaying=" + audioFilePath.lastComponent())
        val directory = File(context.filesDir, "RecordAudio")
        val outputFile = File(directory, audioFilePath.lastComponent())
        if (outputFile.exists()) {
            if (player != null) {
                player?.release()
                player = null
            }
            player = MediaPlayer()
            try {
                player?.setDataSource(outputFile.path)
                player?.prepare()

                // Returns to the start state: remaining shows zero, elapsed shows the full length,
                // the timer stops and the listener is notified.
                player?.setOnCompletionListener {
                    isPlay = false
                    isStop = false
                    binding.audioPlayer.timeRight.text = "00:00:00"
                    binding.audioPlayer.timeLeft.text = formatDuration(timeDuration.toLong())
                    binding.audioPlayer.imvAudio.setImageResource(R.drawable.ic_play)
                    timer?.cancel()
                    scrollPosition = 0
                    currentAudio = 0
                    isAllowScrollToPlay = false
                    listener?.finish()
                }
            } catch (e: IOException) {
                Log.e("TAG", "configPlaying failed", e)
                player?.release()
                player = null
                Toast.makeText(
                    context,
                    context.getString(R.string.ext_kt_audio_fail),
                    Toast.LENGTH_LONG
                ).show()
            }
            // If setDataSource or prepare fails, the player is released and the duration falls
            // back to 0.
            timeDuration = player?.duration ?: 0
            Log.e("TAG", "timeDuration=$timeDuration")
            // The right label shows remaining time and the left label elapsed time, so at load the
            // right one holds the whole duration.
            binding.audioPlayer.timeRight.text = formatDuration(timeDuration.toLong())
            binding.audioPlayer.timeLeft.text = "00:00:00"
            currentAudio = 0
            scrollPosition = 0
        }
    }

    /**
     * The timer is cancelled first so no tick posts a scroll after the player is released;
     * everything else runs only when a player exists.
     */
    fun destroyPlayer() {
        timer?.cancel()
        timer = null
        if (player != null) {
            Log.e("TAG", "player destroy")
            player?.pause()
            isPlay = false
            isStop = false
            binding.audioPlayer.timeRight.text = "00:00:00"
            binding.audioPlayer.timeLeft.text = formatDuration(timeDuration.toLong())
            binding.audioPlayer.imvAudio.setImageResource(R.drawable.ic_play)
            player?.seekTo(0)
            timer?.cancel()
            scrollPosition = 0
            currentAudio = 0
            widthWave = 0
            totalWidth = 0
            player?.release()
            player = null
        }
    }

    /**
     * Toggles play and pause. Resuming after a pause only seeks and starts, since pausing leaves
     * the timer running; a fresh start restarts the timer and rewinds the scroll only when both
     * position and offset are zero. Pausing saves the player position into currentAudio.
     */
    fun playAudio(isSetPosScroll: Boolean) {
        binding.audioPlayer.btnForward.isClickable = true
        binding.audioPlayer.btnReplay.isClickable = true
        isAllowScrollToPlay = true
        isPlay = !isPlay
        if (isPlay) {
            Log.e("TAG", "play")
            binding.audioPlayer.imvAudio.setImageResource(R.drawable.ic_pause)
            if (isStop) {
                player?.seekTo(currentAudio)
                player?.start()
            } else {
                if (scrollPosition == 0 && currentAudio == 0) {
                    binding.audioPlayer.viewHorizontal.scrollTo(0, 0)
                }
                runTimer()
                startPlaying(isSetPosScroll)
            }
        } else {
            Log.e("TAG", "not play")
            binding.audioPlayer.imvAudio.setImageResource(R.drawable.ic_play)
            isStop = true
            player?.pause()
            currentAudio = player?.currentPosition ?: 0
        }
    }

    fun playAudioAtTime(timeStart: Int) {
        // timeStart is in seconds and compared in milliseconds: with timeDuration 90000, 90 plays
        // from the end and 91 returns.
        if (timeStart < 0 || timeStart.toLong() * 1000 > timeDuration) {
            return
        }
        if (player?.isPlaying == true) {
            player?.pause()
        }
        binding.audioPlayer.btnForward.isClickable = true
        binding.audioPlayer.btnReplay.isClickable = true
        isAllowScrollToPlay = true
        isPlay = true
        currentAudio = timeStart * 1000
        Log.e("TAG", "playAudioAtTime=$currentAudio")
        binding.audioPlayer.imvAudio.setImageResource(R.drawable.ic_pause)
        runTimer()
        // Passing true makes the waveform jump to the pixel matching the requested time.
        startPlaying(true)
    }

    fun getScrollStep() {
        // timeLast and waveLast are only logged.
        val timeLast = (player?.duration ?: 1) - currentAudio
        val waveLast = widthWave - scrollPosition
        timeDuration = player?.duration ?: 1
        // Pixels per millisecond times 50: a width of 800 and a duration of 40000 give 1.0 pixel
        // per tick.
        scrollStep = (widthWave.toFloat() / timeDuration) * 50
        Log.e("TAG", "timeLast=$timeLast--waveLast=$waveLast")
        Log.e("TAG", "scrollStep=$scrollStep")
    }

    fun startPlaying(isSetPosScroll: Boolean) {
        player?.start()
        // The player may have been paused elsewhere, so it is always moved to currentAudio.
        player?.seekTo(currentAudio)
        if (currentAudio != 0) {
            player?.seekTo(currentAudio)
            if (isSetPosScroll && timeDuration > 0) {
                // The product is taken as Long so it cannot overflow Int: 20000 ms times 800 px
                // over 40000 ms scrolls to 400.
                val scrollTo: Int = ((currentAudio.toLong() * widthWave) / timeDuration).toInt()
                binding.audioPlayer.viewHorizontal.scrollTo(scrollTo, 0)
            }
        }
    }

    /**
     * Any earlier timer is cancelled so only one ticks; the task runs on the Timer's own thread,
     * first at once and then every 50 ms.
     */
    fun runTimer() {
        accumulatedScroll = 0f

        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (isPlay) {
                    val time = currentAudio.toFloat() / 1000
                    // The listener receives seconds and is called on the timer thread, not the
                    // main thread.
                    listener?.timer(time)
                    // whole pixels are scrolled, the fraction is carried to the next tick
                    accumulatedScroll += scrollStep
                    // With scrollStep 0.4 the ticks scroll 0, 0 and 1 pixels, carrying 0.2 into
                    // the next tick.
                    val scrollStepChange = accumulatedScroll.toInt()
                    accumulatedScroll -= scrollStepChange
                    // View changes must run on the main thread, so the scroll is posted there, and
                    // currentAudio, which the main thread also writes, is advanced there too.
                    Handler(Looper.getMainLooper()).post {
                        // 50 matches the timer period. The scrollBy also fires the listener from
                        // scrollAudio, which recomputes currentAudio from the new offset.
                        currentAudio += 50
                        binding.audioPlayer.viewHorizontal.scrollBy(scrollStepChange, 0)
                    }
                }
            }
        }, 0, 50)
    }

    fun setTimePlay() {
        // Remaining time is clamped at zero and elapsed time at the duration: with duration 60000
        // and position 65000 the labels read 00:00:00 and the full 60000.
        val time = if ((timeDuration - currentAudio) > 0)
            formatDuration((timeDuration - currentAudio).toLong()) else "00:00:00"

        val timeCurrent =
            if (currentAudio < timeDuration) currentAudio.toLong() else timeDuration.toLong()
        binding.audioPlayer.timeRight.text = time
        binding.audioPlayer.timeLeft.text = formatDuration(timeCurrent)
    }

    fun scrollAudio() {
        binding.audioPlayer.viewHorizontal.setOnScrollChangeListener { _, scrollX, _, _, _ ->
            val scrollPosition = (scrollX / widthWave.toFloat()) * timeDuration
            currentAudio = if (scrollPosition > timeDuration) {
                timeDuration
            } else if (scrollPosition < 0) {
                0
            } else {
                scrollPosition.toInt()
            }
            setTimePlay()
            // The local scrollPosition shadows the field, so the field is written through this.
            this.scrollPosition = scrollX
        }
        binding.audioPlayer.viewHorizontal.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (isAllowScrollToPlay) {
                        playAudio(false)
                    }
                }

                // Dragging pauses playback but leaves isStop alone, so the following ACTION_UP
                // goes through playAudio and starts again from the dragged position.
                MotionEvent.ACTION_MOVE -> {
                    if (isPlay) {
                        isPlay = false
                        player?.pause()
                        binding.audioPlayer.imvAudio.setImageResource(R.drawable.ic_play)
                    }
                }
            }
            // Returning false leaves the touch to the scroll view so it still scrolls.
            false
        }
    }

    fun replay() {
        // 100 ticks of 50 ms span 5 seconds, so the waveform moves back the same 5 seconds the
        // player seeks; a negative offset snaps both to the start.
        val scrollPosition = (scrollPosition - (scrollStep * 100)).toInt()
        val seekTo = currentAudio - 5000
        if (scrollPosition < 0) {
            binding.audioPlayer.viewHorizontal.scrollTo(0, 0)
            player?.seekTo(0)
        } else {
            binding.audioPlayer.viewHorizontal.scrollTo(scrollPosition, 0)
            player?.seekTo(seekTo)
        }
    }

    fun forward() {
        Log.e("TAG", "forward=scrollPosition" + scrollPosition + "--scrollStep=" + scrollStep)
        val scrollPos = (scrollPosition + (scrollStep * 100)).toInt()
        val seekTo = (currentAudio + 5000)
        // The right limit is the waveform plus one padding view of half the screen width; past it
        // the view stops there and the player seeks to the end.
        val width = widthWave + (Resources.getSystem().displayMetrics.widthPixels / 2)
        if (scrollPos > width) {
            binding.audioPlayer.viewHorizontal.scrollTo(width, 0)
            player?.seekTo(timeDuration)
        } else {
            binding.audioPlayer.viewHorizontal.scrollTo(scrollPos, 0)
            player?.seekTo(seekTo)
        }
    }

    fun downloadAudioFromServer(audioPath: String, callback: () -> Unit) {
        // Returns early while a download is running, and for a path without either accepted upload
        // prefix it shows an error instead.
        if (isDownloading) {
            return
        }
        if (!audioPath.contains("http://files.example/uploads") &&
            !audioPath.contains("https://files.example/uploads")
        ) {
            Handler(Looper.getMainLooper()).post {
                binding.audioPlayer.btnReplay.isClickable = true
                Toast.makeText(
                    context,
                    context.getString(R.string.ext_kt_audio_fail),
                    Toast.LENGTH_LONG
                ).show()
            }
            return
        }
        binding.audioPlayer.btnReplay.isClickable = false
        binding.audioPlayer.circleProgress.visibility = View.VISIBLE
        binding.audioPlayer.circleProgress.progress = 0
        isDownloading = true
        // On success the steps are posted to the main thread in dependency order: configPlaying
        // sets timeDuration for setWave, setWave sets widthWave for getScrollStep, and only then
        // are the listeners attached and the caller's callback run.
        val completion: (Boolean) -> Unit = { success: Boolean ->
            Handler(Looper.getMainLooper()).post {
                binding.audioPlayer.circleProgress.visibility = View.INVISIBLE
                binding.audioPlayer.circleProgress.progress = 0
            }
            if (success) {
                Handler(Looper.getMainLooper()).post {
                    isDownloading = false
                    configPlaying(audioPath)
                    setWave(audioPath.lastComponent(), timeDuration) {
                        getScrollStep()
                        scrollAudio()
                        callback()
                    }
                }
            } else {
                // On failure the flag and button are reset on whatever thread runs the completion;
                // only the toast is posted.
                isDownloading = false
                binding.audioPlayer.btnReplay.isClickable = true

                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        context,
                        context.getString(R.string.ext_kt_audio_fail),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Each progress value is posted so the progress view is updated on the main thread.
        val progress: (Int) -> Unit = { progress: Int ->
            Handler(Looper.getMainLooper()).post {
                binding.audioPlayer.circleProgress.progress = progress
            }
        }
        downloadAudio(
            context,
            audioPath,
            progress,
            completion
        )
    }

    /**
     * Runs the callback only if the file exists and layout succeeds, so on a missing file or
     * exception getScrollStep, scrollAudio and the caller's callback are skipped.
     */
    fun setWave(audio: String, duration: Int, callback: () -> Unit) {
        val directory = File(context.filesDir, "RecordAudio")
        val outputFile = File(directory, audio.lastComponent())
        if (outputFile.exists()) {
            Log.e("audioPlayer", "outputFile=Exits")
            try {
                // Each padding view is half the screen wide so the waveform's start and end can be
                // scrolled to the screen center.
                val widthView = Resources.getSystem().displayMetrics.widthPixels / 2
                val param = LinearLayout.LayoutParams(widthView, ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.audioPlayer.viewLeft.layoutParams = param
                binding.audioPlayer.viewRight.layoutParams = param
                val data = generateFakeWaveform(duration.toLong())
                binding.audioPlayer.waveformView2.setWaveformData(data)
                // For 100 samples on a 1080-pixel screen, widthWave is 800 and totalWidth is 540 ×
                // 2 + 800 = 1880.
                widthWave = data.size * 8
                totalWidth = widthView * 2 + widthWave
                callback()
            } catch (_: Exception) {
                Toast.makeText(
                    context,
                    context.getString(R.string.ext_kt_something_went_wrong),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
