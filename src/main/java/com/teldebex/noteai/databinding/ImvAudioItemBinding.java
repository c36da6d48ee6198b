/*
 * Binds the layout imv_audio_item, which exposes only its root, so bind checks nothing but that a
 * root was given. The inflate overloads build the tree and delegate to bind.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldebex.noteai.R;

public final class ImvAudioItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ImvAudioItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImvAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImvAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.imv_audio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImvAudioItemBinding bind(@NonNull View rootView) {
        // This is an explicit null check despite the annotation, so a null root fails here with
        // the parameter name as its message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No children are looked up. A root that is not a ConstraintLayout fails with
        // ClassCastException at this cast.
        return new ImvAudioItemBinding((ConstraintLayout) rootView);
    }
}
