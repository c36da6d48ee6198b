/*
 * Gives typed access to the views of the item_tag layout: a LinearLayout root with a tag name
 * TextView and a btnRemove ImageView. Inflation always goes through bind, which looks up both
 * children by ID and fails on the first one that is absent. The fields are final and set once from
 * that lookup.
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

public final class ItemTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnRemove;

    @NonNull
    public final TextView tvTagName;

    private ItemTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRemove,
            @NonNull TextView tvTagName) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.tvTagName = tvTagName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and attaching by hand makes the return value the
        // inflated root itself, which is what bind expects. With attachToParent true, a null
        // parent fails in addView.
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // btnRemove is checked before tvTagName, so when both are absent the message names
        // btnRemove.
        missingId: {
            id = R.id.btnRemove;
            ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.tvTagName;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ItemTagBinding((LinearLayout) rootView, btnRemove, tvTagName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
