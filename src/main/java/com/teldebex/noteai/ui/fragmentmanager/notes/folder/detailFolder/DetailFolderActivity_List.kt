/*
 * Extension functions on DetailFolderActivity build the folder's note list, show it page by page
 * in a RecyclerView, and keep it in step with single edits. getFilteredNotes produces the full
 * list; getData shows the first page and sets maxCount; the scroll listener calls loadMoreNote,
 * which appends further pages. maxCount follows the number of rows in the adapter and is the
 * offset for the next page. removeItemAtPosition and addAtItem edit adapter.items in place and
 * fall back to reloadAllData. setUpAdapter must run first because every other function uses
 * adapter.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder.detailFolder

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteHeaderItem
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.main.MainAdapter
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import com.teldebex.noteai.utils.compareDate

/**
 * In tag filter mode the source is the notes already cached in DataBaseManager.noteItems,
 * converted back to the database form; otherwise it is the folder's notes. Both sources pass
 * through getAllNotes before filtering.
 */
fun DetailFolderActivity.getFilteredNotes(): ArrayList<NoteItemMain> {
    val noteResults = when {
        isTagFilterMode -> DataBaseManager.noteItems.filterIsInstance<NoteListItem>().map { it.convertToNoteDB() } // Lấy ghi chú đang có để phía sau lọc tag
        else -> DataBaseManager.getNotesByFolder(folderId)
    }
    Log.e("DetailFolderActivityLog", "noteResults.size (from DB/noteItems) = " + noteResults.size)

    val rawNotes = DataBaseManager.getAllNotes(noteResults)

    // Bước 1: Lọc backend theo tag
    val filteredByTag = rawNotes.filter { db ->
        val tagFilterMatch = if (isTagFilterMode) {
            // Tags are compared case-insensitively with and without a leading "#", so a filter of
            // "#work" matches the tags "work", "#Work" and "#work".
            db.tags.any {
                it.equals(filterTagName.removePrefix("#"), true) ||
                        it.equals("#${filterTagName.removePrefix("#")}", true) ||
                        it.equals(filterTagName, true)
            }
        } else true
        
        // "All" turns this second filter off; a note is kept only when both the filter-mode tag
        // and the selected tag match.
        val regularTagMatch = if (selectedTag == "All") true else {
            val cleanSelected = selectedTag.removePrefix("#")
            db.tags.any { 
                it.equals(cleanSelected, true) ||
                it.equals("#$cleanSelected", true) ||
                it.equals(selectedTag, true)
            }
        }
        
        tagFilterMatch && regularTagMatch
    }
    Log.e("DetailFolderActivityLog", "filteredByTag.size = " + filteredByTag.size)

    // Bước 2: Convert sang NoteListItem, thêm header "Pinned" trước ghi chú ghim đầu tiên
    val finalItems = ArrayList<NoteItemMain>()
    // The header goes before the first pinned note in the order the notes arrive, and it is added
    // only once.
    var hasPinnedHeader = false
    filteredByTag.forEach { db ->
        if (db.pin == 1 && !hasPinnedHeader) {
            finalItems.add(NoteHeaderItem("Pinned"))
            hasPinnedHeader = true
        }
        finalItems.add(db.convertToNoteItem())
    }
    return finalItems
}

fun DetailFolderActivity.setUpAdapter() {
    adapter = MainAdapter(this)
    val mLayoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    binding.rvNotes.layoutManager = mLayoutManager
    binding.rvNotes.adapter = adapter
    scrollRecyclerView()
    getData()
}

fun DetailFolderActivity.getData() {
    val rawData = getFilteredNotes()
    // The count skips header rows, but viewEmpty depends on the whole list, header included.
    val noteCount = rawData.count { it is NoteListItem }
    binding.tvCount.text = getString(R.string.fld_notes_count_param, noteCount.toString())
    
    if (rawData.isEmpty()) {
        binding.viewEmpty.visibility = View.VISIBLE
    } else {
        binding.viewEmpty.visibility = View.GONE
    }
    
    // The first page holds 12 rows, header included; with 20 rows only the first 12 are shown and
    // maxCount becomes 12.
    val data = if (rawData.size > 12) {
        getLimitedList(rawData, 0, 12)
    } else {
        rawData
    }
    maxCount = data.size
    this.adapter.setDataChange(data)
}

fun DetailFolderActivity.scrollRecyclerView() {
    binding.rvNotes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Loading starts when the last row is visible and no load is running. Posting moves
            // the load out of the scroll callback so the adapter is not changed while RecyclerView
            // is still handling the scroll.
            if (lastVisibleItem == totalItemCount - 1 && !isLoadMore) {
                binding.rvNotes.post {
                    loadMoreNote()
                }
            }
        }
    })
}

