/*
 * Gives typed access to the language_voice_activity layout: a ConstraintLayout root with a back
 * ImageButton, a RecyclerView list and a LinearLayout search area. bind looks up each of the three
 * children by ID in a fixed order and stops at the first absent one. Both inflate overloads end in
 * bind, and the private constructor stores what it found in final fields.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class LanguageVoiceActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final LinearLayout viewSearch;

    private LanguageVoiceActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull RecyclerView listView, @NonNull LinearLayout viewSearch) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.listView = listView;
        this.viewSearch = viewSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageVoiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageVoiceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. When attachToParent is true, the root is added to
        // it afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.language_voice_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageVoiceActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // The checks run in the order btnBack, listView, viewSearch. With btnBack present and
        // listView absent, the exception names R.id.listView and viewSearch is never looked up.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.viewSearch;
            LinearLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
            if (viewSearch == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three lookups have succeeded.
            return new LanguageVoiceActivityBinding((ConstraintLayout) rootView, btnBack, listView, viewSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
