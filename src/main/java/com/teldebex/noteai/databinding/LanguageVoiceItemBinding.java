/*
 * Gives typed access to the language_voice_item layout: a LinearLayout root with an ImageView
 * (icTranslate) and a TextView for a language name. Its shape and lookups match the language_item
 * binding, but it inflates its own layout resource. Both inflate overloads end in bind, which
 * finds the two children by ID or throws.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class LanguageVoiceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icTranslate;

    @NonNull
    public final TextView nameLanguage;

    private LanguageVoiceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icTranslate,
            @NonNull TextView nameLanguage) {
        this.rootView = rootView;
        this.icTranslate = icTranslate;
        this.nameLanguage = nameLanguage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageVoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false, inflate returns the new root itself rather than the
        // parent. Attaching it manually afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.language_voice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageVoiceItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // ic_translate is checked before nameLanguage, so when both are absent the message names
        // R.id.ic_translate.
        missingId: {
            id = R.id.ic_translate;
            ImageView icTranslate = ViewBindings.findChildViewById(rootView, id);
            if (icTranslate == null) {
                break missingId;
            }

            id = R.id.nameLanguage;
            TextView nameLanguage = ViewBindings.findChildViewById(rootView, id);
            if (nameLanguage == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout root is a LinearLayout.
            return new LanguageVoiceItemBinding((LinearLayout) rootView, icTranslate, nameLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