fun DetailFolderActivity.reloadLoadMore(isLoad: Boolean) {
    adapter.isLoadMore = isLoad
    // Notifies the position one past the last entry in adapter.items, so the adapter rebinds that
    // slot after isLoadMore changes.
    adapter.notifyItemChanged(adapter.items.size)
}

fun DetailFolderActivity.loadMoreNote() {
    val rawData = getFilteredNotes()
    // The full list is rebuilt on every call, and loading goes on only while more rows exist than
    // are shown.
    if (!isLoadMore && maxCount < rawData.size) {
        isLoadMore = true
        countLoad++
        if (!adapter.isLoadMore)
            reloadLoadMore(true)

        Handler(Looper.getMainLooper()).postDelayed({
            // The delayed work is skipped if the activity is closing by the time it runs.
            if (!isFinishing && !isDestroyed) {
                isLoadMore = true
                // Pages grow by 8 rows. With 30 rows and maxCount 12, the loads take rows 12 to
                // 20, then 20 to 28, then the rest up to 30, and maxCount ends at 30.
                if (maxCount + 8 < rawData.size) {
                    val list = getLimitedList(rawData, maxCount, maxCount + 8)
                    // isLoadMore is cleared and maxCount advanced only in the completion callback,
                    // so scrolls that happen while the adapter is loading start no second load.
                    adapter.loadMoreData(list) {
                        reloadLoadMore(false)
                        isLoadMore = false
                        maxCount += 8
                    }
                } else {
                    val list = getLimitedList(rawData, maxCount, rawData.size)
                    adapter.loadMoreData(list) {
                        reloadLoadMore(false)
                        isLoadMore = false
                        maxCount += (rawData.size - maxCount)
                    }
                }
            }
        }, 500)
    } else {
        // When no rows remain, any loading state left on in the adapter is turned off.
        if (adapter.isLoadMore) reloadLoadMore(false)
    }
}

/**
 * Only note rows are removed in place; a header row or an out-of-range position triggers a full
 * reload. With isUpdate set, the note stays in DataBaseManager.noteItems and is only removed from
 * view.
 */
fun DetailFolderActivity.removeItemAtPosition(position: Int, isUpdate: Boolean = false) {
    if (position < adapter.items.size && position >= 0) {
        val item = adapter.items[position]
        if (item is NoteListItem) {
            adapter.items.removeAt(position)

            if (!isUpdate) {
                val indexInNoteItems = DataBaseManager.noteItems.indexOfFirst { it is NoteListItem && it.idNote == item.idNote }
                if (indexInNoteItems != -1) {
                    DataBaseManager.noteItems.removeAt(indexInNoteItems)
                }
            }

            adapter.notifyItemRemoved(position)
            maxCount--

            if (item.pin == 1) {
                val numberOfPinedNote = adapter.items.filterIsInstance<NoteListItem>().filter { it.pin == 1 }
                if (numberOfPinedNote.isEmpty()) {
                    val indexOfPinHeader = adapter.items.indexOfFirst { it is NoteHeaderItem && it.date.lowercase() == "pinned" }
                    if (indexOfPinHeader >= 0) {
                        adapter.items.removeAt(indexOfPinHeader)
                        adapter.notifyItemRemoved(indexOfPinHeader)
                        maxCount--
                    }
                }
            }

            val noteCount = adapter.items.count { it is NoteListItem }
            binding.tvCount.text = getString(R.string.fld_notes_count_param, noteCount.toString())
            if (noteCount == 0) {
                binding.viewEmpty.visibility = View.VISIBLE
            } else {
                binding.viewEmpty.visibility = View.GONE
            }
        } else {
            reloadAllData()
        }
    } else {
        reloadAllData()
    }
}

