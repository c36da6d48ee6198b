/*
 * Binds a flat list of search results (date headers, notes, section headers, folders and tags) to
 * RecyclerView rows, choosing a layout for each element by its runtime class. getItemViewType maps
 * each element of items to a TYPE_ constant, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the element back and fills that holder. One extra row past the end of
 * items is always counted and bound as an empty view with its progress bar hidden. Note rows go
 * through setImage, setItemCheckBox and formatNoteDate, which read AppPreference for the theme and
 * the sort order. Folder and tag rows open DetailFolderActivity, while note taps go to listener.
 */
package com.teldebex.noteai.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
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
import com.teldebex.noteai.ui.fragmentmanager.notes.folder.detailFolder.DetailFolderActivity
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.displayTextHtml
import com.teldebex.noteai.utils.showHtml
import com.teldebex.noteai.utils.singleClick

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns these values and onCreateViewHolder matches them. Any value it does
     * not match, including TYPE_VIEW_EMPTY, inflates the empty view.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_NATIVE = 2
        const val TYPE_VIEW_EMPTY = 3
        const val TYPE_SECTION_HEADER = 4
        const val TYPE_FOLDER_ITEM = 5
        const val TYPE_TAG_ITEM = 6
    }

    /**
     * Receives only note taps, with the note's idNote. Folder and tag rows start activities
     * themselves. While this is null, tapping a note does nothing.
     */
    var listener: SearchInterFace? = null

    /**
     * Every position below items.size indexes this list directly. The one position equal to
     * items.size is the trailing empty row.
     */
    var items = arrayListOf<NoteItemMain>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataChange(no:ArrayList<NoteItemMain>){
        this.items = no
        notifyDataSetChanged()
    }

    /**
     * Positions map one-to-one onto items, so passing items.size refreshes the trailing empty row.
     */
    fun loadItem(position: Int){
        notifyItemChanged(position)
    }

    class MainHeaderViewHolder(val binding: MainHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
    class MainViewEmptyHolder(val binding: ViewEmptyBinding, val context: Context) : RecyclerView.ViewHolder(binding.root)
    class MainItemViewHolder(val binding: MainItemBinding, val context: Context) : RecyclerView.ViewHolder(binding.root)
    class SectionHeaderViewHolder(val binding: ItemSearchSectionHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    class SearchFolderViewHolder(val binding: ItemSearchFolderBinding) : RecyclerView.ViewHolder(binding.root)
    class SearchTagViewHolder(val binding: ItemSearchTagBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                MainHeaderViewHolder(MainHeaderItemBinding.inflate(inflater, parent, false))
            }
            TYPE_ITEM -> {
                MainItemViewHolder(MainItemBinding.inflate(inflater, parent, false), parent.context)
            }
            TYPE_SECTION_HEADER -> {
                SectionHeaderViewHolder(ItemSearchSectionHeaderBinding.inflate(inflater, parent, false))
            }
            TYPE_FOLDER_ITEM -> {
                SearchFolderViewHolder(ItemSearchFolderBinding.inflate(inflater, parent, false))
            }
            TYPE_TAG_ITEM -> {
                SearchTagViewHolder(ItemSearchTagBinding.inflate(inflater, parent, false))
            }
            else -> {
                // Reached for TYPE_VIEW_EMPTY and for any viewType not listed above.
                MainViewEmptyHolder(ViewEmptyBinding.inflate(inflater, parent, false), parent.context)
            }
        }
    }

    override fun getItemCount(): Int {
        // The +1 is the trailing empty row, so an empty list still yields one row.
        return items.size+1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This check must come before items[position], which would throw for the extra row.
        if (position == items.size) {
            if (holder is MainViewEmptyHolder) {
                holder.binding.progressBar.visibility = View.GONE
            }
            return
        }
        val n = items[position]
        
        if (holder is MainHeaderViewHolder) {
            // This cast only holds because getItemViewType picked this holder for a NoteHeaderItem
            // at the same position. If items changes without a notify call, holder and element can
            // disagree and the cast throws ClassCastException.
            val item = n as NoteHeaderItem
            holder.binding.date.text = item.date.capitalize()
        }
        else if (holder is MainItemViewHolder) {
            // Search results hide the more, pin and sync controls, and nothing here sets them
            // visible again.
            holder.binding.btnMore.visibility = View.GONE
            holder.binding.btnPin.visibility = View.GONE
            holder.binding.isSync.visibility = View.GONE

            val item = n as NoteListItem
            val noteItem = item.convertToNoteDB()
            
            val type: String
            // Checklist mode needs both the checkbox flag and at least one task. Otherwise the
            // note shows its subtitle and is labelled as a plain note.
            if(noteItem.isShowedCheckbox && noteItem.getArrayListTask().size != 0) {
                holder.binding.listTask.visibility = View.VISIBLE
                holder.binding.itemChecked.visibility = View.VISIBLE
                type = holder.context.getString(R.string.checklist)
                holder.binding.SubTitle.visibility = View.GONE
                setItemCheckBox(item,holder)
            } else {
                holder.binding.listTask.visibility = View.GONE
                holder.binding.itemChecked.visibility = View.GONE
                type = holder.context.getString(R.string.note)
                noteItem.subTitle?.let { subTitle ->
                    if(subTitle != "null" && subTitle != ""){
                        holder.binding.SubTitle.visibility = View.VISIBLE
                    } else {
                        holder.binding.SubTitle.visibility = View.GONE
                    }
                    holder.binding.SubTitle.showHtml(subTitle)
                }
            }

            // toString() turns a null title into "null", so null, "null" and "" all fall back to
            // the type label plus a month/year date. Sort preference picks the date: updated_at
            // when sorting by modification time, dateSaveNote otherwise.
            val title = if (noteItem.title.toString() != "null" && noteItem.title.toString() != ""){
                noteItem.title?.capitalize()
            }else{
                if (AppPreference.isSortByTimeModified) {
                    "$type (${DataBaseManager.getDateToMMMY(noteItem.updated_at.toString())})"
                } else {
                    "$type (${DataBaseManager.getDateToMMMY(noteItem.dateSaveNote.toString())})"
                }
            }

            holder.binding.title.text = title

            setImage(noteItem.image,holder)

            // Each tag gets a "#" unless it already has one, and tags are joined with spaces. For
            // example, ["work", "#home"] becomes "#work #home".
            if (noteItem.tags.isNotEmpty()) {
                holder.binding.txtTags.visibility = View.VISIBLE
                val tagsText = noteItem.tags.joinToString(" ") { 
                    if (it.startsWith("#")) it else "#$it"
                }
                holder.binding.txtTags.text = tagsText
            } else {
                holder.binding.txtTags.visibility = View.GONE
            }

            // Same preference-driven choice of date as the title fallback above, so title and
            // timestamp agree.
            val rawDate = if (AppPreference.isSortByTimeModified) noteItem.updated_at.toString() else noteItem.dateSaveNote.toString()
            holder.binding.txtDateTime.text = formatNoteDate(rawDate, holder.context)

            holder.binding.root.singleClick {
                listener?.onClickNote(noteItem.idNote)
            }
        }
        else if (holder is SectionHeaderViewHolder) {
            val item = n as SearchSectionHeaderItem
            holder.binding.tvSectionTitle.text = item.sectionTitle
        }
        else if (holder is SearchFolderViewHolder) {
            val item = n as SearchFolderItem
            holder.binding.tvFolderName.text = item.folder.name
            holder.binding.tvFolderCount.text = item.folder.note_count.toString()
            // An empty or unparsable background_color keeps the pale default. The outer try hides
            // any failure while building the drawable.
            try {
                var color = "#FEF2F2".toColorInt()
                if (item.folder.background_color.isNotEmpty()) {
                    try {
                        color = item.folder.background_color.toColorInt()
                    } catch (e:Exception) {}
                }
                // An alpha of 25 out of 255 gives roughly 10% opacity. The default #FEF2F2 becomes
                // argb(25, 254, 242, 242).
                val transparentColor = Color.argb(25, Color.red(color), Color.green(color), Color.blue(color))
                // A stroke width of 0 means no border, unlike the note cards built in setImage.
                val drawable = createCustomDrawable(transparentColor, convertDpToInt(16f, holder.itemView.context).toFloat(), 0, 0)
                holder.binding.cardLayout.background = drawable
            } catch (e: Exception) {}
            
            holder.binding.root.singleClick {
                // Folder rows and tag rows start the same activity and differ only by extra.
                // Folder rows pass "folderId" with the folder's _id, and tag rows pass "tagName".
                val intent = Intent(holder.itemView.context, DetailFolderActivity::class.java)
                intent.putExtra("folderId", item.folder._id)
                holder.itemView.context.startActivity(intent)
            }
        }
        else if (holder is SearchTagViewHolder) {
            val item = n as SearchTagItem
            // The "#" is always prepended here, unlike the note tag line, which checks for an
            // existing one.
            holder.binding.tvTagName.text = "#" + item.tag
            holder.binding.tvTagCount.text = "${item.noteCount} ${holder.itemView.context.getString(R.string.notes)}"
            holder.binding.root.singleClick {
                val intent = Intent(holder.itemView.context, DetailFolderActivity::class.java)
                intent.putExtra("tagName", item.tag)
                holder.itemView.context.startActivity(intent)
            }
        }
        else if (holder is MainViewEmptyHolder) {
            // Do nothing
        }
    }

    /**
     * The position check mirrors onBindViewHolder and getItemCount: the last row always gets
     * TYPE_VIEW_EMPTY. Any other element class falls back to TYPE_ITEM, whose binder casts the
     * element to NoteListItem.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == items.size) return TYPE_VIEW_EMPTY
        
        val item = items[position]
        return when (item) {
            is NoteHeaderItem -> TYPE_HEADER
            is NoteListItem -> TYPE_ITEM
            is SearchSectionHeaderItem -> TYPE_SECTION_HEADER
            is SearchFolderItem -> TYPE_FOLDER_ITEM
            is SearchTagItem -> TYPE_TAG_ITEM
            else -> TYPE_ITEM
        }
    }

    /**
     * Sets or clears only the strike-through bit with or / and-inv, so the title's other paint
     * flags stay as they were.
     */
    fun setIsCheckedCheckBox(isChecked: Boolean, binding: MainNoteItemBinding) {
        if (isChecked) {
            binding.checkBox.setBackgroundResource(R.drawable.checked_notes_3)
            binding.title.paintFlags = binding.title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            return
        }
        binding.checkBox.setBackgroundResource(R.drawable.bg_checkbox_unselected)
        binding.title.paintFlags = binding.title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    // Scales the background image down, less on tablets
    private fun resizeImageBG(imageView: ImageView, resourceId: Int, resources: Resources) {
        // The scale is 0.8 when the isTablet string resource reads "720" or "600", and 0.6
        // otherwise. A 1000×500 bitmap at 0.6 becomes 600×300.
        val scale = if (resources.getString(R.string.isTablet) != "720" && resources.getString(R.string.isTablet) != "600") {
            0.6
        } else {
            0.8
        }
        val bitmap = BitmapFactory.decodeResource(resources, resourceId)
        imageView.setImageBitmap(
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        )
    }

    /**
     * Only the stored values 1 and -1 count as not dark. Every other value of darkthemes counts as
     * dark mode.
     */
    fun checkIsDarkMode(): Boolean {
        return AppPreference.darkthemes != 1 && AppPreference.darkthemes != -1
    }

    // Maps a saved note color to its counterpart in the light or dark palette
    fun setColorDarkMode(color: String, context: Context): String {
        // The two lists below are parallel by index, so entry i in one corresponds to entry i in
        // the other. Colors are compared as uppercase hex without "#", case-sensitively, and a
        // color in neither list is returned unchanged.
        var result = color
        val lightColors = arrayListOf(
            "FFFFFF", "FFCDD2", "F8BBD0", "E1BEE7", "D1C4E9", "C5CAE9", "BBDEFB", "B3E5FC", "B2EBF2",
            "B2DFDB", "C8E6C9", "DCEDC8", "F0F4C3", "FFF9C4", "FFECB3", "FFE0B2", "FFCCBC"
        )
        val darkColors = arrayListOf(
            "FFFFFF", "A02828", "831951", "4A148C", "311B92", "1A237E", "0D47A1", "01579B", "006064",
            "004D40", "1B5E20", "33691E", "827717", "DC8539", "AF6F3E", "B84D13", "AE340F"
        )
        // In dark mode this check stops an already-dark color from being remapped. In light mode
        // only a dark-palette color gets mapped back.
        val isDarkColor = darkColors.contains(color)
        if (checkIsDarkMode()) {
            if (!isDarkColor) {
                val index = getIndexAtSavedColor(lightColors, color)
                // Index 0 (FFFFFF) is the same in both lists, and getIndexAtSavedColor also
                // returns 0 when nothing matches. So 0 means keep the input. In dark mode,
                // "FFCDD2" is found at index 1 and becomes "A02828".
                if (index != 0) {
                    return darkColors[index]
                }
            }
        } else if (isDarkColor) {
            val index = getIndexAtSavedColor(darkColors, color)
            // In light mode the mapping runs the other way, so "A02828" becomes "FFCDD2".
            if (index != 0) {
                result = lightColors[index]
            }
        }
        return result
    }

    /**
     * image must hold at least two comma-separated parts: a color (or "none") and a drawable name
     * (or "none"). A string without a comma makes imageList[1] throw. A null image gets the plain
     * card background with no picture.
     */
    private fun setImage(image: String?, holder: MainItemViewHolder) {
        if(image != null) {
            val imageList = image.split(",")

            val img = imageList[0]
            val bg = imageList[1]

            // The card is tinted only when a color is set and no background image is. Every other
            // combination uses the default card drawable.
            if (img != "none" && bg == "none") {
                val c = ("#" + setColorDarkMode(img, holder.context)).toColorInt()
                val transparentColor = Color.argb(25, Color.red(c), Color.green(c), Color.blue(c))
                val strokeColor = ContextCompat.getColor(holder.context, R.color.color_stroke_main_adapter_item)
                val d = createCustomDrawable(transparentColor, convertDpToInt(16f, holder.context).toFloat(), convertDpToInt(1.5f, holder.context), strokeColor)
                holder.binding.cardView.background = d
            } else {
                holder.binding.cardView.setBackgroundResource(R.drawable.bg_custom_material_card)
            }

            if (bg != "none") {
                var resName = bg
                // Dark and light drawables are found by name. In dark mode "dark" is appended
                // unless already present, so "x" becomes "xdark". In light mode every "dark" is
                // removed, so "xdark" becomes "x".
                resName = if(checkIsDarkMode()) {
                    if(!resName.contains("dark")) "${resName}dark" else resName
                } else {
                    if(bg.contains("dark")) bg.replace("dark", "") else bg
                }

                // getIdentifier looks up the drawable by name at runtime and returns 0 when no
                // drawable has that name.
                val resId: Int = holder.context.resources.getIdentifier(resName, "drawable", holder.context.packageName)
                resizeImageBG(holder.binding.viewBG, resId, holder.context.resources)
                holder.binding.viewBG.visibility = View.VISIBLE
            } else {
                holder.binding.viewBG.visibility = View.GONE
            }
        } else {
            holder.binding.cardView.setBackgroundResource(R.drawable.bg_custom_material_card)
            holder.binding.viewBG.visibility = View.GONE
        }
    }

    /**
     * Builds the checklist preview: a summary line in itemChecked plus at most three unchecked
     * tasks inflated into listTask.
     */
    fun setItemCheckBox(
        note: NoteListItem,
        holder: MainItemViewHolder
    ) {
        // Holders are recycled, so rows left over from the previous note must be cleared before
        // new ones are added.
        holder.binding.listTask.removeAllViews()
        val containsItemTrue = note.getArrayListTask().filter { it.isChecked }
        val containsItemFalse = note.getArrayListTask().filter { !it.isChecked }

        // This starts as the number of unchecked tasks.
        var countItem = note.getArrayListTask().size - containsItemTrue.size

        // When some tasks are checked, the summary counts them. If all are checked, the list is
        // hidden and the text reads completed. Otherwise it reads checked. The singular or plural
        // word depends on whether the count is above one.
        if(containsItemTrue.isNotEmpty()) {
            if(containsItemTrue.size == note.getArrayListTask().size) {
                holder.binding.listTask.visibility = View.GONE
                val item = if(containsItemTrue.size > 1) {
                    holder.context.getString(R.string.items)
                } else {
                    holder.context.getString(R.string.item)
                }

                holder.binding.itemChecked.text = "+ ${containsItemTrue.size} ${holder.context.getString(R.string.completed)} $item"
            } else {
                val item = if(containsItemTrue.size > 1) {
                    holder.context.getString(R.string.items)
                } else {
                    holder.context.getString(R.string.item)
                }
                holder.binding.itemChecked.text = "+ ${containsItemTrue.size} ${holder.context.getString(R.string.checked)} $item"
            }
        } else {
            // When nothing is checked, the summary counts unchecked tasks beyond the three shown.
            // 5 tasks give "+ 2 items". 3 tasks or fewer hide the summary, and exactly 1 task
            // leaves its text unset.
            if(countItem == 1) {
                holder.binding.itemChecked.visibility = View.GONE
            } else {
                if(countItem == 3) {
                    holder.binding.itemChecked.visibility = View.GONE
                    countItem = 0
                } else if(countItem > 3) {
                    countItem -= 3
                } else {
                    holder.binding.itemChecked.visibility = View.GONE
                }

                val item = if(countItem > 1) {
                    holder.context.getString(R.string.items)
                } else {
                    holder.context.getString(R.string.item)
                }

                holder.binding.itemChecked.text = "+ $countItem $item"
            }
        }

        // Only the first three unchecked tasks are inflated. Checked tasks are never previewed, so
        // isChecked is always false here and the strike-through is always cleared.
        for ((i, item ) in containsItemFalse.withIndex()) {
            if (i < 3) {
                val itemView = MainNoteItemBinding.inflate(
                    LayoutInflater.from(holder.context),
                    holder.binding.listTask,
                    false
                )

                itemView.title.displayTextHtml(item.title)
                itemView.checkBox.isSelected = item.isChecked
                itemView.imageButtonContainer.isSelected = item.isChecked
                setIsCheckedCheckBox(item.isChecked, itemView)
                holder.binding.listTask.addView(itemView.root)
            }
        }
    }

    /**
     * Returns the first index whose string equals savedColor. A match at index 0 and no match both
     * return 0, which setColorDarkMode relies on.
     */
    fun getIndexAtSavedColor(array: ArrayList<String>, savedColor: String): Int {
        for ((index, color) in array.withIndex()) {
            if (savedColor == color) {
                return index
            }
        }
        return 0
    }

    /**
     * Builds a filled rectangle with rounded corners. strokeWidth is in pixels, and 0 draws no
     * border.
     */
    fun createCustomDrawable(solidColor: Int, cornerRadius: Float, strokeWidth: Int, strokeColor: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(solidColor)
        drawable.cornerRadius = cornerRadius
        drawable.setStroke(strokeWidth, strokeColor)
        return drawable
    }

    /**
     * Accepts either a date with dashes or a compact "yyyyMMdd HH:mm:ss" value. Dashes are
     * stripped, and an 8-digit date alone gets "00:00:00" so both forms parse with one pattern.
     */
    private fun formatNoteDate(rawDate: String, context: Context): String {
        return try {
            val cleanDate = rawDate.replace("-", "")
            val normalized = if (cleanDate.matches(Regex("\\d{8}"))) {
                "$cleanDate 00:00:00"
            } else {
                cleanDate
            }
            val sdf = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH)
            // Both a null parse result and any exception below return the input unchanged, so a
            // malformed date is shown as stored.
            val date = sdf.parse(normalized) ?: return rawDate

            val calToday = Calendar.getInstance()
            // Subtracting one DAY_OF_YEAR rolls back across a year boundary. Comparing both YEAR
            // and DAY_OF_YEAR then finds yesterday correctly on the first day of a year.
            val calYesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
            val calDate = Calendar.getInstance().apply { time = date }

            val isToday = calToday.get(Calendar.YEAR) == calDate.get(Calendar.YEAR) &&
                          calToday.get(Calendar.DAY_OF_YEAR) == calDate.get(Calendar.DAY_OF_YEAR)
            val isYesterday = calYesterday.get(Calendar.YEAR) == calDate.get(Calendar.YEAR) &&
                              calYesterday.get(Calendar.DAY_OF_YEAR) == calDate.get(Calendar.DAY_OF_YEAR)

            // Today and yesterday show the time followed by a localized word. Older dates use day,
            // full month name and year in the device locale. Parsing uses Locale.ENGLISH so the
            // digit pattern is read the same on every device.
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            when {
                isToday -> "${timeFormat.format(date)} ${context.getString(R.string.today)}"
                isYesterday -> "${timeFormat.format(date)} ${context.getString(R.string.yesterday)}"
                else -> SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) {
            rawDate
        }
    }

}
