/*
 * Shows a note's flashcards as a swipeable card stack and tallies each swipe as mastered or
 * needing review. The note id and an optional subset of card ids come from the arguments. The
 * shared view model's flashcard data is filtered to that subset, shuffled and handed to the
 * adapter, and the counters are reset. Each swipe updates the tallies using the card just below
 * the new top position. Once the last card is swiped, this fragment replaces itself with a summary
 * fragment that receives the tallies, the weak card ids and the elapsed time.
 */
package com.teldebex.noteai.ui.newNote.flashcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.FragmentFlashcardsStudyBinding
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.FlashcardItemDB
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod

class FlashcardsStudyFragment : Fragment(), CardStackListener {

    private var _binding: FragmentFlashcardsStudyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView sets _binding to
     * null and any later access throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so flashcard data loaded by another fragment of the same activity
     * reaches this screen.
     */
    private val viewModel: FlashcardsViewModel by activityViewModels()
    private lateinit var adapter: FlashcardsStudyAdapter
    private lateinit var layoutManager: CardStackLayoutManager

    private lateinit var noteId: String
    private var startTimeMillis: Long = 0
    private var masteredCount = 0
    private var needsReviewCount = 0
    /**
     * Ids of cards swiped left or down, handed to the summary as the cards to review again.
     */
    private val weakCardIds = arrayListOf<String>()
    private var totalCards = 0
    /**
     * Set just before the summary replaces this fragment, so onDestroyView knows to leave the
     * activity toolbar hidden.
     */
    private var isNavigatingToSummary = false
    /**
     * When null or empty, the whole deck is studied.
     */
    private var studyCardIds: ArrayList<String>? = null

    companion object {
        private const val ARG_NOTE_ID = "ARG_NOTE_ID"
        private const val ARG_STUDY_IDS = "ARG_STUDY_IDS"

        fun newInstance(noteId: String, studyCardIds: ArrayList<String>? = null) = FlashcardsStudyFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NOTE_ID, noteId)
                putStringArrayList(ARG_STUDY_IDS, studyCardIds)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFlashcardsStudyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Ẩn Toolbar của Activity
        activity?.findViewById<View>(R.id.toolbar)?.visibility = View.GONE
        
        noteId = arguments?.getString(ARG_NOTE_ID) ?: ""
        studyCardIds = arguments?.getStringArrayList(ARG_STUDY_IDS)
        // The timer starts when the view is created, so the reported time also covers any wait
        // before the card data arrives.
        startTimeMillis = System.currentTimeMillis()
        
        // The lookup runs synchronously on the main thread; an unknown id leaves the title blank.
        val note = DataBaseManager.getNoteById(noteId)
        binding.tvTitle.text = note?.title ?: ""

        binding.btnBack.setOnClickListener { activity?.onBackPressed() }

        // The layout manager and adapter must exist before observing, because LiveData may deliver
        // a stored value at once and the observer calls adapter.submitList.
        setupCardStackView()
        setupObservers()

