/*
 * Shows a horizontal template list above a vertical prompt list, and routes buttons, panels and
 * the AI switch to ClickListener and PanelClickListener by integer code. Item clicks in both lists
 * go to TemplateSelectListener. setTemplatePosition rebuilds the prompt list for a given position,
 * starting at DEFAULT_POSITION. onResume refreshes the UI and the AI switch title whenever the
 * screen returns.
 */
package com.teldebex.noteai.main.template

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.template.Template
import utils.ViewUtils
import databinding.ActivityTemplateBinding
import ui.ClickListener
import ui.FunctionObserver
import ui.ChangeIapListener
import ui.PanelClickListener
import ui.ProClickListener
import ui.PromptAdapter
import ui.TemplateAdapter
import ui.TemplateSelectListener

class TemplateActivity : BaseActivity() {

    lateinit var binding: ActivityTemplateBinding

    lateinit var adapter: TemplateAdapter
    lateinit var adapterPrompt: PromptAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (BaseActivity.shouldColorNavigationBar()) {
            window.navigationBarColor = getColor(R.color.main)
        }
        // The binding is inflated before any view access; setTemplatePosition further down reads
        // it.
        binding = ActivityTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = TemplateAdapter()
        binding.recyclerTemplate.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerTemplate.adapter = adapter

        val templates: ArrayList<Template> = Template().getArrayTemplate(this)
        // Empties the adapter's old list object before its reference is replaced by the freshly
        // built templates.
        adapter.items.clear()
        adapter.items = templates
        adapter.notifyDataSetChanged()
        adapter.onItemClick = TemplateSelectListener(this)
        // Runs after the template list is filled, so the prompt list starts out showing every
        // template.
        setTemplatePosition(DEFAULT_POSITION)
        binding.btnBack.setOnClickListener(ClickListener(this, 0))
        binding.btnClose.setOnClickListener(ClickListener(this, 1))
        binding.viewHeader.setOnClickListener(ClickListener(this, 2))
        ViewUtils.setClickHandler(binding.btnPro, ProClickListener.INSTANCE)
        ViewUtils.setClickHandler(
            binding.viewSetting, PanelClickListener(
                this,
                0
            )
        )
        ViewUtils.setClickHandler(
            binding.btnCreateNote, PanelClickListener(
                this,
                1
            )
        )
        ViewUtils.setClickHandler(
            binding.viewHeader, PanelClickListener(
                this,
                2
            )
        )
        binding.switchAI.btnSwitch.setOnClickListener(ClickListener(this, 3))
        // The observer is bound to this activity's lifecycle, so IAP changes are delivered only
        // while the screen is alive.
        NoteManager.isChangeIAP().observe(this, FunctionObserver(ChangeIapListener(this, 1)))
    }

    override fun onResume() {
        super.onResume()
        updateUi()
        BaseActivity.updateGptTitle(binding.switchAI.titleGpt)
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    // Position 0 shows every template's prompts, otherwise only the selected template's.
    fun setTemplatePosition(position: Int) {
        // A new adapter is created on every call, so the previous prompt list state is dropped.
        adapterPrompt = PromptAdapter()
        binding.recyclerPrompt.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerPrompt.adapter = adapterPrompt

        // Templates are rebuilt on each call rather than reused from the horizontal list.
        val templates: ArrayList<Template> = Template().getArrayTemplate(this)
        adapterPrompt.position = position
        if (position == 0) {
            adapterPrompt.items = templates
        } else {
            // Positions above zero are shifted down by one, e.g. position 3 reads templates[2];
            // the position must not exceed the template count.
            val prompt: Template = templates[position - 1]
            // Clearing first leaves exactly one template in the prompt list.
            adapterPrompt.items.clear()
            adapterPrompt.items.add(prompt)
        }
        adapterPrompt.notifyDataSetChanged()
        adapterPrompt.onItemClick = TemplateSelectListener(this)
    }
}
