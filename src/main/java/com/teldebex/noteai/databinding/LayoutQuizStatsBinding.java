/*
 * Inflates the quiz-stats layout resource and holds typed references to its root ConstraintLayout
 * and nine children: three AppCompatButtons, a LinearLayout, a CircularProgressIndicator and four
 * TextViews. Both inflate overloads end in bind, the only caller of the private constructor. bind
 * looks each child up by id in a fixed order and gives up at the first that is missing. Because of
 * that, a returned holder always has all nine fields set, and a layout lacking any of them throws
 * instead of yielding a partial holder.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.teldebex.noteai.R;

public final class LayoutQuizStatsBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatButton btnDone;

	@NonNull
	public final AppCompatButton btnRetry;

	@NonNull
	public final AppCompatButton btnReviewMistakes;

	@NonNull
	public final LinearLayout llActions;

	/**
	 * Typed as the Material CircularProgressIndicator, so the view with this id in the layout must
	 * be that class or a subclass, or the typed lookup fails when it is assigned.
	 */
	@NonNull
	public final CircularProgressIndicator pbScore;

	@NonNull
	public final TextView tvCongrats;

	@NonNull
	public final TextView tvCorrectCount;

	@NonNull
	public final TextView tvScorePercent;

	@NonNull
	public final TextView tvTimeTaken;

	/**
	 * Called only from bind after nine successful lookups; the argument order must match the
	 * return statement in bind.
	 */
	private LayoutQuizStatsBinding(@NonNull ConstraintLayout rootView,
								   @NonNull AppCompatButton btnDone, @NonNull AppCompatButton btnRetry,
								   @NonNull AppCompatButton btnReviewMistakes, @NonNull LinearLayout llActions,
								   @NonNull CircularProgressIndicator pbScore, @NonNull TextView tvCongrats,
								   @NonNull TextView tvCorrectCount, @NonNull TextView tvScorePercent,
								   @NonNull TextView tvTimeTaken) {
		this.rootView = rootView;
		this.btnDone = btnDone;
		this.btnRetry = btnRetry;
		this.btnReviewMistakes = btnReviewMistakes;
		this.llActions = llActions;
		this.pbScore = pbScore;
		this.tvCongrats = tvCongrats;
		this.tvCorrectCount = tvCorrectCount;
		this.tvScorePercent = tvScorePercent;
		this.tvTimeTaken = tvTimeTaken;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutQuizStatsBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and no attachment, so the caller decides later where the root
		// goes and its XML layout params are not applied yet.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutQuizStatsBinding inflate(@NonNull LayoutInflater inflater,
												 @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the return value the inflated root rather than parent, which bind
		// relies on; a non-null parent still lends its LayoutParams type to the root.
		View root = inflater.inflate(R.layout.layout_quiz_stats, parent, false);
		// Attaching needs a real parent: a true flag with a null parent throws when addView is
		// called.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutQuizStatsBinding bind(@NonNull View rootView) {
		// Leaves the block with id holding the first view that is missing.
		int id;
		missingId: {
			id = R.id.btnDone;
			AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
			if (btnDone == null) {
				break missingId;
			}

			id = R.id.btnRetry;
			AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
			if (btnRetry == null) {
				break missingId;
			}

			id = R.id.btnReviewMistakes;
			AppCompatButton btnReviewMistakes = ViewBindings.findChildViewById(rootView, id);
			if (btnReviewMistakes == null) {
				break missingId;
			}

			id = R.id.llActions;
			LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
			if (llActions == null) {
				break missingId;
			}

			id = R.id.pbScore;
			CircularProgressIndicator pbScore = ViewBindings.findChildViewById(rootView, id);
			if (pbScore == null) {
				break missingId;
			}

			id = R.id.tvCongrats;
			TextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
			if (tvCongrats == null) {
				break missingId;
			}

			id = R.id.tvCorrectCount;
			TextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
			if (tvCorrectCount == null) {
				break missingId;
			}

			id = R.id.tvScorePercent;
			TextView tvScorePercent = ViewBindings.findChildViewById(rootView, id);
			if (tvScorePercent == null) {
				break missingId;
			}

			id = R.id.tvTimeTaken;
			TextView tvTimeTaken = ViewBindings.findChildViewById(rootView, id);
			if (tvTimeTaken == null) {
				break missingId;
			}

			// The root cast assumes a ConstraintLayout root element and throws ClassCastException
			// for any other type.
			return new LayoutQuizStatsBinding((ConstraintLayout) rootView, btnDone, btnRetry,
					btnReviewMistakes, llActions, pbScore, tvCongrats, tvCorrectCount, tvScorePercent,
					tvTimeTaken);
		}
		// Example: if btnReviewMistakes is missing, id holds R.id.btnReviewMistakes at the break,
		// the six later lookups are skipped, and getResourceName turns that integer into the
		// readable name placed in the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
