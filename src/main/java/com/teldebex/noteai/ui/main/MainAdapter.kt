/*
 * Feeds a RecyclerView with a mixed list of rows: date headers, note cards, search section titles,
 * folder hits and tag hits. It always adds one extra footer row after them, which doubles as a
 * load-more spinner. getItemViewType picks a layout from each item's runtime class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Taps go back
 * through the MainInterFace listener or, for folders, open FolderNotesActivity. Note cards rely on
 * setImage for background and picture, setColorDarkMode for theme-matched colors, formatNoteDate
 * for relative dates and setItemCheckBox for the checklist preview, with theme choices read from
 * AppPreference.darkthemes and the system night-mode flag.
 */
package com.teldebex.noteai.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.scale
import androidx.recyclerview.widget.RecyclerView

import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ItemSearchFolderBinding
import com.teldebex.noteai.databinding.ItemSearchSectionHeaderBinding
import com.teldebex.noteai.databinding.ItemSearchTagBinding
import com.teldebex.noteai.databinding.MainHeaderItemBinding
import com.teldebex.noteai.databinding.MainItemBinding
import com.teldebex.noteai.databinding.MainNoteItemBinding
import com.teldebex.noteai.databinding.ViewEmptyBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteHeaderItem
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.model.note.SearchFolderItem
import com.teldebex.noteai.model.note.SearchSectionHeaderItem
import com.teldebex.noteai.model.note.SearchTagItem
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.FolderNotesActivity
import com.teldebex.noteai.utils.convertDate
import com.teldebex.noteai.utils.createCustomDrawable
import com.teldebex.noteai.utils.displayTextHtml
import com.teldebex.noteai.utils.showHtml
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.singleClick

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The items list holds only real rows and the footer is virtual, so the position equal to
 * items.size is the footer and every lower position indexes items directly.
 */
