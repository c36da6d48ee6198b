/*
 * Gives typed access to the language_item layout: a LinearLayout root with an ImageView
 * (icTranslate) and a language name TextView. The inflate overloads create the view and pass it to
 * bind, which looks up both children by ID. The private constructor only stores the results, so
 * every instance holds non-null references to views under its own root.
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

public final class LanguageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icTranslate;

    @NonNull
    public final TextView nameLanguage;

    private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icTranslate,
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
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only. The view is attached separately, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // The icon is looked up first, then the name. The first absent view is the one named, for
        // example R.id.nameLanguage when only the icon is present.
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

            // A root of any type other than LinearLayout throws ClassCastException here.
            return new LanguageItemBinding((LinearLayout) rootView, icTranslate, nameLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