        // UI Buttons cho tiện main lướt
        binding.btnMastered.setOnClickListener {
            // Sets the animation direction before calling swipe(); onCardSwiped counts Right as
            // mastered, just like a manual swipe to the right.
            layoutManager.setSwipeAnimationSetting(
                SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Right)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(AccelerateInterpolator())
                    .build()
            )
            binding.cardStackView.swipe()
        }
        binding.btnNeedsReview.setOnClickListener {
            // Left swipes are counted as needing review, and the card's id is added to
            // weakCardIds.
            layoutManager.setSwipeAnimationSetting(
                SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Left)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(AccelerateInterpolator())
                    .build()
            )
            binding.cardStackView.swipe()
        }
    }

    private fun setupCardStackView() {
        // Direction.FREEDOM allows swipes in all four directions, so onCardSwiped must also sort
        // Top and Bottom swipes. Three cards are visible at once, each scaled by 0.95 behind the
        // one in front.
        layoutManager = CardStackLayoutManager(requireContext(), this).apply {
            setStackFrom(StackFrom.Bottom)
            setVisibleCount(3)
            setTranslationInterval(8.0f)
            setScaleInterval(0.95f)
            setSwipeThreshold(0.2f)
            setMaxDegree(30.0f)
            setDirections(Direction.FREEDOM)
            setCanScrollHorizontal(true)
            setCanScrollVertical(true)
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
            setOverlayInterpolator(LinearInterpolator())
        }
        adapter = FlashcardsStudyAdapter().apply {
            onCardClick = { }
        }
        binding.cardStackView.apply {
            layoutManager = this@FlashcardsStudyFragment.layoutManager
            adapter = this@FlashcardsStudyFragment.adapter
        }
    }

    private fun setupObservers() {
        viewModel.flashcardData.observe(viewLifecycleOwner) { flashcardData ->
            if (flashcardData != null && flashcardData.cards.isNotEmpty()) {
                val cardsToShow = mutableListOf<FlashcardItemDB>()
                
                // Nếu có danh sách ID cần học (từng phần)
                if (!studyCardIds.isNullOrEmpty()) {
                    // The `in` check scans the id list for every card, so the cost grows with
                    // cards times ids.
                    val filtered = flashcardData.cards.filter { it.id in studyCardIds!! }
                    cardsToShow.addAll(filtered)
                } else {
                    // Nếu không thì học toàn bộ
                    cardsToShow.addAll(flashcardData.cards)
                }

                if (cardsToShow.isEmpty()) {
                    // Dự phòng: Nếu học từng phần mà không tìm thấy thẻ nào (lỗi), cho học toàn bộ
                    cardsToShow.addAll(flashcardData.cards)
                }

                // Every new emission reshuffles the cards and restarts the counters, while
                // startTimeMillis keeps its original value.
                cardsToShow.shuffle()
                
                totalCards = cardsToShow.size
                masteredCount = 0
                needsReviewCount = 0
                weakCardIds.clear()
                updateProgress(0)
                adapter.submitList(cardsToShow)
            }
        }
    }

    private fun updateProgress(currentIndex: Int) {
        // Converts a zero-based index into a one-based label and clamps it. With 10 cards, index 0
        // shows 1/10 and index 10 shows 10/10.
        val displayIndex = if (currentIndex < totalCards) currentIndex + 1 else totalCards
        binding.tvProgress.text = "$displayIndex/$totalCards"
        binding.progressBar.max = totalCards
        binding.progressBar.progress = displayIndex
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {}

    override fun onCardSwiped(direction: Direction) {
        // By the time this callback runs, topPosition has already moved past the swiped card.
        // After the first swipe topPosition is 1, so the swiped card is at position 0.
        val position = layoutManager.topPosition - 1
        val swipedCard = adapter.items[position]

        when (direction) {
            Direction.Right, Direction.Top -> masteredCount++
            Direction.Left, Direction.Bottom -> {
                needsReviewCount++
                weakCardIds.add(swipedCard.id)
            }
            else -> {}
        }

        // Nếu đã lướt hết tất cả các thẻ
        if (layoutManager.topPosition == adapter.itemCount) {
            navigateToSummary()
        } else {
            // topPosition is the index of the new top card, so after 3 swipes the label reads
            // 4/10.
            updateProgress(layoutManager.topPosition)
        }
    }

    private fun navigateToSummary() {
        isNavigatingToSummary = true
        val timeSpentMs = System.currentTimeMillis() - startTimeMillis
        // Replacing this fragment destroys its view, and the flag set above stops onDestroyView
        // from showing the toolbar again.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right_chat,
                R.anim.slide_out_left_chat,
                R.anim.slide_in_left_chat,
                R.anim.slide_out_right_chat
            )
            .replace(
                R.id.fragment_container,
                FlashcardsSummaryFragment.newInstance(
                    noteId,
                    masteredCount,
                    totalCards,
                    timeSpentMs,
                    weakCardIds
                )
            ).commit()
    }

    override fun onCardCanceled() {}
    override fun onCardAppeared(view: View, position: Int) {}
    override fun onCardDisappeared(view: View, position: Int) {}
    override fun onCardRewound() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The toolbar is restored only when leaving by some other route, such as the back button.
        if (!isNavigatingToSummary) {
            activity?.findViewById<View>(R.id.toolbar)?.visibility = View.VISIBLE
        }
        _binding = null
    }
}
