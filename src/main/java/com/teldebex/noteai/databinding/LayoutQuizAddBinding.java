/*
 * Inflates the quiz-add layout resource and holds typed references to its root ConstraintLayout,
 * one MaterialButton, five EditText fields and one LinearLayout. Both inflate overloads end in
 * bind, which looks up the seven children by id in a fixed order and either builds the holder or
 * throws naming the first id it could not find. The constructor is private and is called only from
 * bind, so every public field is non-null once a holder exists.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teldebex.noteai.R;

public final class LayoutQuizAddBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final MaterialButton btnSaveQuestion;

	@NonNull
	public final EditText edtOptionA;

	@NonNull
	public final EditText edtOptionB;

	@NonNull
	public final EditText edtOptionC;

	@NonNull
	public final EditText edtOptionD;

	@NonNull
	public final EditText edtQuestion;

	@NonNull
	public final LinearLayout llOptions;

	/**
	 * Reached only from bind, after all seven lookups have returned a view.
	 */
	private LayoutQuizAddBinding(@NonNull ConstraintLayout rootView,
								 @NonNull MaterialButton btnSaveQuestion, @NonNull EditText edtOptionA,
								 @NonNull EditText edtOptionB, @NonNull EditText edtOptionC,
								 @NonNull EditText edtOptionD, @NonNull EditText edtQuestion,
								 @NonNull LinearLayout llOptions) {
		this.rootView = rootView;
		this.btnSaveQuestion = btnSaveQuestion;
		this.edtOptionA = edtOptionA;
		this.edtOptionB = edtOptionB;
		this.edtOptionC = edtOptionC;
		this.edtOptionD = edtOptionD;
		this.edtQuestion = edtQuestion;
		this.llOptions = llOptions;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutQuizAddBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent the root is left unattached, and its layout_ attributes from the XML
		// get no LayoutParams to land in.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutQuizAddBinding inflate(@NonNull LayoutInflater inflater,
											   @Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is always false here so that the call returns the new root rather than parent,
		// while a given parent still supplies the root's LayoutParams.
		View root = inflater.inflate(R.layout.layout_quiz_add, parent, false);
		// A true flag needs a non-null parent, because addView is called on it directly.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutQuizAddBinding bind(@NonNull View rootView) {
		// Leaves the block with id holding the first view that is missing.
		int id;
		missingId: {
			id = R.id.btnSaveQuestion;
			MaterialButton btnSaveQuestion = ViewBindings.findChildViewById(rootView, id);
			if (btnSaveQuestion == null) {
				break missingId;
			}

			id = R.id.edtOptionA;
			EditText edtOptionA = ViewBindings.findChildViewById(rootView, id);
			if (edtOptionA == null) {
				break missingId;
			}

			id = R.id.edtOptionB;
			EditText edtOptionB = ViewBindings.findChildViewById(rootView, id);
			if (edtOptionB == null) {
				break missingId;
			}

			id = R.id.edtOptionC;
			EditText edtOptionC = ViewBindings.findChildViewById(rootView, id);
			if (edtOptionC == null) {
				break missingId;
			}

			id = R.id.edtOptionD;
			EditText edtOptionD = ViewBindings.findChildViewById(rootView, id);
			if (edtOptionD == null) {
				break missingId;
			}

			id = R.id.edtQuestion;
			EditText edtQuestion = ViewBindings.findChildViewById(rootView, id);
			if (edtQuestion == null) {
				break missingId;
			}

			id = R.id.llOptions;
			LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
			if (llOptions == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a ConstraintLayout and throws
			// ClassCastException if it is not.
			return new LayoutQuizAddBinding((ConstraintLayout) rootView, btnSaveQuestion, edtOptionA,
					edtOptionB, edtOptionC, edtOptionD, edtQuestion, llOptions);
		}
		// Example: if edtOptionC is absent, id still holds R.id.edtOptionC, the lookups for
		// edtOptionD onward never run, and the message carries that id's full resource name
		// instead of its integer value.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
