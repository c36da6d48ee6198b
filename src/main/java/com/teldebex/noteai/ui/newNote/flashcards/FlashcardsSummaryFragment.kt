/*
 * Shows the result of a finished flashcard session: mastered and needs-review counts, a mastery
 * percentage animated on a circular progress view, and the elapsed time. newInstance packs the
 * note id, counts, duration and weak card ids into the arguments, and onViewCreated reads them
 * back to fill the layout. The buttons either finish the host activity or swap this fragment in
 * fragment_container for a study fragment. The binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.teldebex.noteai.ui.newNote.flashcards

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.FragmentFlashcardsSummaryBinding
import com.teldebex.noteai.manager.NoteAnalytics

class FlashcardsSummaryFragment : Fragment() {

	private var _binding: FragmentFlashcardsSummaryBinding? = null

	private lateinit var noteId: String
	private var masteredCount = 0
	private var totalCount = 0
	private var durationMillis = 0L
	private var weakCardIds: ArrayList<String>? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		_binding = FragmentFlashcardsSummaryBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Ẩn toolbar activity
		activity?.findViewById<View>(R.id.toolbar)?.visibility = View.GONE

		// Nhận arguments
		noteId = arguments?.getString(ARG_NOTE_ID) ?: ""
		masteredCount = arguments?.getInt(ARG_MASTERED) ?: 0
		totalCount = arguments?.getInt(ARG_TOTAL) ?: 0
		durationMillis = arguments?.getLong(ARG_DURATION) ?: 0L
		weakCardIds = arguments?.getStringArrayList(ARG_WEAK_IDS)

		// This assumes mastered does not exceed total; for example 7 of 10 gives 3.
		val needReviewCount = totalCount - masteredCount
		// Integer division truncates, so 2 of 3 gives 66. A zero total shows 0 instead of dividing
		// by zero.
		val percent = if (totalCount > 0) (masteredCount * 100) / totalCount else 0

		// Hiển thị stats
		binding.tvMasteredCount.text = masteredCount.toString()
		binding.tvNeedReviewCount.text = needReviewCount.toString()
		binding.tvProgressPercent.text = "$percent%"

		NoteAnalytics.flashcardSummaryView()

		// The track stays full as a background ring while the circle animates from 0 to percent
		// over one second, slowing toward the end.
		binding.progressTrack.progress = 100
		ObjectAnimator.ofInt(binding.progressCircle, "progress", 0, percent).apply {
			duration = 1000L
			interpolator = DecelerateInterpolator()
			start()
		}

		// Thời gian
		val totalSeconds = durationMillis / 1000L
		val minutes = totalSeconds / 60L
		// This is the remainder of total seconds: 125000 ms gives 125 s, so 2 minutes and 5
		// seconds. Under a minute, only the seconds format is used.
		val seconds = (durationMillis / 1000L % 60L)
		val timeText = if (minutes > 0L) {
			getString(R.string.time_minutes_seconds, minutes, seconds)
		} else {
			getString(R.string.time_seconds, seconds)
		}
		binding.tvTime.text = timeText

		// Nút Review Weak Cards
		if (needReviewCount == 0) binding.btnReviewWeak.visibility = View.GONE else binding.btnReviewWeak.text = getString(
			R.string.review_weak_cards_count,
			needReviewCount
		)

		// Nút Done → finish activity
		binding.btnDone.setOnClickListener {
			NoteAnalytics.flashcardSummaryDone()
			// This ends the whole host activity, not just this fragment.
			activity?.finish()
		}

		// Nút Review Weak Cards → vào Study với weak cards
		binding.btnReviewWeak.setOnClickListener {
			// The weak id list from the arguments, which may be null, is passed through unchanged.
			// The review-all button passes null explicitly.
			NoteAnalytics.flashcardStart("detail", "needs_review_only")
			parentFragmentManager.beginTransaction()
				.setCustomAnimations(
					R.anim.slide_in_right_chat,
					R.anim.slide_out_left_chat,
					R.anim.slide_in_left_chat,
					R.anim.slide_out_right_chat,
				)
				.replace(
					R.id.fragment_container,
					FlashcardsStudyFragment.newInstance(noteId, weakCardIds),
				)
				.commit()
		}

		// Nút Review All Cards → vào Study từ đầu
		binding.btnReviewAll.setOnClickListener {
			NoteAnalytics.flashcardStart("detail", "all")
			parentFragmentManager.beginTransaction()
				.setCustomAnimations(
					R.anim.slide_in_right_chat,
					R.anim.slide_out_left_chat,
					R.anim.slide_in_left_chat,
					R.anim.slide_out_right_chat,
				)
				.replace(
					R.id.fragment_container,
					FlashcardsStudyFragment.newInstance(noteId, null),
				)
				.commit()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the binding drops the reference to the destroyed view hierarchy.
		_binding = null
	}

	/**
	 * Throws if read while _binding is null, before onCreateView or after onDestroyView.
	 */
	private val binding get() = _binding!!

	companion object {
		private const val ARG_NOTE_ID = "ARG_NOTE_ID"
		private const val ARG_MASTERED = "ARG_MASTERED"
		private const val ARG_TOTAL = "ARG_TOTAL"
		private const val ARG_DURATION = "ARG_DURATION"
		private const val ARG_WEAK_IDS = "ARG_WEAK_IDS"

		fun newInstance(
			noteId: String,
			mastered: Int,
			total: Int,
			durationMillis: Long = 0L,
			weakCardIds: ArrayList<String>? = null,
		) = FlashcardsSummaryFragment().apply {
			// These keys must match the ones onViewCreated reads. A missing value reads back as
			// empty, 0 or null.
			arguments = Bundle().apply {
				putString(ARG_NOTE_ID, noteId)
				putInt(ARG_MASTERED, mastered)
				putInt(ARG_TOTAL, total)
				putLong(ARG_DURATION, durationMillis)
				putStringArrayList(ARG_WEAK_IDS, weakCardIds)
			}
		}
	}
}
