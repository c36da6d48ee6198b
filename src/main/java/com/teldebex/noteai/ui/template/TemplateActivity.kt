/*
 * Lets the user choose or type a prompt and start a new note from it. A horizontal TemplateAdapter
 * category list drives a vertical PromptAdapter list: each category tap rebuilds the prompt list
 * for that index. A prompt tap copies its text into the title field. The create button sends the
 * trimmed text to NewNoteActivity and closes this screen, and a purchase change reopens the AI
 * switch popup.
 */
package com.teldebex.noteai.ui.template

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.TemplateActivityBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.template.Template
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.utils.singleClick

class TemplateActivity : BaseActivity() {
    private lateinit var binding: TemplateActivityBinding
    private lateinit var adapter: TemplateAdapter
    private lateinit var adapterPrompt: PromptAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = TemplateActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
        // This runs on every resume, not only on create, so the AI switch label shows a choice
        // made on another screen.
        setTitleNoteAI(binding.switchAI.titleGpt)
    }

    fun setupView() {
        adapter = TemplateAdapter()
        binding.listTemplate.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.listTemplate.adapter = adapter
        // The adapter puts an "All" chip before these templates, so the row shows one more chip
        // than the array holds.
        adapter.getData(Template().getArrayTemplate(this))
        adapter.listener = object : TemplateInterface {
            override fun onClick(index: Int, item: String) {
                // The index is 0 for "All" and the chip's adapter position otherwise, so position
                // 2 maps to the template at array index 1.
                setupPromptAdapter(index)
                hideKeyboard()
            }
        }

        setupPromptAdapter(0)
        binding.btnClose.setOnClickListener {
            binding.editTextTitle.setText("")
        }

        binding.btnBack.setOnClickListener {
            finishWithTransition()
        }

        binding.viewHeader.setOnClickListener {
            hideKeyboard()
        }

        binding.btnPro.singleClick {
        }

        binding.viewSetting.singleClick {
            val intent = Intent(this, MainActivity::class.java)
            // Zero enter and exit animation resources open MainActivity without a transition.
            val animation = ActivityOptions.makeCustomAnimation(this, 0, 0)
            startActivity(intent, animation.toBundle())
        }

        binding.btnCreateNote.singleClick {
            // The text is trimmed first, so input of only whitespace counts as empty and shows the
            // toast.
            if (binding.editTextTitle.text?.trim()
                    .toString() != ""
            ) {
                if (checkUserNotAvaiableFreeMessage()) {
                    // This only logs a paywall view; the note is opened below in either case.
                    NoteAnalytics.paywallView("paywall_gpt4_chat")
                }
                val intent = Intent(this, NewNoteActivity::class.java)
                intent.putExtra("noteId", "333")
                intent.putExtra("prompt", binding.editTextTitle.text.toString().trim())
                val animation = ActivityOptions.makeCustomAnimation(this, 0, 0)
                startActivity(intent, animation.toBundle())
                // Finishing after the start removes this screen from the back stack, so going back
                // from the new note skips it.
                finishWithTransition()
            } else {
                showToast(getString(R.string.your_prompt_is_empty))
            }
        }

        binding.viewHeader.singleClick {
            hideKeyboard()
        }

        binding.switchAI.root.setOnClickListener {
            showPopupSwitchAI(it, "click_gpt4_ai_template") {
                setTitleNoteAI(binding.switchAI.titleGpt)
                showSoftKeyboard(this, binding.editTextTitle)
                if (it) NoteAnalytics.paywallView("paywall_gpt4_chat")
            }
        }

        NoteManager.isChangeIAP.observe(this@TemplateActivity) {
            // Only true is acted on; the reset to false below fires this observer again with
            // false, which is ignored.
            if (it) {
                dialogSwitchAI?.dismiss()
                showPopupSwitchAI(
                    binding.switchAI.root,
                    "click_gpt4_ai_template"
                ) {
                    setTitleNoteAI(binding.switchAI.titleGpt)
                    showSoftKeyboard(this, binding.editTextTitle)
                }
                // Clearing both flags keeps the popup from reopening when the last value is
                // delivered again.
                NoteManager.isChangeIAP.value = false
                NoteManager.isBuyIap = false
            }
        }
    }

    fun setupPromptAdapter(tem: Int) {
        adapterPrompt = PromptAdapter()
        binding.listContent.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listContent.adapter = adapterPrompt
        adapterPrompt.setData(tem, this)
        adapterPrompt.listener = object : PromptInterFace {
            override fun onClick(prompt: String) {
                binding.editTextTitle.apply {
                    setText(prompt)
                    requestFocus()
                    // This moves the cursor to the end of the inserted prompt so typing continues
                    // after it.
                    text?.let { setSelection(it.length) }
                }
                showSoftKeyboard(this@TemplateActivity, binding.editTextTitle)
            }
        }
    }

}
