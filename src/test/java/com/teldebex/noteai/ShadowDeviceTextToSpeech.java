package com.teldebex.noteai;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * A device's speech engine lists its languages as the locales of its installed voices; Robolectric's
 * shadow has the voices (ShadowTextToSpeech.addVoice) but asks the missing engine service for the
 * languages, which gives none.
 */
@Implements(TextToSpeech.class)
public class ShadowDeviceTextToSpeech extends ShadowTextToSpeech {
    @Implementation
    protected Set<Locale> getAvailableLanguages() {
        Set<Locale> locales = new HashSet<>();
        for (Voice voice : getVoices()) {
            if (!voice.getFeatures().contains(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED)) locales.add(voice.getLocale());
        }
        return locales;
    }
}
