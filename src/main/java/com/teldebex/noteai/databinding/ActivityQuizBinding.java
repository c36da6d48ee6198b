/*
 * Wraps the activity_quiz layout in typed fields. inflate produces the tree and sends it to bind,
 * which checks five child ids in order: back button, fragment container, header, subtitle and
 * title. It then builds the binding with the ConstraintLayout root. Lookup halts at the first id
 * absent from the tree and throws a NullPointerException carrying that id's resource name, so a
 * returned binding always holds all five views.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Typed view references for the activity_quiz layout: a header (back button, title, subtitle)
 * over fragmentContainer, where QuizActivity inflates the page of each mode.
 */
public final class ActivityQuizBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    /**
     * Found through the XML id fragment_container; the field name is its camelCase form.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so an instance comes only from bind, after every lookup has passed.
     */
    private ActivityQuizBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout header,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.fragmentContainer = fragmentContainer;
        this.header = header;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes yield no layout params and the view is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout root itself. The parent, when given,
        // only supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.activity_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuizBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind is given a view that is not a
            // ConstraintLayout, for example a child of the layout rather than its root.
            return new ActivityQuizBinding((ConstraintLayout) rootView, btnBack, fragmentContainer,
                    header, tvSubtitle, tvTitle);
        }
        // For a missing tvSubtitle, lookup stopped after header, id still holds R.id.tvSubtitle,
        // and the message ends in id/tvSubtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
