package com.teldebex.noteai.utils.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The loading placeholder's container (quiz, flashcards, voice summary): it holds the grey
 * placeholder shapes and is shown or hidden while content loads.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
