/*
 * Builds, pages and edits the note list shown in FolderNotesActivity's RecyclerView, using the
 * shared DataBaseManager.noteItems as its source. getFilteredNotes selects the notes for
 * currentFolderFilter, passes them through DataBaseManager.getAllNotes, and puts one "Pinned"
 * header before the first pinned note. getData shows the first 12 entries, and the scroll listener
 * calls loadMoreNote, which appends up to 8 more after a 500 ms delay. maxCount tracks how many
 * entries are in the adapter, so every insert and removal here adjusts it. setUpAdapter must run
 * first, because every other function uses adapter.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteHeaderItem
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.main.MainAdapter
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import com.teldebex.noteai.utils.compareDate

fun FolderNotesActivity.getFilteredNotes(): ArrayList<NoteItemMain> {
    Log.e("FolderNotesLog", "==== START getFilteredNotes ====")
    Log.e("FolderNotesLog", "currentFolderFilter = $currentFolderFilter")
    Log.e("FolderNotesLog", "DataBaseManager.noteItems.size = ${DataBaseManager.noteItems.size}")

    val baseNotes = DataBaseManager.noteItems
        .filterIsInstance<NoteListItem>()
        .filter { item ->
            val isMatch = when (currentFolderFilter) {
                "All Notes" -> true
                "Unfiled" -> item.folder == null || item.folder?._id.isNullOrEmpty()
                else -> item.folder?._id == currentFolderFilter
            }
            isMatch
        }

    Log.e("FolderNotesLog", "baseNotes.size (after filter) = ${baseNotes.size}")

    val absolutelySortedNotes = DataBaseManager.getAllNotes(baseNotes.map { it.convertToNoteDB() })
    Log.e("FolderNotesLog", "absolutelySortedNotes.size = ${absolutelySortedNotes.size}")

    val finalItems: ArrayList<NoteItemMain> = arrayListOf()
    var isPinnedAdded = false

    // Only one header is added, before the first note with pin == 1 in the order getAllNotes
    // returned. If no note is pinned, there is no header, and when there is one it counts toward
    // the list size.
    absolutelySortedNotes.forEach { noteDB ->
        if (noteDB.pin == 1 && !isPinnedAdded) {
            finalItems.add(NoteHeaderItem("Pinned"))
            isPinnedAdded = true
        }
        finalItems.add(noteDB.convertToNoteItem())
    }

    Log.e("FolderNotesLog", "finalItems.size = ${finalItems.size}")
    Log.e("FolderNotesLog", "==== END getFilteredNotes ====")

    return finalItems
}

fun FolderNotesActivity.dataIsEmpty() {
    // Runs the full filter again and acts only when the result is empty. A non-empty result leaves
    // the visibility of both views as it was.
    if (getFilteredNotes().size == 0) {
        if (adapter.items.isNotEmpty()) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        binding.listView.visibility = View.GONE
        binding.viewNoResult.visibility = View.VISIBLE
    }
}

fun FolderNotesActivity.setUpAdapter() {
    adapter = MainAdapter(this)
    binding.listView.layoutManager =
        WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    binding.listView.adapter = adapter
    scrollRecyclerView()
    getData()
}

fun FolderNotesActivity.getData() {
    var notes = getFilteredNotes()
    Log.e("TAG", "FolderNotes getData=notes=${notes.size}")
    if (notes.size == 0) {
        binding.viewNoResult.visibility = View.VISIBLE
        binding.listView.visibility = View.GONE
    } else {
        binding.viewNoResult.visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
    }
    // With 30 filtered entries, only the first 12 go to the adapter, and maxCount records how many
    // entries were handed over.
    if (notes.size > 12) {
        notes = getLimitedList(notes, 0, 12)
    }
    maxCount = notes.size
    adapter.setDataChange(notes)
}

fun FolderNotesActivity.scrollRecyclerView() {
    binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Fires only when the last adapter position is visible and no load is running. Posting
            // the call runs it after the current scroll callback returns.
            if (lastVisibleItem == totalItemCount - 1 && !isLoadMore) {
                binding.listView.post { loadMoreNote() }
            }
        }
    })
}

fun FolderNotesActivity.reloadLoadMore(isLoad: Boolean) {
    adapter.isLoadMore = isLoad
    // Notifies the position one past the last entry of items, so that row is bound again with the
    // new isLoadMore value.
    adapter.notifyItemChanged(adapter.items.size)
}

fun FolderNotesActivity.loadMoreNote() {
    Log.e("TAG", "FolderNotes countLoad=$countLoad")
    val notes = getFilteredNotes()
    // Trace with 30 entries and maxCount 12: 20 < 30 appends 8 and sets maxCount to 20. Next, 28 <
    // 30 sets it to 28. Then 36 is not below 30, so the other branch appends the last 2 and
    // maxCount reaches 30. After that only the loading row is cleared.
    if (!isLoadMore && maxCount < notes.size) {
        countLoad++
        if (!adapter.isLoadMore) {
            reloadLoadMore(true)
        }
        // The flag is set before the delay so scroll callbacks during the 500 ms start no second
        // load. It is cleared only inside the loadMoreData callbacks.
        isLoadMore = true
        Handler(Looper.getMainLooper()).postDelayed({
            // Skips the append if the activity is finishing or destroyed by the time the delay
            // ends.
            if (!isFinishing && !isDestroyed) {
                isLoadMore = true
                if (maxCount + 8 < notes.size) {
                    val limitDataNotes = getLimitedList(notes, maxCount, maxCount + 8)
                    adapter.loadMoreData(limitDataNotes) {
                        reloadLoadMore(false)
                        isLoadMore = false
                        maxCount += 8
                    }
                } else {
                    val limitDataNotes = getLimitedList(notes, maxCount, notes.size)
                    adapter.loadMoreData(limitDataNotes) {
                        reloadLoadMore(false)
                        isLoadMore = false
                        maxCount += (notes.size - maxCount)
                    }
                }
            }
        }, 500)
    } else if (adapter.isLoadMore) {
        reloadLoadMore(false)
    }
}

fun FolderNotesActivity.removeItemAtPosition(position: Int) {
    if (position < adapter.items.size && position >= 0) {
        val item = adapter.items[position]
        if (item is NoteListItem) {
            adapter.items.removeAt(position)
            adapter.notifyItemRemoved(position)
            // Keeps maxCount equal to the number of entries shown.
            maxCount--
            if (item.pin == 1) {
                // When the last pinned note goes, the "Pinned" header is removed as well, found by
                // a case-insensitive match on its date field. maxCount drops again because the
                // header was counted.
                val itemNotePins = adapter.items.filterIsInstance<NoteListItem>().filter { it.pin == 1 }
                if (itemNotePins.isEmpty()) {
                    val headerIndex = adapter.items.indexOfFirst { it is NoteHeaderItem && it.date.lowercase() == "pinned" }
                    if (headerIndex >= 0) {
                        adapter.items.removeAt(headerIndex)
                        adapter.notifyItemRemoved(headerIndex)
                        maxCount--
                    }
                }
            }
            dataIsEmpty()
        } else {
            reloadAllData()
        }
    } else {
        reloadAllData()
    }
}

/**
 * Clears both the adapter and the shared noteItems, then refills them after 500 ms, so the list is
 * empty during that delay.
 */
