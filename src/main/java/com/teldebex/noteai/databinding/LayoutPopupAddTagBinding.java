/*
 * Gives typed access to the layout_popup_add_tag layout: a ConstraintLayout root with a title, a
 * tag name EditText, an error TextView, a RecyclerView of suggestions, and add and cancel buttons.
 * Both inflate overloads end in bind, which finds the six children by ID in a fixed order and
 * throws an exception naming the first one that is absent. The private constructor keeps the
 * results in final fields, so a binding exists only when every view was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class LayoutPopupAddTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAdd;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final EditText edtTagName;

    @NonNull
    public final RecyclerView recyclerSuggestions;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvTitle;

    private LayoutPopupAddTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnCancel,
            @NonNull EditText edtTagName, @NonNull RecyclerView recyclerSuggestions,
            @NonNull TextView tvError, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.edtTagName = edtTagName;
        this.recyclerSuggestions = recyclerSuggestions;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupAddTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupAddTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view is added to it afterwards when
        // attachToParent is true, so a null parent is then an error at addView.
        View root = inflater.inflate(R.layout.layout_popup_add_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopupAddTagBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // The lookup order is btnAdd, btnCancel, edtTagName, recyclerSuggestions, tvError,
        // tvTitle. If only tvError is missing, the first four pass, id becomes R.id.tvError, and
        // tvTitle is never sought.
        missingId: {
            id = R.id.btnAdd;
            AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.edtTagName;
            EditText edtTagName = ViewBindings.findChildViewById(rootView, id);
            if (edtTagName == null) {
                break missingId;
            }

            id = R.id.recyclerSuggestions;
            RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSuggestions == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The constructor arguments follow the same order as the lookups. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new LayoutPopupAddTagBinding((ConstraintLayout) rootView, btnAdd, btnCancel, edtTagName,
                    recyclerSuggestions, tvError, tvTitle);
        }
        // Resolving the name can itself throw Resources.NotFoundException if the ID has no entry
        // in the view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
