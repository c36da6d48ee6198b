// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view), which the registry here does not serve.
// A RecyclerView showing its items as a stack (laid out by CardStackLayoutManager); swipe() moves the top card.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        require(layout == null || layout is CardStackLayoutManager) { "CardStackView must use CardStackLayoutManager" }
        super.setLayoutManager(layout)
    }

    /** Swipes the top card away as the layout manager's SwipeAnimationSetting says. */
    fun swipe() {
        (layoutManager as? CardStackLayoutManager)?.swipeTopCard()
    }
}

interface CardStackListener {
    fun onCardDragging(direction: Direction, ratio: Float)
    fun onCardSwiped(direction: Direction)
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared(view: View, position: Int)
    fun onCardDisappeared(view: View, position: Int)
}