fun FolderNotesActivity.reloadAllData() {
    adapter.items.clear()
    adapter.notifyDataSetChanged()
    DataBaseManager.noteItems.clear()
    Handler(Looper.getMainLooper()).postDelayed({
        if (!isFinishing && !isDestroyed) {
            DataBaseManager.getArrayNote()
            getData()
            dataIsEmpty()
        }
    }, 500)
}

fun FolderNotesActivity.addAtItem(note: NoteListItem) {
    // With no header, the header goes to 0 and the note to 1. Otherwise the note is ranked among
    // the pinned notes by compareDate: a header at 0 and rank 1 give position 2.
    if (note.pin == 1) {
        val index = adapter.items.indexOfFirst { it is NoteHeaderItem && it.date.lowercase() == "pinned" }
        if (index == -1) {
            addNoteItemMain(0, NoteHeaderItem("Pinned"))
            addNoteItemMain(1, note)
        } else {
            val listings = (adapter.items as ArrayList<NoteItemMain>).filterIsInstance<NoteListItem>()
                .filter { it.pin == 1 && it.idNote != note.idNote } as ArrayList<NoteListItem>
            listings.add(note)
            compareDate(listings)
            val position = index + 1 + listings.indexOf(note)
            addNoteItemMain(position, note)
        }
    } else {
        val listings = (adapter.items as ArrayList<NoteItemMain>).filterIsInstance<NoteListItem>()
            .filter { it.pin != 1 && it.idNote != note.idNote } as ArrayList<NoteListItem>
        listings.add(note)
        compareDate(listings)
        val index = listings.indexOf(note)
        // The note's rank among unpinned notes is offset by the index of the first unpinned note:
        // index 4 and rank 3 give 7. With no unpinned notes, the note goes to the end.
        val indexNormal = (adapter.items as ArrayList<NoteItemMain>).indexOfFirst { it is NoteListItem && it.pin != 1 }
        if (indexNormal == -1) {
            addNoteItemMain(adapter.items.size, note)
        } else {
            addNoteItemMain(indexNormal + index, note)
        }
    }
    binding.viewNoResult.visibility = View.GONE
    binding.listView.visibility = View.VISIBLE
}

fun FolderNotesActivity.addNoteItemMain(index: Int, noteItemMain: NoteItemMain) {
    Log.e("addNoteItemMain", "FolderNotes index=$index--size=${adapter.items.size}")
    // Indexes outside 0..size are ignored, and maxCount rises only when an insert really happens.
    if (index >= 0 && index <= adapter.items.size) {
        adapter.items.add(index, noteItemMain)
        adapter.notifyItemInserted(index)
        maxCount++
    }
}
