/*
 * Typing animation for an editable text field. animateText stores the target text, starts an
 * optional looping typing sound, and schedules mCharacterAdder on a Handler. Each run of
 * mCharacterAdder shows one more character followed by "_" and reschedules itself until the text
 * is exhausted; then it stops the sound, reports the end and calls callBlink. The animating flag
 * is shared between these steps: it makes animateText ignore calls during a run, and clearing it
 * in removeAnimation makes any step that is still queued do nothing.
 */
package com.teldebex.noteai.typewriter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.teldebex.noteai.R;

public class TypeWriterView extends AppCompatEditText {
    private long mDelay = 0;
    private int mIndex;
    private Handler mHandler;
    private CharSequence mText;
    private MediaPlayer mPlayer;
    private boolean mWithMusic = true;
    private String mPrintingText;
    private TypeWriterListener mTypeWriterListener;
    private boolean animating = false;
    private int blinkPhase = 0;
    private Context mContext;

    private Runnable mBlinker;

    /**
     * Posts a runnable with no delay whose only effect is setting blinkPhase back to 0.
     */
    private void callBlink(){

        mBlinker = new Runnable() {
            @Override
            public void run()
            {
                blinkPhase = 0;
            }
        };
        mHandler.postDelayed(mBlinker, 0);

    }

    public TypeWriterView(Context context) {
        super(context);
        mHandler = new Handler();
        mContext = context;
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler();
    }

    /**
     * Releases any earlier player before creating a new one, so repeated animations do not pile up
     * MediaPlayer instances. The sound loops until stopped at the end of typing or in
     * removeAnimation.
     */
    private void playMusic () {
        if (mWithMusic) {
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = MediaPlayer.create(getContext(), R.raw.typing);
            mPlayer.setLooping(true);
            mPlayer.start();
        }
    }

    /**
     * mIndex is read before it is incremented, so the shown prefix lags the reported index by one.
     * For "Hi" the runs show "_", "H_" and "Hi_", report indexes 1, 2 and 3, and stop once mIndex
     * reaches 3, which exceeds the length 2. The trailing underscore stays visible after the end.
     */
    private Runnable mCharacterAdder = new Runnable() {
        @Override
        public void run() {
            if(animating){
                setText(mText.subSequence(0, mIndex++) + "_");
                if (mTypeWriterListener != null) {
                    mTypeWriterListener.onCharacterTyped(mPrintingText, mIndex);
                }
                if(mIndex <= mText.length()) {
                    mHandler.postDelayed(mCharacterAdder, mDelay);
                } else {
                    if (mWithMusic) {
                        mPlayer.stop();
                    }
                    if (mTypeWriterListener != null) {
                        mTypeWriterListener.onTypingEnd(mPrintingText);
                    }
                    animating = false;
                    callBlink();
                }
            }
        }
    };

    public void animateText(String text) {
        if(!animating) {
            animating = true;
            mText = text;
            mPrintingText = text;
            mIndex = 0;
            playMusic();
            setText("");
            // Clears any step that is still pending, so only one chain of mCharacterAdder runs is
            // ever scheduled on this handler.
            mHandler.removeCallbacks(mCharacterAdder);

            if (mTypeWriterListener != null) {
                mTypeWriterListener.onTypingStart(mPrintingText);
            }

            mHandler.postDelayed(mCharacterAdder, mDelay);
        }
    }

    /**
     * Sets the wait in milliseconds between characters and before the first one. The default is 0,
     * which posts each step as soon as the handler is free.
     */
    public void setDelay(int millis) {
        mDelay = millis;
    }

    public void setWithMusic(boolean b) {
        mWithMusic = b;
    }

    /**
     * Cancels the pending step, stops the sound if it is playing, and replaces the partial text
     * with the full text without the underscore. Clearing animating also lets a later animateText
     * call start a new run.
     */
    public void removeAnimation() {
        mHandler.removeCallbacks(mCharacterAdder);
        if (mWithMusic && mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        animating = false;
        setText(mPrintingText);
        if (mTypeWriterListener != null) {
            mTypeWriterListener.onTypingRemoved(mPrintingText);
        }
    }

    public void setTypeWriterListener(TypeWriterListener typeWriterListener) {
        mTypeWriterListener = typeWriterListener;
    }
}
