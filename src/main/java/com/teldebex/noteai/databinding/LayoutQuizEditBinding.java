/*
 * Inflates the quiz-edit layout resource and keeps typed references to its root ConstraintLayout,
 * three MaterialButtons, a LinearLayout, a RecyclerView and two TextViews. Both inflate overloads
 * funnel into bind. bind resolves each child by id in declaration order and stops at the first one
 * that is absent. A holder is built only when all seven children are found, so callers can use
 * every public field without null checks. A layout missing any of them fails fast with a
 * NullPointerException that names the missing id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teldebex.noteai.R;

public final class LayoutQuizEditBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final MaterialButton btnAddQuestion;

	@NonNull
	public final MaterialButton btnRegenerate;

	@NonNull
	public final MaterialButton btnStartQuiz;

	@NonNull
	public final LinearLayout llFooter;

	@NonNull
	public final RecyclerView rvQuestions;

	@NonNull
	public final TextView tvQuizDetail;

	@NonNull
	public final TextView tvReadyTitle;

	/**
	 * Private, so bind is the only path that creates an instance and the non-null guarantee on
	 * each field rests on its checks.
	 */
	private LayoutQuizEditBinding(@NonNull ConstraintLayout rootView,
								  @NonNull MaterialButton btnAddQuestion,
								  @NonNull MaterialButton btnRegenerate,
								  @NonNull MaterialButton btnStartQuiz, @NonNull LinearLayout llFooter,
								  @NonNull RecyclerView rvQuestions, @NonNull TextView tvQuizDetail,
								  @NonNull TextView tvReadyTitle) {
		this.rootView = rootView;
		this.btnAddQuestion = btnAddQuestion;
		this.btnRegenerate = btnRegenerate;
		this.btnStartQuiz = btnStartQuiz;
		this.llFooter = llFooter;
		this.rvQuestions = rvQuestions;
		this.tvQuizDetail = tvQuizDetail;
		this.tvReadyTitle = tvReadyTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutQuizEditBinding inflate(@NonNull LayoutInflater inflater) {
		// Passing a null parent means the root is not attached and its XML layout params are not
		// applied until something adds it to a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutQuizEditBinding inflate(@NonNull LayoutInflater inflater,
												@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is false on purpose: with true, LayoutInflater would return the parent rather
		// than the inflated layout, and bind needs the layout's own root.
		View root = inflater.inflate(R.layout.layout_quiz_edit, parent, false);
		// Callers that pass true must also pass a parent, or addView throws.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutQuizEditBinding bind(@NonNull View rootView) {
		// Leaves the block with id holding the first view that is missing.
		int id;
		missingId: {
			id = R.id.btnAddQuestion;
			MaterialButton btnAddQuestion = ViewBindings.findChildViewById(rootView, id);
			if (btnAddQuestion == null) {
				break missingId;
			}

			id = R.id.btnRegenerate;
			MaterialButton btnRegenerate = ViewBindings.findChildViewById(rootView, id);
			if (btnRegenerate == null) {
				break missingId;
			}

			id = R.id.btnStartQuiz;
			MaterialButton btnStartQuiz = ViewBindings.findChildViewById(rootView, id);
			if (btnStartQuiz == null) {
				break missingId;
			}

			id = R.id.llFooter;
			LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
			if (llFooter == null) {
				break missingId;
			}

			id = R.id.rvQuestions;
			RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
			if (rvQuestions == null) {
				break missingId;
			}

			id = R.id.tvQuizDetail;
			TextView tvQuizDetail = ViewBindings.findChildViewById(rootView, id);
			if (tvQuizDetail == null) {
				break missingId;
			}

			id = R.id.tvReadyTitle;
			TextView tvReadyTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvReadyTitle == null) {
				break missingId;
			}

			// Casting here ties the binding to a layout whose root is a ConstraintLayout; any
			// other root type throws ClassCastException.
			return new LayoutQuizEditBinding((ConstraintLayout) rootView, btnAddQuestion,
					btnRegenerate, btnStartQuiz, llFooter, rvQuestions, tvQuizDetail, tvReadyTitle);
		}
		// Example: when rvQuestions is the first child not found, id equals R.id.rvQuestions and
		// tvQuizDetail and tvReadyTitle are never looked up, so only that one name appears in the
		// exception.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
