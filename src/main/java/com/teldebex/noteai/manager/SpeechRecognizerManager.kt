/*
 * Wraps the platform SpeechRecognizer and a TextToSpeech engine for one Activity, and forwards
 * recognition events to an onResultsReady listener. The constructor builds the recognizer, its
 * callback object and a reusable recognition Intent that carries the language, silence timings and
 * audio format, then starts TTS setup. clickSpeechRecognition toggles between startListening and
 * stopListening using the mIsListening flag, which the start, stop, result and error paths set and
 * report through onUpdatedListening. speak and stopTTS drive the TTS engine once its init callback
 * has chosen a locale. destroy releases both engines, after which starting does nothing.
 */
package com.teldebex.noteai.manager

import android.app.Activity
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.widget.Toast
import com.teldebex.noteai.R
import com.teldebex.noteai.model.LanguageModel
import java.util.Locale
import java.util.UUID

/**
 * time is passed to all three speech-length extras of the recognition Intent. listener may be
 * null, in which case every recognizer event is only logged.
 */
class SpeechRecognizerManager(
    activity: Activity,
    time: Int,
    listener: onResultsReady?
) {
    private val mActivity: Activity
    private var mSpeechRecognizer: SpeechRecognizer? = null
    private var mIsListening = false
    private lateinit var mSpeechRecognizerIntent: Intent
    private var mListener: onResultsReady? = null
    /**
     * Language code sent to the recognizer: the saved voice-assistant preference if it is
     * non-empty, otherwise the device locale's language, e.g. "en". It is computed once per
     * instance, so a later preference change does not reach an existing manager.
     */
    private var language : String = run {
        val languageVoiceAssistant = AppPreference.languageVoiceAssistant
        if(languageVoiceAssistant.isEmpty()){
            Locale.getDefault().language
        }else{
            languageVoiceAssistant
        }
    }
    var mExtraAudioPFD: ParcelFileDescriptor? = null
    var audioRec : AudioRecord? = null

    /**
     * Fixed at 1, so the constructor always takes the mExtraAudioPFD branch when it sets
     * EXTRA_AUDIO_SOURCE.
     */
    val AUDIO_SOURCE_TYPE = 1
    var m_audioPipe: Array<ParcelFileDescriptor>? = null
    var mOutputStream: ParcelFileDescriptor.AutoCloseOutputStream? = null
    var m_bTerminateThread = false
    var m_hAutoRecordThread: Thread? = null
    var textToSpeech: TextToSpeech? = null


    fun ismIsListening(): Boolean {
        return mIsListening
    }

    companion object {
        private const val TAG = "SpeechRecognizerManager"
    }

    init {
        // At this point mSpeechRecognizer and textToSpeech are still null, so this call only
        // clears mIsListening.
        destroy()
        try {
            mListener = listener
        } catch (e: ClassCastException) {
            Log.e(TAG, e.toString())
        }

        mActivity = activity
        // Must come after mActivity is assigned, because the TTS engine is built with it and its
        // init callback uses it for the failure toast.
        setupTextToSpeechLanguage()
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
        mSpeechRecognizer?.setRecognitionListener(object : SpeechRecognitionListener() {
            override fun onResults(results: Bundle) {
                super.onResults(results)
                if (mListener != null) {
                    // Ends the session before reporting, so the listener sees isListening false.
                    // isResult is true whenever the bundle held a match list, and that list,
                    // possibly null, is then passed to onResults.
                    mListener?.let {
                        mSpeechRecognizer?.stopListening()
                        mSpeechRecognizer?.cancel()
                        mIsListening = false
                        val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                        it.onUpdatedListening(ismIsListening(), matches != null)
                        it.onResults(matches)
                    }
                }
                Log.e("VOICE", "onResults")
            }


            override fun onError(error: Int) {
                super.onError(error)
                // The flag is cleared and reported before onError, so listeners see the stopped
                // state first.
                mIsListening = false
                mListener?.onUpdatedListening(ismIsListening())
                mListener?.onError()
                // Only for error code 2 does the listener also get onResults, with a one-entry
                // list holding a fixed text, after onError has already fired.
                if(error==2){
                var result = ArrayList<String>(1)
                result.add("STOPPED LISTENING")
                    if (mListener != null) {
                        mListener?.onResults(result)
                    }

                }
                Log.e("VOICE", "onError=$error")
            }

            override fun onPartialResults(partialResults: Bundle) {
                super.onPartialResults(partialResults)
                if (mListener != null) {
                    // Partial hypotheses arrive because EXTRA_PARTIAL_RESULTS is set true below.
                    // They are forwarded unfiltered as streaming results.
                    val strlist = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION )
                    partialResults.getStringArrayList("android.speech.extra.UNSTABLE_TEXT")
                    mListener?.onStreamingResult(strlist)
                }
                Log.e("VOICE", "onPartialResults")
            }

            override fun onEndOfSpeech() {
                super.onEndOfSpeech()
                // Only notifies; the listening flag stays set until onResults or onError arrives.
                mListener?.onEndVoice()

                Log.e("VOICE", "onEndOfSpeech")
            }

            override fun onBeginningOfSpeech() {
                super.onBeginningOfSpeech()
                mListener?.onBeginVoice()
                Log.e("VOICE", "onBeginningOfSpeech")
            }

            override fun onEvent(eventType: Int, params: Bundle) {
                Log.e("VOICE", "Event type: $eventType")
            }

            override fun onReadyForSpeech(params: Bundle?) {
                super.onReadyForSpeech(params)
                Log.e("VOICE", "onReadyForSpeech")

            }

            override fun onBufferReceived(buffer: ByteArray) {
                super.onBufferReceived(buffer)
                Log.e("audio", "buffer=$buffer")
                // Logs the buffer reference and then every byte separately, one log line per byte.
                val size: Int = buffer.size
                for (i in 0 until size) {
                    Log.e("audio", "byte=" + buffer[i])
                }

            }
        })
        // Built once here and reused by every startListening call, so its extras stay fixed for
        // the lifetime of this instance.
        mSpeechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
            RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.packageName)
        Log.e("TAG", "lanauge="+language)
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        mSpeechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
            language)
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // The same time value sets the complete-silence, possibly-complete-silence and
        // minimum-input durations, e.g. time = 2000 makes each of them 2000 ms.
        mSpeechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS,
            time
        )
        mSpeechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS,
            time
        )
        mSpeechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS,
            time
        )

        if (AUDIO_SOURCE_TYPE == 1) {
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, mExtraAudioPFD)
        } else if (AUDIO_SOURCE_TYPE == 2) {
            mSpeechRecognizerIntent.putExtra(
                RecognizerIntent.EXTRA_AUDIO_SOURCE,
                m_audioPipe?.get(0)
            )
        }
        // Describes the supplied audio as mono 16-bit PCM at 24000 Hz.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, 1)
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 24000)

        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE,language)
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,true)

        Log.e("Language", "Language " + language)
        Log.e("Language", "Language $mSpeechRecognizerIntent")
    }

    /**
     * Does nothing while already listening, or after destroy() has cleared the recognizer. The
     * flag is set and reported before startListening, and is cleared and reported again if a
     * SecurityException is caught.
     */
    private fun startListening() {


        if (mSpeechRecognizer != null) {
            if (!mIsListening) {
                mIsListening = true
                mListener?.onUpdatedListening(ismIsListening())
                Log.e("startListening", "startListening running!!")


                Log.e("Language", "Language $mSpeechRecognizerIntent")

                try {
                    mSpeechRecognizer?.startListening(mSpeechRecognizerIntent)
                } catch (e: SecurityException) {
                    Log.e("startListening", "startListening error === " + e.message)
                    mIsListening = false
                    mListener?.onUpdatedListening(ismIsListening())
                }
            }
        } else {
            Log.e("startListening", "startListening $mSpeechRecognizer")
        }
    }



    fun stop(){
        stopListening()
    }

    /**
     * Shared by stop() and the toggle. It reports isListening false even when no session was
     * running.
     */
    private fun stopListening() {
        mSpeechRecognizer?.stopListening()
        mSpeechRecognizer?.cancel()
        mIsListening = false
        mListener?.onUpdatedListening(ismIsListening())
    }

    /**
     * Each engine is nulled after it is released, so a second call finds nothing to release.
     * Afterwards startListening only logs, and speak and stopTTS do nothing.
     */
    fun destroy() {
        mIsListening = false

        try {
            mSpeechRecognizer.let {
                if (it != null) {
                    it.stopListening()
                    it.cancel()
                    it.destroy()
                    mSpeechRecognizer = null
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Log.e(TAG, e.message.toString())
        }

        textToSpeech?.let {
            if(it!=null){
                it.stop()
                it.shutdown()
                textToSpeech = null
            }
        }


    }


    /**
     * The toggle is driven by mIsListening, so a second tap while a session is live stops and
     * cancels it.
     */
    fun clickSpeechRecognition() {
        Log.e("speechRecognition", "speechRecognition " + ismIsListening())

        Log.e("speechRecognition", "language " + language)

        if (ismIsListening()) {
            stopListening()
        } else {
            startListening()
        }
    }

    private fun setupTextToSpeechLanguage(){

        fun TextToSpeech.selecttedLocale(){
            val tts = this
            if(tts != null){
                Log.e("TAG", "TAG languageVoiceAssistant: ${Locale.getDefault().displayLanguage}")
                // Display name, with the country in parentheses when one exists, e.g.
                // "English(United States)", else just "English". It is saved to languageDisplay
                // only while that preference is still empty.
                var language =if(Locale.getDefault().displayCountry!="") Locale.getDefault().displayLanguage+"(${Locale.getDefault().displayCountry})" else Locale.getDefault().displayLanguage
                if(AppPreference.languageDisplay == ""){
                    AppPreference.languageDisplay = language
                }
                // Without a saved choice, take the first available TTS locale matching the device language
                var languageVoiceAssistant = if(AppPreference.languageVoiceAssistant.isEmpty()){
                    tts.availableLanguages.firstOrNull { it.displayLanguage == Locale.getDefault().displayLanguage }?.language
                }else{
                    AppPreference.languageVoiceAssistant
                }
                // Cleared before rebuilding so that entries added by an earlier manager instance
                // are not duplicated. Locales are then added sorted by language tag.
                Config.listLanguages.clear()
                val availableLanguages = tts.availableLanguages
                if(availableLanguages != null &&availableLanguages.isNotEmpty())  {
                    for (locale in availableLanguages.sortedBy { it.toLanguageTag() }) {
                        // Each entry is flagged when its display language matches the chosen one,
                        // ignoring the country, e.g. choosing "fr" flags both fr-FR and fr-CA.
                        // With no choice, English is used.
                        val mLocal = if(!languageVoiceAssistant.isNullOrEmpty())Locale(languageVoiceAssistant)else Locale.ENGLISH
                        val languageName = locale.displayLanguage == mLocal.displayLanguage
                        val mLanguageModel = LanguageModel(locale,languageName)
                        Config.listLanguages.add(mLanguageModel)
                    }
                }
                val result = tts.setLanguage(if(!languageVoiceAssistant.isNullOrEmpty())Locale(languageVoiceAssistant)else Locale.ENGLISH)
                // Only LANG_AVAILABLE keeps the requested locale. Missing data, unsupported and
                // every other result, including the country-level availability codes, switch to
                // English.
                when (result) {
                    TextToSpeech.LANG_MISSING_DATA -> {
                        tts.setLanguage(Locale.ENGLISH)
                    }
                    TextToSpeech.LANG_NOT_SUPPORTED -> {
                        tts.setLanguage(Locale.ENGLISH)
                    }
                    TextToSpeech.LANG_AVAILABLE -> {
                        Log.e("speech", "Language available")
                    }
                    else -> {
                        Log.e("speech", "result = $result")
                        tts.setLanguage(Locale.ENGLISH)
                    }
                }
            }
        }

        // The engine is created only once per instance. Its init callback runs asynchronously, so
        // the locale and language list are applied some time after the constructor returns.
        if(textToSpeech == null){
            textToSpeech = TextToSpeech(mActivity) {
                status ->
                Log.e("TAG", "onInit $status")
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech?.selecttedLocale()
                } else {
                    // If initialisation fails, the user is only shown a toast, and no locale or
                    // language list is set up.
                    Toast.makeText(mActivity, mActivity.getString(R.string.ext_kt_text_to_speech_init), Toast.LENGTH_SHORT).show()
                }
            }
        }else{
            Log.e("TAG","!= null")
            return
        }
    }

    fun speak(text: String, listenerTTS: UtteranceProgressListener) {
        Log.e("TAG","speak")
        // Replaces the progress listener and, through QUEUE_FLUSH, drops any queued or playing
        // utterance. Each call gets a fresh random utterance id, which the listener callbacks
        // report back.
        textToSpeech?.let {it.run {
            Log.e("TAG","speak !")
            val utteranceId = UUID.randomUUID().toString()
            setOnUtteranceProgressListener(listenerTTS)
            this.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        } }
    }

    fun stopTTS(){
        textToSpeech?.let {
            // Stops only while audio is playing; otherwise the call does nothing.
            if(it.isSpeaking) {
                it.stop()
            }}
    }

}