/**
 * The list and the cache are cleared at once. The data is queried again after 500 ms, unless the
 * activity is closing.
 */
fun DetailFolderActivity.reloadAllData() {
    adapter.items.clear()
    adapter.notifyDataSetChanged()
    DataBaseManager.noteItems.clear()
    Handler(Looper.getMainLooper()).postDelayed({
        if (!isFinishing && !isDestroyed) {
            DataBaseManager.getArrayNote()
            getData()
            updateTags()
        }
    }, 500)
}

/**
 * A note that does not match the selected tag is left out, using the same "#"-insensitive match as
 * getFilteredNotes.
 */
fun DetailFolderActivity.addAtItem(note: NoteListItem) {
    if (selectedTag != "All") {
        val cleanSelected = selectedTag.removePrefix("#")
        if (!note.tags.any {
                it.equals(cleanSelected, true) ||
                        it.equals("#$cleanSelected", true) ||
                        it.equals(selectedTag, true)
            }) {
            return
        }
    }
    if (note.pin == 1) {
        val indexOfPinHeader = adapter.items.indexOfFirst { it is NoteHeaderItem && it.date.lowercase() == "pinned" }
        if (indexOfPinHeader == -1) {
            addNoteItemMain(0, NoteHeaderItem("Pinned"))
            addNoteItemMain(1, note)
        } else {
            // The other pinned notes, excluding any copy with the same idNote, are sorted with
            // this one by compareDate, and the note goes at its rank after the header. With the
            // header at 0 and rank 2, it is inserted at 3.
            val list = ArrayList(adapter.items.filterIsInstance<NoteListItem>().filter {
                it.pin == 1 && it.idNote != note.idNote
            })
            list.add(note)
            compareDate(list)
            addNoteItemMain(indexOfPinHeader + 1 + list.indexOf(note), note)
        }
    } else {
        val list = ArrayList(adapter.items.filterIsInstance<NoteListItem>().filter {
            it.pin != 1 && it.idNote != note.idNote
        })
        list.add(note)
        compareDate(list)
        val index = list.indexOf(note)
        // An unpinned note goes at its rank after the first unpinned row. With that row at 4 and
        // rank 1, it goes to 5; if there are no unpinned rows, it is appended.
        val indexOfFist = adapter.items.indexOfFirst { it is NoteListItem && it.pin != 1 }
        if (indexOfFist == -1) {
            addNoteItemMain(adapter.items.size, note)
        } else {
            addNoteItemMain(indexOfFist + index, note)
        }
    }
    val noteCount = adapter.items.count { it is NoteListItem }
    binding.tvCount.text = getString(R.string.fld_notes_count_param, noteCount.toString())
    if (noteCount == 0) {
        binding.viewEmpty.visibility = View.VISIBLE
    } else {
        binding.viewEmpty.visibility = View.GONE
    }
}

/**
 * Out-of-range indexes are ignored. maxCount rises by one with each insert so it keeps matching
 * the adapter's row count.
 */
fun DetailFolderActivity.addNoteItemMain(index: Int, noteItemMain: NoteItemMain) {
    if (index < 0 || index > adapter.items.size) return
    adapter.items.add(index, noteItemMain)
    adapter.notifyItemInserted(index)
    maxCount++
}
