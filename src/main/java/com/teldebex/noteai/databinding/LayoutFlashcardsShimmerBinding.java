/*
 * Wraps the layout_flashcards_shimmer layout, whose root is itself a ShimmerFrameLayout, so
 * rootView and shimmerView are the same object. bind performs no ID lookup; it checks for null and
 * casts. Both inflate overloads pass their newly inflated view to bind.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldebex.noteai.R;
import com.teldebex.noteai.utils.shimmer.ShimmerFrameLayout;

public final class LayoutFlashcardsShimmerBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    private LayoutFlashcardsShimmerBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerView) {
        this.rootView = rootView;
        this.shimmerView = shimmerView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlashcardsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFlashcardsShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_flashcards_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFlashcardsShimmerBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, and a cast of null gives null. This check stops a
        // binding from being built with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

        return new LayoutFlashcardsShimmerBinding((ShimmerFrameLayout) rootView, shimmerView);
    }
}
