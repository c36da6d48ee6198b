/*
 * Gives typed access to the activity_quiz_edit_question layout. inflate creates the tree and
 * forwards it to bind, which resolves six child views by id in alphabetical order. Once all are
 * found, it stores them with the ConstraintLayout root in final fields. The first id that finds
 * nothing ends the chain with a NullPointerException carrying that id's resource name, so no
 * binding is built with a view absent.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Typed view references for the activity_quiz_edit_question layout: the question field, the
 * list of answer options with an add button, and the save button (btnAction).
 */
public final class ActivityQuizEditQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed AppCompatButton, so the layout's btnAction must be that class or a subclass. Otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final LinearLayout btnAddOption;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final EditText edtQuestion;

    /**
     * bind only finds the RecyclerView; it gets no adapter or layout manager here.
     */
    @NonNull
    public final RecyclerView rvOptions;

    @NonNull
    public final TextView tvTitle;

    private ActivityQuizEditQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAction, @NonNull LinearLayout btnAddOption,
            @NonNull ImageButton btnBack, @NonNull EditText edtQuestion,
            @NonNull RecyclerView rvOptions, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnAddOption = btnAddOption;
        this.btnBack = btnBack;
        this.edtQuestion = edtQuestion;
        this.rvOptions = rvOptions;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuizEditQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without layout params from its XML attributes, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuizEditQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the layout root is what gets returned and bound. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_quiz_edit_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuizEditQuestionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // Lookup order is btnAction, btnAddOption, btnBack, edtQuestion, rvOptions, tvTitle. If
        // edtQuestion and tvTitle are both missing, only edtQuestion is reported, since it comes
        // first.
        missingId: {
            id = R.id.btnAction;
            AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnAddOption;
            LinearLayout btnAddOption = ViewBindings.findChildViewById(rootView, id);
            if (btnAddOption == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.edtQuestion;
            EditText edtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (edtQuestion == null) {
                break missingId;
            }

            id = R.id.rvOptions;
            RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvOptions == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups. A root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ActivityQuizEditQuestionBinding((ConstraintLayout) rootView, btnAction,
                    btnAddOption, btnBack, edtQuestion, rvOptions, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
