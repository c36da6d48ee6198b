/*
 * Plays one recorded file from the app's RecordAudio folder and scrolls a waveform in step with
 * playback. setUpView prepares a MediaPlayer and reads its duration, loads the waveform samples,
 * derives a pixels-per-tick step and then starts playback. A 50 ms timer scrolls the waveform, and
 * the scroll listener maps each offset back to a playback position and refreshes the time labels.
 * The scroll offset (scrollPosition) and the playback position (currentAudio) are therefore shared
 * state that every path updates. Dragging pauses, and lifting the finger calls playAudio.
 */
package com.teldebex.noteai.bottomSheet

import android.content.DialogInterface
import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.AudioPlayerSheetBinding
import com.teldebex.noteai.ui.voice.recorder.lib.utils.WaveformOptions
import com.teldebex.noteai.utils.formatDuration
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class AudioPlayerSheet : SuperBottomSheetFragment() {
    /**
     * Waveform width in pixels, at 8 px per sample, set by the setWave callback and 0 until then.
     */
    var widthWave = 0
    var audioFilePath = ""

    private lateinit var binding: AudioPlayerSheetBinding
    var listener: AudioPlayerSheetInterface? = null

    private var player: MediaPlayer? = null
    /**
     * Waveform width plus the two half-screen side views.
     */
    var totalWidth = 0
    /**
     * Track length in milliseconds.
     */
    var timeDuration = 0
    private var timer: Timer? = null
    private var isPlay = false
    /**
     * True after a manual pause, so the next play resumes with seekTo instead of restarting the
     * timer.
     */
    private var isStop = false
    var isAllowScrollToPlay = true
    /**
     * Playback position in milliseconds, advanced by the timer and recomputed from every scroll
     * offset.
     */
    var currentAudio = 0
    private var scrollPosition = 0
    /**
     * Pixels to scroll per 50 ms tick.
     */
    private var scrollStep = 50f
    /**
     * Carries fractional pixels between ticks so sub-pixel steps are not lost.
     */
    var accumulatedScroll = 0f

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getCornerRadius(): Float {
        return 20f
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must be assigned before setUpView, which touches the views.
        binding = AudioPlayerSheetBinding.inflate(inflater, container, false)
        setUpView()
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        binding.viewHorizontal.scrollTo(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyPlayer()
    }

    /**
     * Cancels the timer first so no tick touches the player while it is reset and released.
     */
    private fun destroyPlayer() {
        timer?.cancel()
        timer = null
        if (player != null) {
            Log.e("TAG", "player destroy")
            player?.pause()
            isPlay = false
            isStop = false
            binding.timeRight.text = "00:00:00"
            binding.timeLeft.text = formatDuration(timeDuration.toLong())
            binding.imvAudio.setImageResource(com.teldebex.noteai.R.drawable.ic_play)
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


    fun setWave(audio: String) {
        Log.e("audioPlayer", "path=" + audioFilePath)
        val output = File(requireContext().filesDir, "RecordAudio").let {
            File(it, audio)
        }
        if (output.exists()) {
            try {
                // Both side views get half the screen width; with a 1080 px screen and 300
                // samples, widthWave is 2400 and totalWidth is 2400 + 1080 = 3480.
                val widthHaft =
                    Resources.getSystem().displayMetrics.widthPixels / 2
                val lp = LinearLayout.LayoutParams(widthHaft, ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.viewLeft.layoutParams = lp
                binding.viewRight.layoutParams = lp
                Log.e("audioPlayer", "output=" + output.path)
                WaveformOptions.getSampleFrom(requireContext(), output.path) {
                    binding.waveformView2.setWaveformData(it)
                    this.widthWave = it.size * 8
                    this.totalWidth = this.widthWave + (widthHaft * 2)
                }
            } catch (E: Exception) {
                Toast.makeText(
                    requireContext(), requireContext().getString(R.string.ext_kt_something_went_wrong),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    fun setUpView() {
        configPlaying()
        setWave(audioFilePath)

        // Reads widthWave, so it relies on the setWave callback having already run.
        getScrollStep()
        scrollAudio()
        playAudio()

        binding.btnAudio.setOnClickListener {
            playAudio()
        }
        binding.btnReplay.setOnClickListener {
            replay()
        }
        binding.btnForward.setOnClickListener {
            forward()
        }
        binding.root.setOnClickListener {
            binding.viewHorizontal.scrollTo(0, 0)
            dismiss()
        }
    }


    /**
     * Toggles playback: after a pause it only seeks and restarts the player, while a fresh start
     * restarts the timer. The timer keeps running while paused but does nothing until isPlay is
     * true again.
     */
    private fun playAudio() {
        isAllowScrollToPlay = true
        isPlay = !isPlay
        if (isPlay) {
            binding.imvAudio.setImageResource(com.teldebex.noteai.R.drawable.ic_pause)
            if (isStop) {
                player?.seekTo(currentAudio)
                player?.start()
            } else {
                if (scrollPosition == 0 && currentAudio == 0) {
                    binding.viewHorizontal.scrollTo(0, 0)
                }
                runTimer()
                startPlaying()
            }
        } else {
            binding.imvAudio.setImageResource(com.teldebex.noteai.R.drawable.ic_play)
            isStop = true
            player?.pause()
            // Stores the position so the next play resumes from it.
            currentAudio = player?.currentPosition ?: 0
        }
    }


    /**
     * Releases any earlier player and prepares the new one synchronously; if preparing fails, the
     * player stays null and the duration falls to 0.
     */
    private fun configPlaying() {
        val output = File(requireContext().filesDir, "RecordAudio").let {
            File(it, audioFilePath)
        }
        if (output.exists()) {
            if (player != null) {
                player?.release()
                player = null
            }
            player = MediaPlayer()
            try {
                player?.apply {
                    setDataSource(output.path)
                    prepare()
                    // Resets state at the end and clears isAllowScrollToPlay, so lifting a finger
                    // afterwards does not restart playback.
                    setOnCompletionListener {
                        isPlay = false
                        isStop = false
                        binding.timeRight.text = "00:00:00"
                        binding.timeLeft.text = formatDuration(timeDuration.toLong())
                        binding.imvAudio.setImageResource(com.teldebex.noteai.R.drawable.ic_play)
                        timer?.cancel()
                        scrollPosition = 0
                        currentAudio = 0
                        isAllowScrollToPlay = false
                    }
                }
            } catch (e: IOException) {
                Log.e("audioPlayer", "prepare failed", e)
                player?.release()
                player = null
                Toast.makeText(
                    requireContext(), requireContext().getString(R.string.ext_kt_audio_fail),
                    Toast.LENGTH_LONG
                ).show()
            }
            timeDuration = player?.duration ?: 0
            binding.timeRight.text = formatDuration(timeDuration.toLong())
            binding.timeLeft.text = "00:00:00"
            currentAudio = 0
            scrollPosition = 0
        }
    }

    private fun getScrollStep() {
        // A null player yields 1 rather than 0, which avoids dividing by zero below.
        timeDuration = player?.duration ?: 1
        val timeLast = timeDuration - currentAudio
        val waveLast = widthWave - scrollPosition
        // Pixels per millisecond times 50 ms: widthWave 2400 over 60000 ms gives 0.04 px/ms, so 2
        // px per tick.
        scrollStep = widthWave.toFloat() / timeDuration.toFloat() * 50
        Log.e("TAG", "timeLast=" + timeLast + "--waveLast=" + waveLast)
        Log.e("TAG", "scrollStep=" + scrollStep)
    }

    private fun startPlaying() {
        player?.start()
        player?.seekTo(currentAudio)
    }

    // Scrolls the waveform along with playback every 50 ms
    private fun runTimer() {
        accumulatedScroll = 0f
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer thread, so view work is posted to the UI thread.
                if (isPlay) {
                    accumulatedScroll += scrollStep
                    val scrollX = accumulatedScroll.toInt()
                    // With a step of 2.5, the first tick scrolls 2 px and keeps 0.5, and the next
                    // reaches 3.0 and scrolls 3 px.
                    accumulatedScroll -= scrollX
                    activity?.runOnUiThread {
                        // scrollBy also fires the scroll listener, which overwrites this estimate
                        // with the position derived from the new offset.
                        currentAudio += 50
                        binding.viewHorizontal.scrollBy(scrollX, 0)
                    }
                }
            }
        }, 0, 50)
    }

    /**
     * timeRight shows the remaining time and timeLeft the elapsed time, each clamped: with 60000
     * ms and currentAudio 15000, they read 45000 and 15000.
     */
    fun setTimePlay() {
        val timeLeft = timeDuration - currentAudio
        var strTimeRemaining = if (timeLeft > 0) {
            formatDuration(timeLeft.toLong())
        } else {
            "00:00:00"
        }
        val timePlaying = formatDuration(if (currentAudio < timeDuration) {
            currentAudio.toLong()
        } else {
            timeDuration.toLong()
        })
        binding.timeRight.text = strTimeRemaining
        binding.timeLeft.text = timePlaying
    }


    private fun scrollAudio() {
        binding.viewHorizontal.setOnScrollChangeListener { v, scrollX, _, _, _ ->
            val percentageScrolled = scrollX.toFloat() / widthWave.toFloat()
            // The offset maps linearly to time: scrollX 1200 of 2400 px over 60000 ms gives 30000
            // ms, clamped to 0..timeDuration.
            val temp = percentageScrolled * timeDuration.toFloat()
            if (temp > timeDuration) {
                currentAudio = timeDuration
            } else if (temp < 0) {
                currentAudio = 0
            } else {
                currentAudio = temp.toInt()
            }
            setTimePlay()
            scrollPosition = scrollX
        }

        binding.viewHorizontal.setOnTouchListener { v, event ->

            when (event.action) {
                // Pauses without setting isStop, so ACTION_UP goes through the fresh-start branch
                // and seeks to the position the scroll listener computed.
                MotionEvent.ACTION_MOVE -> {
                    if (isPlay) {
                        Log.e("MotionEvent", "ACTION_MOVE")
                        isPlay = false
                        player?.pause()
                        binding.imvAudio.setImageResource(com.teldebex.noteai.R.drawable.ic_play)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (isAllowScrollToPlay) {
                        playAudio()
                    }
                }
            }
            // Returning false leaves the gesture to the scroll view.
            return@setOnTouchListener false
        }
    }

    fun allowShow(fragmentManager: FragmentManager): Boolean {
        // Blocks showing twice or showing after the host's state was saved.
        return (!isAdded) && (!fragmentManager.isDestroyed) && (!fragmentManager.isStateSaved) && dialog == null && (!isVisible)
    }

    fun hide() {
        if (isAdded) {
            // Allows dismissal even after state has been saved.
            dismissAllowingStateLoss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "AudioPlayerSheet")
        }
    }


    fun replay() {
        // 100 ticks of scrollStep equal 5000 ms of waveform: with a 2 px step, the sheet scrolls
        // back 200 px and seeks back 5 s, or snaps to 0 if that would go before the start.
        val tmp = (scrollPosition - scrollStep * 100).toInt()
        val temp2 = currentAudio - 5000
        if (tmp < 0) {
            binding.viewHorizontal.scrollTo(0, 0)
            player?.seekTo(0)
        } else {
            binding.viewHorizontal.scrollTo(tmp, 0)
            player?.seekTo(temp2)
        }
    }

    fun forward() {
        val tmp = scrollPosition + (scrollStep * 100).toInt()
        val temp2 = currentAudio + 5000
        val widthHaft =
            Resources.getSystem().displayMetrics.widthPixels / 2
        // Clamps at the end of the waveform plus half a screen, and seeks to the full duration
        // there.
        if (tmp > widthWave + widthHaft) {
            binding.viewHorizontal.scrollTo(widthWave + widthHaft, 0)
            player.let {
                it?.seekTo(timeDuration)
            }
        } else {
            binding.viewHorizontal.scrollTo(tmp, 0)
            player.let {
                it?.seekTo(temp2)
            }
        }
    }
}
