package com.teldebex.noteai.ui.conversation

/**
 * Click callbacks from ConversationAdapter's AI bubbles. openNote gets the source note id, the
 * bubble's position and the source's index in that bubble.
 */
interface ConversationInterface {

    fun openNote(idNote: String, position: Int, positionConversation: Int, positionContent: Int)

    fun addToNote(content: String)

    fun onClickCopy(content: String)

    fun openLink(link: String)
}
