/*
 * Gives typed access to the layout_add_edit_flashcard layout: a ConstraintLayout root holding
 * question and answer EditTexts, their label TextViews, a title TextView, and save and cancel
 * buttons. Both inflate overloads end in bind, which finds all seven children by ID in a fixed
 * order and stops at the first absent one. The private constructor stores the found views in final
 * fields, so a binding either has every view or is never created.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class LayoutAddEditFlashcardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final EditText etAnswer;

    @NonNull
    public final EditText etQuestion;

    @NonNull
    public final TextView tvAnswerLabel;

    @NonNull
    public final TextView tvQuestionLabel;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters follow bind's lookup order, which is alphabetical by ID. Adding a view means
     * adding it here, to the fields and to bind, in the matching position.
     */
    private LayoutAddEditFlashcardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave, @NonNull EditText etAnswer,
            @NonNull EditText etQuestion, @NonNull TextView tvAnswerLabel, @NonNull TextView tvQuestionLabel,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.etAnswer = etAnswer;
        this.etQuestion = etQuestion;
        this.tvAnswerLabel = tvAnswerLabel;
        this.tvQuestionLabel = tvQuestionLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddEditFlashcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddEditFlashcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the inflated layout and not the parent. Attaching
        // afterwards requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_add_edit_flashcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddEditFlashcardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // The seven lookups run in the order below, each overwriting id first. If btnCancel and
        // btnSave exist but etAnswer does not, id is R.id.etAnswer when the block is left, and the
        // last four views are never searched for.
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etAnswer;
            EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
            if (etAnswer == null) {
                break missingId;
            }

            id = R.id.etQuestion;
            EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
            if (etQuestion == null) {
                break missingId;
            }

            id = R.id.tvAnswerLabel;
            TextView tvAnswerLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerLabel == null) {
                break missingId;
            }

            id = R.id.tvQuestionLabel;
            TextView tvQuestionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionLabel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast is checked only after all seven views are found. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new LayoutAddEditFlashcardBinding((ConstraintLayout) rootView, btnCancel, btnSave, etAnswer,
                    etQuestion, tvAnswerLabel, tvQuestionLabel, tvTitle);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, for
        // example one ending in id/etAnswer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
