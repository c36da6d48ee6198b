package com.teldebex.noteai;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * A device's retriever reads a file's duration from the media itself; Robolectric's knows only what a
 * test registered. Here the duration of uncompressed audio (WAV, AIFF, AU) is read from its header
 * when nothing was registered for the source.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowDeviceMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    private Callable<InputStream> media;

    @Implementation
    protected void setDataSource(String path) {
        super.setDataSource(path);
        media = () -> new FileInputStream(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        super.setDataSource(context, uri);
        media = () -> context.getContentResolver().openInputStream(uri);
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        String value = super.extractMetadata(keyCode);
        if (value != null || keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION || media == null) return value;
        try (InputStream in = new BufferedInputStream(media.call())) {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(in);
            return String.valueOf((long) (format.getFrameLength() * 1000.0 / format.getFormat().getFrameRate()));
        } catch (Exception e) {
            return null;
        }
    }
}
