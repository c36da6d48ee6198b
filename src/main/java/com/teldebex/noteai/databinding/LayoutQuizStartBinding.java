/*
 * Inflates the quiz-start layout resource and exposes typed references to its root
 * ConstraintLayout and seven children: an ImageButton, an AppCompatButton, a nested
 * ConstraintLayout, a ProgressBar, a RecyclerView and two TextViews. inflate produces the view
 * tree and hands it to bind. bind resolves the children one id at a time and either returns a
 * complete holder or throws for the first absent id. Holders exist only in the all-found state, so
 * none of the public fields is ever null.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class LayoutQuizStartBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageButton btnBackLocal;

	@NonNull
	public final AppCompatButton btnNext;

	/**
	 * A separate ConstraintLayout found under the root by id; it is a different object from
	 * rootView.
	 */
	@NonNull
	public final ConstraintLayout clHeader;

	@NonNull
	public final ProgressBar pbQuestion;

	@NonNull
	public final RecyclerView rvAnswers;

	@NonNull
	public final TextView tvQuestionContent;

	@NonNull
	public final TextView tvQuestionProgress;

	/**
	 * Private, so an instance only comes out of bind once every lookup has succeeded.
	 */
	private LayoutQuizStartBinding(@NonNull ConstraintLayout rootView,
								   @NonNull ImageButton btnBackLocal, @NonNull AppCompatButton btnNext,
								   @NonNull ConstraintLayout clHeader, @NonNull ProgressBar pbQuestion,
								   @NonNull RecyclerView rvAnswers, @NonNull TextView tvQuestionContent,
								   @NonNull TextView tvQuestionProgress) {
		this.rootView = rootView;
		this.btnBackLocal = btnBackLocal;
		this.btnNext = btnNext;
		this.clHeader = clHeader;
		this.pbQuestion = pbQuestion;
		this.rvAnswers = rvAnswers;
		this.tvQuestionContent = tvQuestionContent;
		this.tvQuestionProgress = tvQuestionProgress;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutQuizStartBinding inflate(@NonNull LayoutInflater inflater) {
		// The root comes back unattached, and layout_ attributes on its XML element are not turned
		// into LayoutParams since no parent is given.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutQuizStartBinding inflate(@NonNull LayoutInflater inflater,
												 @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach false keeps the returned view equal to the layout root; attaching,
		// when asked, is done by the addView below instead.
		View root = inflater.inflate(R.layout.layout_quiz_start, parent, false);
		// When attachToParent is true, parent must be non-null for this addView call.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutQuizStartBinding bind(@NonNull View rootView) {
		// Leaves the block with id holding the first view that is missing.
		int id;
		missingId: {
			id = R.id.btnBackLocal;
			ImageButton btnBackLocal = ViewBindings.findChildViewById(rootView, id);
			if (btnBackLocal == null) {
				break missingId;
			}

			id = R.id.btnNext;
			AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
			if (btnNext == null) {
				break missingId;
			}

			id = R.id.clHeader;
			ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
			if (clHeader == null) {
				break missingId;
			}

			id = R.id.pbQuestion;
			ProgressBar pbQuestion = ViewBindings.findChildViewById(rootView, id);
			if (pbQuestion == null) {
				break missingId;
			}

			id = R.id.rvAnswers;
			RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
			if (rvAnswers == null) {
				break missingId;
			}

			id = R.id.tvQuestionContent;
			TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
			if (tvQuestionContent == null) {
				break missingId;
			}

			id = R.id.tvQuestionProgress;
			TextView tvQuestionProgress = ViewBindings.findChildViewById(rootView, id);
			if (tvQuestionProgress == null) {
				break missingId;
			}

			// The cast requires the layout's root element to be a ConstraintLayout, otherwise
			// ClassCastException is thrown.
			return new LayoutQuizStartBinding((ConstraintLayout) rootView, btnBackLocal, btnNext,
					clHeader, pbQuestion, rvAnswers, tvQuestionContent, tvQuestionProgress);
		}
		// Example: a layout without pbQuestion leaves id equal to R.id.pbQuestion, skips the
		// rvAnswers, tvQuestionContent and tvQuestionProgress lookups, and reports that name,
		// resolved from the integer id through the view's resources.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
