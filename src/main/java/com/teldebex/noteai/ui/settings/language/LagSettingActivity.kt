/*
 * Shows a settings screen where the user picks an app language from a list and, on Done, saves it
 * to AppPreference and applies a matching locale. setUpView wires the adapter, whose tap callback
 * records a pending choice in the three selected* fields. doneAction turns that pending choice
 * into stored preferences and a Locale. Back closes the screen without saving anything.
 */
package com.teldebex.noteai.ui.settings.language

import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.AgSettingActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.model.Language
import com.teldebex.noteai.utils.singleClick
import java.util.Locale

class LagSettingActivity: BaseActivity() {

    private lateinit var binding: AgSettingActivityBinding
    private lateinit var adapter: LanguageAdapter
    /**
     * The pending choice starts from the saved code and name, so pressing Done without tapping a
     * row stores the same language again.
     */
    private var selectedLanguage = AppPreference.languageCode
    private var selectedLanguageName = AppPreference.languageName
    /**
     * Stays empty until a tapped language supplies a country, so until then doneAction builds the
     * Locale from the language code alone.
     */
    private var selectedCountry = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        enableEdgeToEdge()
        setTransparentNavigationBar()
        binding = AgSettingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }


    fun setUpView(){

        binding.btnBack.singleClick {
            onBack()
        }
        binding.btnDone.singleClick {
            doneAction()
        }
        adapter = LanguageAdapter()
        binding.listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listView.adapter = adapter

        // The adapter has already moved its checkmark before this runs; here the choice is only
        // held in fields, and nothing is persisted until Done.
        adapter.listener = object : LanguageAdapterInterface{
            override fun onClickLanguage(language: Language) {
                // Dim the done button while the saved language is selected
                if (AppPreference.languageCode == language.code){
                    // Only the look changes; the button still responds to clicks.
                    binding.btnDone.alpha = 0.3f
                }else{
                    binding.btnDone.alpha = 1f
                }
                selectedLanguage = language.code
                selectedLanguageName = language.name
                selectedCountry = language.country
            }
        }
        // The list is loaded after the listener is attached, so every row the user can tap reports
        // back.
        val languages = Language.createData(this)
        adapter.setData(languages)
    }

    private fun doneAction(){
        // Preferences are written first because the non-country branch below builds its Locale
        // from AppPreference.languageCode, which now holds selectedLanguage.
        AppPreference.languageCode = selectedLanguage
        AppPreference.languageName = selectedLanguageName
        Log.e("TAG", "language=${ AppPreference.languageCode}")
        // A language with a country is applied as a Chinese locale for that country
        if (selectedCountry != ""){
            updateLocale(Locale("zh", selectedCountry))
        }else{
            updateLocale(Locale(AppPreference.languageCode))
        }
        finishWithTransition()
    }

    /**
     * Finishes without touching AppPreference, so a pending selection is dropped.
     */
    fun onBack(){
        finishWithTransition()
    }
}
