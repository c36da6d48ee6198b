package listener

import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.Config
import com.teldebex.noteai.model.LanguageModel

/**
 * A tap in the voice language list (action 2): the language becomes the voice assistant's, every
 * locale of that language is flagged, and the list closes. The next listening session uses it.
 */
class LanguageItemClickListener(private val activity: BaseActivity, private val action: Int) : (LanguageModel) -> Unit {
    override fun invoke(language: LanguageModel) {
        if (action == 2) {
            AppPreference.languageVoiceAssistant = language.locale.language
            Config.listLanguages.forEach { it.isSelected = it.locale.language == language.locale.language }
            activity.finishWithTransition()
        }
    }
}
