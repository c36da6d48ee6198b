/*
 * Wraps the view tree inflated from R.layout.new_note_fragment and exposes each required child,
 * found by id, as a final field. Callers either use inflate, which inflates the layout and passes
 * its root to bind, or call bind on a root they already hold. bind looks up every child in a fixed
 * order and wraps each included sub-layout in its own binding object. It builds the instance only
 * after all lookups succeed. The first missing id ends the search with a NullPointerException that
 * names it. An instance keeps no other state and never reads the tree again after construction.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teldebex.noteai.R;
import com.teldebex.noteai.ui.newNote.editText.NoteEditText;

/**
 * Instances are immutable holders: every field is final and fixed at construction, so views added
 * or swapped in the tree afterwards are not reflected in these fields.
 */
public final class NewNoteFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout only after every child lookup
   * has passed, so a root of another class fails with ClassCastException rather than with a
   * missing-id message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgImage;

  @NonNull
  public final AppCompatButton btnAddMainTask;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnVoice;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final NoteEditText editTextNote;

  @NonNull
  public final AppCompatEditText editTextTitle;

  @NonNull
  public final RecyclerView listPhoto;

  @NonNull
  public final RecyclerView listView;

  /**
   * Unlike the plain view fields, this field and every other field typed as a ...Binding class
   * holds the binding built from an included sub-layout, so the children of that include are
   * reached through this object's own fields.
   */
  @NonNull
  public final MenuSwitchAiBinding popUpGpt;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final ScrollView scrollVIEW;

  @NonNull
  public final ViewSelectModelAiBinding switchAI;

  @NonNull
  public final ViewAiIncludeBinding viewAIInclude;

  @NonNull
  public final ViewAskAiNewNoteBinding viewAskAIInclude;

  @NonNull
  public final View viewBG;

  @NonNull
  public final View viewBelowEditTextNote;

  @NonNull
  public final ViewBottomNewNoteBinding viewBottom;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SummaryVoiceNoteBinding viewSimmerSummary;

  @NonNull
  public final AudioSummaryBinding viewSummary;

  @NonNull
  public final LinearLayout viewTranscript;

  @NonNull
  public final NoteYoutubeItemBinding youtubeItem;

  /**
   * Private, so bind is the only way to obtain an instance; bind passes the nested binding objects
   * here, not the raw include views it found.
   */
  private NewNoteFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bgImage,
      @NonNull AppCompatButton btnAddMainTask, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnMore, @NonNull ImageButton btnVoice,
      @NonNull ConstraintLayout contentContainer, @NonNull NoteEditText editTextNote,
      @NonNull AppCompatEditText editTextTitle, @NonNull RecyclerView listPhoto,
      @NonNull RecyclerView listView, @NonNull MenuSwitchAiBinding popUpGpt,
      @NonNull RecyclerView recyclerTags, @NonNull ScrollView scrollVIEW,
      @NonNull ViewSelectModelAiBinding switchAI, @NonNull ViewAiIncludeBinding viewAIInclude,
      @NonNull ViewAskAiNewNoteBinding viewAskAIInclude, @NonNull View viewBG,
      @NonNull View viewBelowEditTextNote, @NonNull ViewBottomNewNoteBinding viewBottom,
      @NonNull ConstraintLayout viewHeader, @NonNull View viewLine, @NonNull ViewPager2 viewPager,
      @NonNull SummaryVoiceNoteBinding viewSimmerSummary, @NonNull AudioSummaryBinding viewSummary,
      @NonNull LinearLayout viewTranscript, @NonNull NoteYoutubeItemBinding youtubeItem) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnAddMainTask = btnAddMainTask;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnVoice = btnVoice;
    this.contentContainer = contentContainer;
    this.editTextNote = editTextNote;
    this.editTextTitle = editTextTitle;
    this.listPhoto = listPhoto;
    this.listView = listView;
    this.popUpGpt = popUpGpt;
    this.recyclerTags = recyclerTags;
    this.scrollVIEW = scrollVIEW;
    this.switchAI = switchAI;
    this.viewAIInclude = viewAIInclude;
    this.viewAskAIInclude = viewAskAIInclude;
    this.viewBG = viewBG;
    this.viewBelowEditTextNote = viewBelowEditTextNote;
    this.viewBottom = viewBottom;
    this.viewHeader = viewHeader;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.viewSimmerSummary = viewSimmerSummary;
    this.viewSummary = viewSummary;
    this.viewTranscript = viewTranscript;
    this.youtubeItem = youtubeItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; use the three-argument form when the result will go into a known ViewGroup.
   */
  @NonNull
  public static NewNoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive the root's layout params
    // from parent while still returning the layout's own root, not parent, so bind always receives
    // the ConstraintLayout it expects.
    View root = inflater.inflate(R.layout.new_note_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a new_note_fragment hierarchy. ViewBindings.findChildViewById searches
   * below rootView but does not match rootView itself. The result type is inferred from each local
   * variable, so a view with the right id but another class fails with ClassCastException at that
   * assignment.
   */
  @NonNull
  public static NewNoteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this labeled block with id still holding the failed lookup, and control
    // falls through to the throw below it; the return inside the block is the only normal exit.
    // For example, if bgImage is found but btnAddMainTask is not, id holds R.id.btnAddMainTask and
    // none of the later lookups run.
    missingId: {
      id = R.id.bgImage;
      View bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btnAddMainTask;
      AppCompatButton btnAddMainTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMainTask == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageButton btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      // The resource id is content_container while the field is contentContainer, so field names
      // do not always match layout ids; search the XML by the id when tracing a view back to it.
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.editTextNote;
      NoteEditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      AppCompatEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.listPhoto;
      RecyclerView listPhoto = ViewBindings.findChildViewById(rootView, id);
      if (listPhoto == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.popUpGpt;
      View popUpGpt = ViewBindings.findChildViewById(rootView, id);
      if (popUpGpt == null) {
        break missingId;
      }
      // The include's root view is handed to MenuSwitchAiBinding.bind, and only the returned
      // binding is kept, not the raw View; the same pattern follows for switchAI, viewAIInclude,
      // viewAskAIInclude, viewBottom, viewSimmerSummary, viewSummary and youtubeItem.
      MenuSwitchAiBinding binding_popUpGpt = MenuSwitchAiBinding.bind(popUpGpt);

      id = R.id.recyclerTags;
      RecyclerView recyclerTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTags == null) {
        break missingId;
      }

      id = R.id.scrollVIEW;
      ScrollView scrollVIEW = ViewBindings.findChildViewById(rootView, id);
      if (scrollVIEW == null) {
        break missingId;
      }

      id = R.id.switchAI;
      View switchAI = ViewBindings.findChildViewById(rootView, id);
      if (switchAI == null) {
        break missingId;
      }
      ViewSelectModelAiBinding binding_switchAI = ViewSelectModelAiBinding.bind(switchAI);

      id = R.id.viewAIInclude;
      View viewAIInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewAIInclude == null) {
        break missingId;
      }
      ViewAiIncludeBinding binding_viewAIInclude = ViewAiIncludeBinding.bind(viewAIInclude);

      id = R.id.viewAskAIInclude;
      View viewAskAIInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewAskAIInclude == null) {
        break missingId;
      }
      ViewAskAiNewNoteBinding binding_viewAskAIInclude = ViewAskAiNewNoteBinding.bind(viewAskAIInclude);

      id = R.id.viewBG;
      View viewBG = ViewBindings.findChildViewById(rootView, id);
      if (viewBG == null) {
        break missingId;
      }

      id = R.id.viewBelowEditTextNote;
      View viewBelowEditTextNote = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowEditTextNote == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }
      ViewBottomNewNoteBinding binding_viewBottom = ViewBottomNewNoteBinding.bind(viewBottom);

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSimmerSummary;
      View viewSimmerSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSimmerSummary == null) {
        break missingId;
      }
      SummaryVoiceNoteBinding binding_viewSimmerSummary = SummaryVoiceNoteBinding.bind(viewSimmerSummary);

      id = R.id.viewSummary;
      View viewSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSummary == null) {
        break missingId;
      }
      AudioSummaryBinding binding_viewSummary = AudioSummaryBinding.bind(viewSummary);

      id = R.id.viewTranscript;
      LinearLayout viewTranscript = ViewBindings.findChildViewById(rootView, id);
      if (viewTranscript == null) {
        break missingId;
      }

      id = R.id.youtubeItem;
      View youtubeItem = ViewBindings.findChildViewById(rootView, id);
      if (youtubeItem == null) {
        break missingId;
      }
      NoteYoutubeItemBinding binding_youtubeItem = NoteYoutubeItemBinding.bind(youtubeItem);

      // Reached only when all 26 lookups succeeded, so every argument is non-null and the root
      // cast is the last step that can still fail.
      return new NewNoteFragmentBinding((ConstraintLayout) rootView, bgImage, btnAddMainTask,
          btnBack, btnMore, btnVoice, contentContainer, editTextNote, editTextTitle, listPhoto,
          listView, binding_popUpGpt, recyclerTags, scrollVIEW, binding_switchAI,
          binding_viewAIInclude, binding_viewAskAIInclude, viewBG, viewBelowEditTextNote,
          binding_viewBottom, viewHeader, viewLine, viewPager, binding_viewSimmerSummary,
          binding_viewSummary, viewTranscript, binding_youtubeItem);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout entry rather than at an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so no caller ever holds a binding with a null field,
    // which is what the @NonNull annotations on the fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
