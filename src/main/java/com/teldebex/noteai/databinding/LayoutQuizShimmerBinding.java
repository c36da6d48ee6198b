/*
 * Inflates the quiz shimmer layout, whose root is itself a ShimmerFrameLayout, and wraps it so
 * that getRoot and shimmerView return the same object. No child lookup happens, so bind cannot
 * fail on a missing id, only on a null or wrongly typed root.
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

public final class LayoutQuizShimmerBinding implements ViewBinding {

	@NonNull
	private final ShimmerFrameLayout rootView;

	@NonNull
	public final ShimmerFrameLayout shimmerView;

	private LayoutQuizShimmerBinding(@NonNull ShimmerFrameLayout rootView,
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
	public static LayoutQuizShimmerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutQuizShimmerBinding inflate(@NonNull LayoutInflater inflater,
												   @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_quiz_shimmer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutQuizShimmerBinding bind(@NonNull View rootView) {
		// Checked explicitly because the @NonNull annotation does not stop a null arriving at
		// runtime.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// The root itself is the shimmer view.
		ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

		// Both fields get the same view, and a root of any other type has already thrown
		// ClassCastException at the cast above.
		return new LayoutQuizShimmerBinding((ShimmerFrameLayout) rootView, shimmerView);
	}
}
