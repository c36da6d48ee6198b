/*
 * Gives typed access to the language_item_setting layout: a LinearLayout root with an ImageView
 * (icCheck) and a language name TextView. bind finds both children by ID beneath the given root,
 * and both inflate overloads end there. An instance therefore exists only when both views were
 * found.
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

public final class LanguageItemSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icCheck;

    @NonNull
    public final TextView nameLanguage;

    private LanguageItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCheck,
            @NonNull TextView nameLanguage) {
        this.rootView = rootView;
        this.icCheck = icCheck;
        this.nameLanguage = nameLanguage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageItemSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Deferring attachment keeps root as the inflated layout instead of the parent, which is
        // what bind must receive. When attachToParent is true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.language_item_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageItemSettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // icCheck is sought first. If it is absent, the name view is never looked up and the
        // message names R.id.ic_check.
        missingId: {
            id = R.id.ic_check;
            ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
            if (icCheck == null) {
                break missingId;
            }

            id = R.id.nameLanguage;
            TextView nameLanguage = ViewBindings.findChildViewById(rootView, id);
            if (nameLanguage == null) {
                break missingId;
            }

            // Only a LinearLayout root passes this cast; any other type throws ClassCastException.
            return new LanguageItemSettingBinding((LinearLayout) rootView, icCheck, nameLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