class MainAdapter( val listener: MainInterFace) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View-type ids returned by getItemViewType; any id not matched in onCreateViewHolder,
     * TYPE_VIEW_EMPTY included, inflates the footer layout.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_VIEW_EMPTY = 3
        const val TYPE_SECTION_HEADER = 4
        const val TYPE_FOLDER_ITEM = 5
        const val TYPE_TAG_ITEM = 6
    }
    /**
     * Read only when the footer is bound, so changing it shows or hides the spinner only once the
     * footer row is rebound or notified.
     */
    var isLoadMore: Boolean = false
    /**
     * Shared by binding and the click handlers; setDataChange and setDataChangeAtPosition replace
     * it, and loadMoreData appends to it.
     */
    var items: ArrayList<NoteItemMain> = ArrayList()
    /**
     * Copies the rows into a fresh list, so later edits to the caller's list do not leak in, then
     * redraws every row.
     */
    fun setDataChange(no: ArrayList<NoteItemMain>) {
        items = arrayListOf()
        items.addAll(no)
        notifyDataSetChanged()
    }
    /**
     * Notifies only the inserted range, which starts where the footer was; e.g. 20 items plus 10
     * new ones inserts positions 20 to 29 and the footer moves to 30. The callback runs right
     * after, on the same thread.
     */
    fun loadMoreData(no: ArrayList<NoteItemMain>, callBack: () -> Unit) {
        val originalSize = items.size
        items.addAll(no)
        notifyItemRangeInserted(originalSize, no.size)
        callBack.invoke()
    }
    /**
     * Keeps the caller's own list instance without copying or notifying, so the caller's later
     * edits are seen directly and visible rows change only after a notify such as
     * notifyItemChangedPosition.
     */
    fun setDataChangeAtPosition(no: ArrayList<NoteItemMain>) {
        items = no
    }
    fun notifyItemChangedPosition(position: Int) {
        notifyItemChanged(position)
    }
    /**
     * Each holder takes the parent's context so binding can later read strings, resources and the
     * theme.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> MainHeaderViewHolder(MainHeaderItemBinding.inflate(inflater, parent, false), parent.context)
            TYPE_ITEM -> MainItemViewHolder(MainItemBinding.inflate(inflater, parent, false), parent.context)
            TYPE_SECTION_HEADER -> SectionHeaderViewHolder(ItemSearchSectionHeaderBinding.inflate(inflater, parent, false))
            TYPE_FOLDER_ITEM -> SearchFolderViewHolder(ItemSearchFolderBinding.inflate(inflater, parent, false))
            TYPE_TAG_ITEM -> SearchTagViewHolder(ItemSearchTagBinding.inflate(inflater, parent, false))
            else -> MainViewEmptyHolder(ViewEmptyBinding.inflate(inflater, parent, false), parent.context)
        }
    }

    /**
     * Plus one for the footer, so an empty list still shows exactly one row.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * Branches first on the footer position, then on holder class; each row is cast to the model
     * type its view type was chosen from.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == items.size) {
            when (holder) {
                is MainViewEmptyHolder -> {
                    holder.binding.root.setOnClickListener { listener.hiddenKeyboard() }
                    holder.binding.progressBar.visibility = if (isLoadMore) View.VISIBLE else View.GONE
                }
            }
        }else {
            val data = items[position]
            when (holder) {
                is MainHeaderViewHolder -> {
                    // Sound because getItemViewType returns TYPE_HEADER only for NoteHeaderItem.
                    data as NoteHeaderItem
                    holder.binding.date.text = data.date.convertDate(holder.context)
                    holder.binding.root.setOnClickListener { listener.hiddenKeyboard() }
                    holder.binding.btnSort.setOnClickListener {
                        listener.onClickSort()
                    }
                }

                is MainItemViewHolder -> {
                    data as NoteListItem
                    // Checklist mode needs both the flag and at least one task; with the flag set
                    // but no tasks the card shows the subtitle preview instead.
                    val check = data.getArrayListTask()
                    val txtType = if (data.isShowedCheckbox && check.size != 0) {
                        holder.binding.listTask.visibility = View.VISIBLE
                        holder.binding.itemChecked.visibility = View.VISIBLE
                        holder.binding.SubTitle.visibility = View.GONE
                        setItemCheckBox(data, holder)
                        // This label is used below only when the note has no title.
                        holder.context.getString(R.string.checklist)
                    } else {
                        holder.binding.listTask.visibility = View.GONE
                        holder.binding.itemChecked.visibility = View.GONE
                        val html = data.subTitle
                        // A null subtitle hides the view; the literal text "null" or an empty
                        // string also hides it, though showHtml still runs on it.
                        if (html != null) {
                            if (html != "null" && html != ""){
                                holder.binding.SubTitle.visibility = View.VISIBLE
                            }else {
                                holder.binding.SubTitle.visibility = View.GONE
                            }
                            holder.binding.SubTitle.showHtml(html)
                        } else {
                            holder.binding.SubTitle.visibility = View.GONE
                        }
                        holder.context.getString(R.string.note)
                    }
                    // toString turns a null title into "null", so null and empty titles both take
                    // the fallback: the type label followed by the getDateToMMMY text in
                    // parentheses, using the same date source the sort setting picks for the date
                    // line.
                    val title = if (data.title.toString() != "null" && data.title.toString() != "") {
                        data.title?.capitalize()
                    } else {
                        if(AppPreference.isSortByTimeModified){
                            txtType + " (" + DataBaseManager.getDateToMMMY(data.updated_at.toString()) + ")"
                        }else {
                            txtType + " (" + DataBaseManager.getDateToMMMY(data.dateSaveNote.toString()) + ")"
                        }
                    }
                    holder.binding.title.text = title

                    setImage(data.image,holder)
                    // INVISIBLE rather than GONE keeps the pin's space, so the layout does not
                    // shift between pinned and unpinned cards.
                    holder.binding.btnPin.visibility = if (data.pin == 0) {
                        View.INVISIBLE
                    }else {
                        View.VISIBLE
                    }
                    if(data.tags.isNotEmpty()) {
                        holder.binding.txtTags.visibility = View.VISIBLE
                        val tagsString = data.tags.joinToString(separator = " ") { tag ->
                            if (tag.startsWith("#")) tag else "#$tag"
                        }
                        holder.binding.txtTags.text = tagsString
                    } else {
                        holder.binding.txtTags.visibility = View.GONE
                    }
                    // The marker is shown while the note is not synced.
                    holder.binding.isSync.visibility = if(data.isSync) View.GONE else View.VISIBLE

                    // Modified time when sorting by modification, otherwise the saved date.
                    val rawDate = if (AppPreference.isSortByTimeModified)
                        data.updated_at
                    else data.dateSaveNote

                    holder.binding.txtDateTime.text = formatNoteDate(rawDate.toString(), holder.context)

                    holder.binding.root.singleClick {
                        // Position is looked up at tap time rather than captured at bind, so it
                        // reflects rows inserted or removed since; indexOf compares with equals
                        // and gives -1 if the item is gone, and a null idNote makes the tap throw.
                        val position = items.indexOf(data)
                        listener.onClickNote(data.idNote!!,position)
                    }
                    holder.binding.btnMore.setOnClickListener {
                        val position = items.indexOf(data)
                        // Sends the note in its convertToNoteDB form, its id, the tapped view and
                        // the current index.
                        listener.onClickMore(data.convertToNoteDB(),data.idNote!!,it,position)
                    }
                }
                is SectionHeaderViewHolder -> {
                    val item = data as SearchSectionHeaderItem
                    holder.binding.tvSectionTitle.text = item.sectionTitle
                    holder.binding.root.setOnClickListener { listener.hiddenKeyboard() }
                }

                // Search Folder Item
                is SearchFolderViewHolder -> {
                    // Sound because getItemViewType returns TYPE_FOLDER_ITEM only for
                    // SearchFolderItem.
                    val item = data as SearchFolderItem
                    holder.binding.tvFolderName.text = item.folder.name
                    holder.binding.tvFolderCount.text = item.folder.note_count.toString()

                    holder.binding.root.singleClick {
                        // Opens the folder screen with the folder's _id under the FOLDER_FILTER
                        // extra, started from the row view's context.
                        val intent = Intent(holder.itemView.context, FolderNotesActivity::class.java)
                        intent.putExtra("FOLDER_FILTER", item.folder._id)
                        holder.itemView.context.startActivity(intent)
                    }
                }

                // Search Tag Item
                is SearchTagViewHolder -> {
                    val item = data as SearchTagItem
                    holder.binding.tvTagName.text = "#${item.tag}"
                    // The count is followed by the localized word for notes.
                    holder.binding.tvTagCount.text = "${item.noteCount} ${holder.itemView.context.getString(R.string.notes)}"

                    holder.binding.root.singleClick {
                    }
                }
                is MainViewEmptyHolder -> {

                }
            }
        }
    }

    /**
     * The last position is always the footer; other rows map by class, and any other NoteItemMain
     * subclass maps to a note card.
     */
    override fun getItemViewType(position: Int): Int {
        if(position == items.size){
            return TYPE_VIEW_EMPTY
        }
        val data = items[position]
        return when (data) {
            is NoteHeaderItem -> TYPE_HEADER
            is NoteListItem -> TYPE_ITEM
            is SearchSectionHeaderItem -> TYPE_SECTION_HEADER
            is SearchFolderItem -> TYPE_FOLDER_ITEM
            is SearchTagItem -> TYPE_TAG_ITEM
            else -> TYPE_ITEM
        }
    }

    /**
     * Holders only expose their bindings; the three main-screen ones also keep the parent context
     * for string and resource lookups.
     */
    class MainHeaderViewHolder(val binding: MainHeaderItemBinding, val context: Context) : RecyclerView.ViewHolder(binding.root)

    class MainItemViewHolder(val binding : MainItemBinding,val context: Context) : RecyclerView.ViewHolder(binding.root)

    class MainViewEmptyHolder(val binding: ViewEmptyBinding,val context: Context) : RecyclerView.ViewHolder(binding.root)
    class SectionHeaderViewHolder(val binding: ItemSearchSectionHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class SearchFolderViewHolder(val binding: ItemSearchFolderBinding) : RecyclerView.ViewHolder(binding.root)

    class SearchTagViewHolder(val binding: ItemSearchTagBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * darkthemes equal to 1 picks the plain drawables and any other value the _dark ones.
     * Strikethrough is added with OR and removed by AND with the inverted flag, so other paint
     * flags survive and repeated calls change nothing further.
     */
    fun setIsCheckedCheckBox(isChecked: Boolean, binding: MainNoteItemBinding) {
        if (isChecked) {
            binding.checkBox
                .setBackgroundResource(
                    if (AppPreference.darkthemes == 1){R.drawable.notes_ic_btn_select_checkbox}
                    else{R.drawable.notes_ic_btn_select_checkbox_dark}
                )
            binding
                .title
                .paintFlags = binding.title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.checkBox
                .setBackgroundResource(
                    if (AppPreference.darkthemes == 1){R.drawable.notes_ic_btn_unselect_checkbox}
                    else{R.drawable.notes_ic_btn_unselect_checkbox_dark}
                )
            binding
                .title
                .paintFlags = binding.title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Scales by 0.8 when the isTablet string resource is "720" or "600" and by 0.6 otherwise; e.g.
     * a 500×300 bitmap becomes 300×180 at 0.6. The bitmap is decoded and scaled again on every
     * bind.
     */
    private fun resizeImageBG(imageView: ImageView, id: Int, resources: Resources) {
        val x = if (resources.getString(R.string.isTablet) == "720" || (resources.getString(R.string.isTablet) == "600"))  0.8 else 0.6
        val srcBitmap = BitmapFactory.decodeResource(resources, id)
        val width = (srcBitmap.width * x).toInt()
        val height = (srcBitmap.height * x).toInt()
        val resizeBitmap = srcBitmap.scale(width, height)
        imageView.setImageBitmap(resizeBitmap)
    }

    /**
     * True only when the app setting is neither 1 nor -1 and the system is in night mode, so 1 and
     * -1 make it false whatever the system setting is.
     */
    fun checkIsDarkMode(context: Context): Boolean {
        return AppPreference.darkthemes != 1 && AppPreference.darkthemes != -1 &&
                isDarkMode(context)
    }

    fun isDarkMode(context: Context): Boolean {
        val config = context.resources.configuration
        // Masks uiMode down to the night bits before comparing, since uiMode also carries the
        // device-type bits.
        val nightMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Maps a saved hex color between two parallel 17-entry palettes, light and dark, paired by
     * index with exact case-sensitive matching. In light mode a dark entry becomes its light twin;
     * in dark mode a color not already in the dark list is found in the light list and becomes its
     * dark twin; e.g. in dark mode "FFCDD2" sits at index 1 and becomes "A02828". Index 0 stands
     * both for "not found" and for the shared white entry, and either leaves the color unchanged.
     */
    fun setColorDarkMode(color : String, context: Context): String{
        val colorTree : ArrayList<String> = arrayListOf("FFFFFF", "FFCDD2", "F8BBD0", "E1BEE7", "D1C4E9", "C5CAE9", "BBDEFB","B3E5FC","B2EBF2","B2DFDB", "C8E6C9", "DCEDC8","F0F4C3","FFF9C4","FFECB3","FFE0B2","FFCCBC")
        val colorDark : ArrayList<String> = arrayListOf("FFFFFF", "A02828", "831951", "4A148C", "311B92", "1A237E", "0D47A1", "01579B","006064","004D40", "1B5E20", "33691E", "827717", "DC8539", "AF6F3E","B84D13", "AE340F")
        val isContains = colorDark.contains(color)
        var modifiedColor = color
        if (!checkIsDarkMode(context)) {
            if (isContains) {
                val index = getIndexAtSavedColor(colorDark, color)
                if (index != 0) {
                    modifiedColor = colorTree[index]
                }
            }
        }else {
            if (!isContains) {
                val index = getIndexAtSavedColor(colorTree, color)
                if (index != 0) {
                    modifiedColor = colorDark[index]
                }
            }
        }
        return modifiedColor
    }

    /**
     * Linear search for the first match; 0 when absent, which callers treat as no mapping.
     */
    private fun getIndexAtSavedColor(array: ArrayList<String>, savedColor: String): Int{
        for ((index, element) in array.withIndex()) {
            if (savedColor == element) {
                return index
            }
        }
        return 0
    }

    /**
     * image holds a "color,resource" pair; destructuring needs at least two comma-separated parts
     * and ignores any beyond. A color tints the card only when no picture is set; otherwise, or
     * with color "none", the default card background is used.
     */
    private fun setImage(image: String?,holder: MainItemViewHolder){
        if(image != null){
            var (color,imageSrc) = image.split(",")
            if(color != "none" && imageSrc == "none"){
                val parseColor = Color.parseColor("#" + setColorDarkMode(color,holder.context))
                // Alpha 25 of 255 keeps the tint faint while keeping the palette's RGB.
                val fillColor = Color.argb(25, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor))
                val outlineColor = ContextCompat.getColor(holder.context, R.color.color_stroke_main_adapter_item)
                // The drawable is built from the fill, two dp-converted sizes and the stroke
                // color, so it scales with screen density.
                val drawable = createCustomDrawable(fillColor, convertDpToInt(16F,holder.context).toFloat(), convertDpToInt(1.5F,holder.context), outlineColor)
                holder.binding.cardView.background = drawable
            }else {
                holder.binding.cardView.setBackgroundResource(R.drawable.bg_custom_material_card)
            }
            // Drawable names come in light/dark pairs: dark mode appends "dark" unless it is
            // already present, and light mode strips every "dark"; e.g. "paper" becomes
            // "paperdark" in dark mode and goes back in light mode.
            if(imageSrc != "none") {
                imageSrc = if (checkIsDarkMode(holder.context)) {
                    if (imageSrc.contains("dark")) {
                        imageSrc
                    } else {
                        "${imageSrc}dark"
                    }
                } else {
                    if (imageSrc.contains("dark")) {
                        imageSrc.replace("dark", "")
                    } else {
                        imageSrc
                    }
                }
                // Resolved by name at runtime, so the adjusted name must match a drawable in this
                // package.
                val id = holder.context.resources.getIdentifier(imageSrc, "drawable", holder.context.packageName)
                resizeImageBG(
                    holder.binding.viewBG,
                    id,
                    holder.context.resources
                )
                holder.binding.viewBG.visibility = View.VISIBLE
            }else {
                holder.binding.viewBG.visibility = View.GONE
            }
        } else {
            // No image data at all: default card background and no picture.
            holder.binding.cardView.setBackgroundResource(R.drawable.bg_custom_material_card)
            holder.binding.viewBG.visibility = View.GONE
        }
    }
    /**
     * Accepts yyyyMMdd or yyyy-MM-dd, with or without a space and HH:mm:ss, since dashes are
     * stripped first and a date-only value gets midnight appended so one pattern parses all of
     * them. Any parse failure returns the raw string unchanged.
     */
    private fun formatNoteDate(rawDate: String, context: Context): String {
        try {
            val cleanDate = rawDate.replace("-", "")
            val dateStringForParsing = if (cleanDate.matches(Regex("\\d{8}"))) "$cleanDate 00:00:00" else cleanDate

            val sdf = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH)
            val noteDate = sdf.parse(dateStringForParsing) ?: return rawDate
            
            // Year is compared with day of year, and yesterday comes from Calendar arithmetic, so
            // on the first day of a year yesterday correctly falls in the previous year.
            val today = Calendar.getInstance()
            val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
            val noteCal = Calendar.getInstance().apply { time = noteDate }

            val isToday = today.get(Calendar.YEAR) == noteCal.get(Calendar.YEAR) &&
                          today.get(Calendar.DAY_OF_YEAR) == noteCal.get(Calendar.DAY_OF_YEAR)
            val isYesterday = yesterday.get(Calendar.YEAR) == noteCal.get(Calendar.YEAR) &&
                              yesterday.get(Calendar.DAY_OF_YEAR) == noteCal.get(Calendar.DAY_OF_YEAR)

            // Today and yesterday show the time plus a localized word; every other date, future
            // ones included, shows day, full month name and year in the device locale.
            return when {
                isToday -> {
                    val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(noteDate)
                    "$time ${context.getString(R.string.today)}"
                }
                isYesterday -> {
                    val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(noteDate)
                    "$time ${context.getString(R.string.yesterday)}"
                }
                else -> {
                    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(noteDate)
                }
            }
        } catch (e: Exception) {
            return rawDate
        }
    }

    /**
     * Clears and rebuilds the preview on every bind, since the holder is recycled and old rows
     * would otherwise pile up. The summary counts checked tasks when any exist, and says completed
     * and hides the preview when all are checked; otherwise it counts unchecked tasks beyond the
     * three previewed.
     */
    @SuppressLint("SetTextI18n")
    fun setItemCheckBox(note: NoteListItem, holder: MainItemViewHolder){
        holder.binding.listTask.removeAllViews()
        val checks = note.getArrayListTask().filter { it.isChecked }
        val unChecked = note.getArrayListTask().filter { !it.isChecked }
        // Subtracting the checked tasks leaves the unchecked count.
        val totalCount = note.getArrayListTask().size - checks.size
        if (checks.isNotEmpty()) {
            if (checks.size == note.getArrayListTask().size) {
                holder.binding.listTask.visibility = View.GONE
                holder.binding.itemChecked.text = "+ ${checks.size} "+
                        holder.context.getString(R.string.completed) + " "+
                        if (checks.size > 1){holder.context.getString(R.string.items)}
                        else {holder.context.getString(R.string.item)}
            }else {
                holder.binding.itemChecked.text = "+ ${checks.size} "+
                        holder.context.getString(R.string.checked) + " "+
                        if (checks.size > 1){holder.context.getString(R.string.items)}
                        else {holder.context.getString(R.string.item)}
            }
        } else {
            // With nothing checked, only more than three tasks leave a visible overflow, e.g. 5
            // tasks shows "+ 2 items"; with 1, 2 or 3 tasks every task is already previewed, so
            // the summary is hidden.
            if (totalCount == 1) {
                holder.binding.itemChecked.visibility = View.GONE
            } else if (totalCount == 3) {
                holder.binding.itemChecked.visibility = View.GONE
                holder.binding.itemChecked.text = "+ 0 " + holder.context.getString(R.string.item)
            } else if (totalCount > 3) {
                holder.binding.itemChecked.text = "+ ${totalCount - 3} "+
                        if (totalCount - 3 > 1){holder.context.getString(R.string.items)}
                        else {holder.context.getString(R.string.item)}
            } else  {
                holder.binding.itemChecked.visibility = View.GONE
                holder.binding.itemChecked.text = "+ $totalCount "+
                        if (totalCount > 1){holder.context.getString(R.string.items)}
                        else {holder.context.getString(R.string.item)}
            }
        }
        // Only the first three unchecked tasks are previewed
        unChecked.forEachIndexed { index, task ->
            if (index < 3) {
                val viewItem = MainNoteItemBinding.inflate(LayoutInflater.from(holder.context),holder.binding.listTask,false)

                viewItem.title.displayTextHtml(task.title)
                viewItem.checkBox.isSelected = task.isChecked
                viewItem.imageButtonContainer.isSelected = task.isChecked
                // Every task here is unchecked, so each row gets the unselected drawable and no
                // strikethrough.
                setIsCheckedCheckBox(task.isChecked,viewItem)
                holder.binding.listTask.addView(viewItem.root)
            }
        }
    }

}
