/*
 * Turns the activity_flashcards layout into a typed binding. inflate builds the view tree and
 * passes it to bind, which finds four children by id in a fixed order. Only then does it wrap them
 * and the ConstraintLayout root in a new instance. The first id not found ends the lookup with a
 * NullPointerException that names it.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Typed view references for the activity_flashcards layout: a toolbar with the back button, the
 * fragment_container that hosts the flashcard screens, and the included loading shimmer.
 */
public final class ActivityFlashcardsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LayoutFlashcardsShimmerBinding shimmerLoading;

    @NonNull
    public final LinearLayout toolbar;

    private ActivityFlashcardsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBack, @NonNull FrameLayout fragmentContainer,
            @NonNull LayoutFlashcardsShimmerBinding shimmerLoading, @NonNull LinearLayout toolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.fragmentContainer = fragmentContainer;
        this.shimmerLoading = shimmerLoading;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlashcardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlashcardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root, not the parent, is returned and
        // bound. attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_flashcards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlashcardsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The XML id is fragment_container while the field is fragmentContainer. Code that
            // looks the view up by id must use the underscored name.
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.shimmerLoading;
            View shimmerLoading = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLoading == null) {
                break missingId;
            }
            // The include is first found as a plain View and then handed to the shimmer layout's
            // own bind. The field keeps that nested binding, not the view.
            LayoutFlashcardsShimmerBinding binding_shimmerLoading = LayoutFlashcardsShimmerBinding.bind(shimmerLoading);

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the bound view is a ConstraintLayout.
            return new ActivityFlashcardsBinding((ConstraintLayout) rootView, btnBack,
                    fragmentContainer, binding_shimmerLoading, toolbar);
        }
        // The name comes out in package:type/entry form, so a missing toolbar gives a message
        // ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
