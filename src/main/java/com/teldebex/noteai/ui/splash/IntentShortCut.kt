/*
 * Maps each launch entry point to the intent action that starts it; SHARE_CONTENT uses the
 * platform send action, and the others use app-specific action strings.
 */
package com.teldebex.noteai.ui.splash

import android.content.Intent

enum class IntentShortCut(val value: String) {
    CREATE_NOTE("noteai.action.NEWNOTE"), AI_NOTE("noteai.action.AINOTE"), VOICE_NOTE("noteai.action.VOICENOTE"), CHECKLIST(
        "noteai.action.CHECKLIST"
    ),DETAIL_NOTE("noteai.action.DETAILNOTE"), SEARCH_NOTE("noteai.action.SEARCHNOTE"), SHARE_CONTENT(
        Intent.ACTION_SEND
    ), ASK_AI("noteai.action.ASKAI"), NOTIFICATION("noteai.action.notification"),
    SPECIAL_OFFER("noteai.action.SPECIALOFFER")
}
