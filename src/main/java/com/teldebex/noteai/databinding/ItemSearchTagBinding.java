/*
 * Gives typed access to the views of the item_search_tag layout, a ConstraintLayout root holding a
 * tag name TextView and a tag count TextView. Both inflate overloads end in bind, which finds each
 * child by ID, so every instance comes from the same lookup. The private constructor only stores
 * what bind found.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ItemSearchTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTagCount;

    @NonNull
    public final TextView tvTagName;

    private ItemSearchTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTagCount,
            @NonNull TextView tvTagName) {
        this.rootView = rootView;
        this.tvTagCount = tvTagCount;
        this.tvTagName = tvTagName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent here only supplies layout params. The view is added to it afterwards, and
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_search_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTagBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // If tvTagCount is found but tvTagName is not, id is R.id.tvTagName when the block is
        // left, so that name goes into the message.
        missingId: {
            id = R.id.tvTagCount;
            TextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTagCount == null) {
                break missingId;
            }

            id = R.id.tvTagName;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            // Any root other than a ConstraintLayout throws ClassCastException here.
            return new ItemSearchTagBinding((ConstraintLayout) rootView, tvTagCount, tvTagName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
