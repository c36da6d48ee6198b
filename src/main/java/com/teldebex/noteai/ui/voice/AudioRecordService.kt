/*
 * Each start intent puts the service in the foreground and opens a fresh MediaRecorder on the
 * given path, stopping any earlier one first. The stop intent releases the recorder, removes the
 * notification and stops the service. The service holds at most one recorder at a time, and
 * onDestroy releases it too, so no recorder outlives the service.
 */
package com.teldebex.noteai.ui.voice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.teldebex.noteai.R

/**
 * Records the microphone into the file named by the "audio_path" extra, as a foreground service so
 * recording goes on while the app is in the background. An intent with action "ACTION_STOP" ends
 * the segment and the service. Segments are AAC in ADTS frames, so they can be merged byte by byte.
 */
class AudioRecordService : Service() {

    /**
     * Null while idle; stopRecord always leaves it null, so a repeated stop does nothing.
     */
    private var recorder: MediaRecorder? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Handled before startForeground, so a stop does not post the notification again.
        if (intent?.action == "ACTION_STOP") {
            stopRecord()
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        // Runs on every start command before recording; a null intent or a missing path still
        // shows the notification but records nothing.
        startForegroundNotification()
        val path = intent?.getStringExtra("audio_path")
        if (path != null) {
            startRecord(path)
        }
        // If the system kills the process, this service is not restarted to record again.
        return START_NOT_STICKY
    }

    private fun startForegroundNotification() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.ai_record_audio), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.ai_record_audio))
            .setContentText(getString(R.string.listening))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .build()
        // The microphone type is passed from Android R on; older versions take 0.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
    }

    private fun startRecord(path: String) {
        // A new segment replaces one still running.
        stopRecord()
        try {
            // From Android S on, the constructor that takes a Context is used, because the
            // no-argument one is deprecated there.
            recorder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(this) else MediaRecorder()).apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(44100)
                // At 128000 bits per second, a segment grows by about 16 KB each second, roughly
                // 960 KB per minute.
                setAudioEncodingBitRate(128000)
                setOutputFile(path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // A failed start is only logged; the service stays in the foreground with no recorder
            // until a stop intent arrives.
            Log.e("AudioRecordService", "start error=${e.localizedMessage}")
            recorder?.release()
            recorder = null
        }
    }

    private fun stopRecord() {
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // stop throws when nothing was recorded yet
                Log.e("AudioRecordService", "stop error=${e.localizedMessage}")
            }
            // Released even when stop threw, so the native recorder is freed either way.
            it.release()
        }
        recorder = null
    }

    override fun onDestroy() {
        stopRecord()
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "record_audio"
        private const val NOTIFICATION_ID = 1001
    }
}
