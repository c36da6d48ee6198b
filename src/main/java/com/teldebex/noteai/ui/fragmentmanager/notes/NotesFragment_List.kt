/*
 * Extension functions on NotesFragment that build and maintain the notes RecyclerView list from
 * the shared DataBaseManager.noteItems, filtered by currentFolderFilter. The list shows a first
 * page of up to 12 items, then appends pages of 8 when the user scrolls to the last row. Removing
 * and inserting rows edits adapter.items in place and keeps maxCount, the offset where the next
 * page starts, in step with each change. reloadAllData rebuilds everything after a 500 ms delay.
 * setUpAdapter must run first, since every other function reads adapter and binding.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteHeaderItem
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.main.MainAdapter
import com.teldebex.noteai.ui.main.MainInterFace
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import com.teldebex.noteai.utils.compareDate
import java.util.Locale

//Handel Adapter List - RecyclerView
fun NotesFragment.getFilteredNotes(): ArrayList<NoteItemMain> {
    val allNotes = DataBaseManager.noteItems

    // "All Notes" returns the shared database list itself, unfiltered, so headers with no notes
    // under them are kept in that mode.
    if (currentFolderFilter == "All Notes") {
        return allNotes
    }

    val filteredNotes = ArrayList<NoteItemMain>()
    // Headers are always copied and notes only when they match. "Unfiled" matches a null folder or
    // a null or empty _id; any other filter value is compared as a folder id.
    allNotes.forEach { item ->
        when (item) {
            is NoteHeaderItem -> filteredNotes.add(item)
            is NoteListItem -> {
                if (currentFolderFilter == "Unfiled") {
                    if (item.folder?._id.isNullOrEmpty()) {
                        filteredNotes.add(item)
                    }
                } else {
                    if (item.folder?._id == currentFolderFilter) {
                        filteredNotes.add(item)
                    }
                }
            }
            else -> {}
        }
    }

    // Drop headers that have no notes left after filtering
    val cleanedNotes = ArrayList<NoteItemMain>()
    // pendingHeader holds the latest header until a note follows it, so a header followed by
    // another header or by nothing is dropped, e.g. [H1, H2, n1] becomes [H2, n1].
    var pendingHeader: NoteHeaderItem? = null
    filteredNotes.forEach { item ->
        if (item is NoteHeaderItem) {
            pendingHeader = item
        } else {
            if (pendingHeader != null) {
                cleanedNotes.add(pendingHeader!!)
                pendingHeader = null
            }
            cleanedNotes.add(item)
        }
    }
    return cleanedNotes
}

fun NotesFragment.dataIsEmpty() {
    // This acts only when the filter yields nothing; a non-empty result leaves the views as they
    // are.
    if (getFilteredNotes().size == 0) {
        if (adapter.items.isNotEmpty()) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        binding.listView.visibility = View.GONE
        // In folder mode (isSwitchForder) the empty view stays hidden as well as the list.
        if (!AppPreference.isSwitchForder) {
            binding.viewEmpty.visibility = View.VISIBLE
        } else {
            binding.viewEmpty.visibility = View.GONE
        }
    }
}

fun NotesFragment.setUpAdapter() {
    // The cast throws ClassCastException unless the fragment implements MainInterFace.
    adapter = MainAdapter(this as MainInterFace)
    val layoutManager =
        WrapContentLinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
    binding.listView.layoutManager = layoutManager
    binding.listView.adapter = adapter
    scrollRecyclerView()
    getData()
}

fun NotesFragment.getData() {
    checkSavedFolderFilter()
    val notes = getFilteredNotes()
    Log.e("TAG", "getData=notes=${notes.size}")
    if (notes.size == 0) {
        if (!AppPreference.isSwitchForder) {
            binding.viewEmpty.visibility = View.VISIBLE
        } else {
            binding.viewEmpty.visibility = View.GONE
        }
        binding.listView.visibility = View.GONE
    } else {
        binding.viewEmpty.visibility = View.GONE
        if (!AppPreference.isSwitchForder) {
            binding.listView.visibility = View.VISIBLE
        } else {
            binding.listView.visibility = View.GONE
        }
    }
    // Only the first 12 items are shown at first, e.g. 30 filtered items give 12 rows and maxCount
    // 12.
    val maxCount = if (notes.size > 12) {
        getLimitedList(notes, 0, 12)
    } else {
        notes
    }
    this.maxCount = maxCount.size
    adapter.setDataChange(maxCount)
}

fun NotesFragment.scrollRecyclerView() {
    binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // A page is requested when the last row becomes visible. Posting moves the work out of
            // the scroll callback, where RecyclerView rejects adapter notifications.
            if (lastVisibleItem == totalItemCount - 1) {
                if (!isLoadMore) {
                    binding.listView.post {
                        loadMoreNote()
                    }
                }
            }
        }
    })
}

fun NotesFragment.reloadLoadMore(isLoad: Boolean) {
    adapter.isLoadMore = isLoad
    // This notifies position items.size, one past the last data item, after setting the adapter's
    // isLoadMore flag.
    adapter.notifyItemChanged(adapter.items.size)
}

fun NotesFragment.loadMoreNote() {
    Log.e("TAG", "countLoad=$countLoad")
    val listAll = getFilteredNotes()
    if (!isLoadMore) {
        // Pages load only while maxCount is below the filtered count; otherwise only the loading
        // flag is cleared.
        if (maxCount < listAll.size) {
            countLoad += 1
            if (!adapter.isLoadMore) {
                reloadLoadMore(true)
            }
            // The flag is set before the 500 ms delay so that scroll events during the wait do not
            // start a second page.
            isLoadMore = true
            val hander = Handler(Looper.getMainLooper())
            hander.postDelayed(
                {
                    // The fragment may be detached during the delay; checking isAdded first keeps
                    // requireActivity from throwing.
                    if (isAdded && !requireActivity().isFinishing) {
                        isLoadMore = true
                        val numberItemAppend = 8
                        // With 30 items and maxCount 12, 20 < 30, so getLimitedList(listAll, 12,
                        // 20) is appended and maxCount becomes 20, then 28. At 28, 36 is not below
                        // 30, so the last range 28 to 30 is used.
                        if (maxCount + numberItemAppend < listAll.size) {
                            val list = getLimitedList(listAll, maxCount, maxCount + numberItemAppend)
                            adapter.loadMoreData(list) {
                                reloadLoadMore(false)
                                isLoadMore = false
                                // maxCount and isLoadMore change only once loadMoreData calls
                                // back, so no new page starts before the append is done.
                                maxCount += numberItemAppend
                            }
                        } else {
                            val list = getLimitedList(listAll, maxCount, listAll.size)
                            adapter.loadMoreData(list) {
                                reloadLoadMore(false)
                                isLoadMore = false
                                // This is the same as setting maxCount to listAll.size.
                                maxCount += (listAll.size - maxCount)
                            }
                        }
                    }
                },
                500,
            )
        } else {
            if (adapter.isLoadMore) {
                reloadLoadMore(false)
            }
        }
    } else {
        if (adapter.isLoadMore) {
            reloadLoadMore(false)
        }
    }
}

//Handel - Main Data - List
fun NotesFragment.removeItemAtPosition(pos: Int, isUpdate: Boolean = false) {
    // An out-of-range position or a row that is not a note, such as a header, falls back to a full
    // reload.
    if (pos < adapter.items.size && pos >= 0) {
        val item = adapter.items[pos]
        if (item is NoteListItem) {
            adapter.items.removeAt(pos)
            var posDel = -1
            // With isUpdate the database entry is kept and only the row is removed.
            if (!isUpdate) {
                posDel = DataBaseManager.noteItems.indexOfFirst { it is NoteListItem && it.idNote == item.idNote }
                if (posDel != -1) {
                    DataBaseManager.noteItems.removeAt(posDel)
                }
            }
            adapter.notifyItemRemoved(pos)
            // maxCount drops with each removed row so that later pages start at the right offset
            // in the shrunken list.
            maxCount -= 1
            if (item.pin == 1) {
                val listPinned = adapter.items
                    .filterIsInstance<NoteListItem>()
                    .filter { it.pin == 1 }
                // The header is only looked at when no pinned note rows remain in the adapter.
                if (listPinned.isEmpty()) {
                    // Get Pos Pinned
                    val posPinned = adapter.items.withIndex()
                        .firstOrNull { (_, item) ->
                            item is NoteHeaderItem && item.date.lowercase(Locale.ROOT) == "pinned"
                        }
                        ?.index ?: -1

                    // The stored "Pinned" header goes only when no stored note stays pinned; on an
                    // update the note itself counts while the database still pins it.
                    if (posPinned >= 0) {
                        adapter.items.removeAt(posPinned)
                        adapter.notifyItemRemoved(posPinned)
                        maxCount -= 1
                        val posPinnedDb = DataBaseManager.noteItems.indexOfFirst {
                            it is NoteHeaderItem && it.date.lowercase(Locale.ROOT) == "pinned"
                        }
                        val pinLeft = DataBaseManager.noteItems.any { it is NoteListItem && it.pin == 1 && it.idNote != item.idNote } ||
                            (isUpdate && DataBaseManager.getNoteById(item.idNote ?: "")?.pin == 1)
                        if (posPinnedDb >= 0 && !pinLeft) {
                            DataBaseManager.noteItems.removeAt(posPinnedDb)
                        }
                    }
                }
            }
            // If the filter now yields nothing, the empty state is shown.
            dataIsEmpty()
        } else {
            reloadAllData()
        }
    } else {
        reloadAllData()
    }
}

fun NotesFragment.reloadAllData() {
    // The shared database list is emptied at once, so the screen stays blank until the delayed
    // block calls getArrayNote and getData.
    adapter.items.clear()
    adapter.notifyDataSetChanged()
    DataBaseManager.noteItems.clear()
    val hander = Handler(Looper.getMainLooper())
    hander.postDelayed(
        {
            if (isAdded && !requireActivity().isFinishing) {
                DataBaseManager.getArrayNote()
                getData()
                dataIsEmpty()
                if (AppPreference.isSwitchForder) {
                    // The folder grid is rebuilt only in folder mode.
                    setupFolderGridData()
                }
            }
        },
        500
    )
}

fun NotesFragment.addAtItem(note: NoteListItem) {
    // A pinned note goes under the "Pinned" header; with no header, the header is inserted at 0
    // and the note at 1.
    if (note.pin == 1) {
        //Move to top
        val posPinned = adapter.items.indexOfFirst {
            it is NoteHeaderItem && it.date.lowercase(Locale.ROOT) == "pinned"
        }
        if (posPinned == -1) {
            addNoteItemMain(0, NoteHeaderItem("Pinned"))
            addNoteItemMain(1, note)
        } else {
            // The note's own id is filtered out so that it is counted once. Its index in the list
            // ordered by compareDate gives its offset below the header, e.g. header at 0 and index
            // 2 give position 3.
            var listNotesPinned = adapter.items
                .filterIsInstance<NoteListItem>()
                .filter { it.pin == 1 && it.idNote != note.idNote }

            listNotesPinned = ArrayList(listNotesPinned)
            listNotesPinned.add(note)

            compareDate(listNotesPinned as ArrayList<NoteListItem>)
            addNoteItemMain(posPinned + 1 + listNotesPinned.indexOf(note), note)
        }
    } else {
        // An unpinned note is placed by its index among the unpinned notes, counted from the first
        // unpinned row, or appended at the end when there is none.
        var listNotes = adapter.items.filterIsInstance<NoteListItem>().filter { it.pin != 1 && it.idNote != note.idNote }

        listNotes = ArrayList(listNotes)
        listNotes.add(note)

        compareDate(listNotes as ArrayList<NoteListItem>)
        val idx = listNotes.indexOf(note)
        // Get first pos NoteListItem is pinned = false
        val posIndex = adapter.items.indexOfFirst { it is NoteListItem && it.pin != 1 }
        if (posIndex == -1) {
            addNoteItemMain(adapter.items.size, note)
        } else {
            addNoteItemMain(posIndex + idx, note)
        }
    }
    // After an insert the empty view is always hidden; in folder mode the grid is refreshed and
    // the list stays hidden.
    binding.viewEmpty.visibility = View.GONE
    if (AppPreference.isSwitchForder) {
        setupFolderGridData()
        binding.listView.visibility = View.GONE
    } else {
        binding.listView.visibility = View.VISIBLE
    }
}

fun NotesFragment.addNoteItemMain(index: Int, noteItemMain: NoteItemMain) {
    Log.e("addNoteItemMain", "index=$index--size=${adapter.items.size}")
    // An insert is skipped when the index exceeds the size of either the adapter list or the
    // database list, and maxCount rises only when a row is actually added.
    if (index >= 0 && index <= adapter.items.size && index <= DataBaseManager.noteItems.size) {
        adapter.items.add(index, noteItemMain)
        adapter.notifyItemInserted(index)
        maxCount += 1
    }
}
