/*
 * Wraps the item_tag_chip layout, whose root is itself a single TextView, so rootView and tvChip
 * are the same object. bind does no ID lookup and only casts the root. The inflate overloads
 * differ from bind only in that they create the view first.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldebex.noteai.R;

public final class ItemTagChipBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvChip;

    private ItemTagChipBinding(@NonNull TextView rootView, @NonNull TextView tvChip) {
        this.rootView = rootView;
        this.tvChip = tvChip;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tag_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagChipBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at runtime, and casting null yields null. Without
        // this test, a null root would produce a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvChip = (TextView) rootView;

        return new ItemTagChipBinding((TextView) rootView, tvChip);
    }
}
