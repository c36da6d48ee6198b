/*
 * Gives typed access to the item_tag_suggestion layout, a LinearLayout root holding one TextView
 * for a suggested tag. Both inflate overloads pass the new view to bind. bind finds that TextView
 * by ID and builds the binding, or throws an exception naming the ID when the view is absent.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ItemTagSuggestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSuggestedTag;

    private ItemTagSuggestionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSuggestedTag) {
        this.rootView = rootView;
        this.tvSuggestedTag = tvSuggestedTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is deferred so that root is always the inflated layout rather than the
        // parent. addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tag_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagSuggestionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // There is only one lookup, so a missing-view exception from here always names
        // R.id.tvSuggestedTag.
        missingId: {
            id = R.id.tvSuggestedTag;
            TextView tvSuggestedTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestedTag == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemTagSuggestionBinding((LinearLayout) rootView, tvSuggestedTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
