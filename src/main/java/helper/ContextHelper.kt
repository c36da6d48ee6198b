package helper

import android.content.Context
import com.zeugmasolutions.localehelper.LocaleHelper

/**
 * Gives contexts the language the user chose in the app (LocaleHelper keeps it).
 */
object ContextHelper {
    fun wrap(context: Context): Context = LocaleHelper.onAttach(context)
}
