/*
 * Gives typed access to the intro_item layout: four feature rows, an image, a LinearLayout named
 * viewPager0, and three included sub-layouts exposed as their own binding objects. Inflating
 * creates the layout and passes it to bind, which looks up each required child by id in a fixed
 * order. For every included layout, bind hands the found view to that layout's own bind method.
 * The nested bindings therefore wrap views already in this tree instead of inflating new ones. A
 * missing child makes bind throw instead of returning a partial result.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class IntroItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feature1;

  @NonNull
  public final LinearLayout feature2;

  @NonNull
  public final LinearLayout feature3;

  @NonNull
  public final LinearLayout feature4;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final ViewIntroOfferBinding viewOffer;

  @NonNull
  public final LinearLayout viewPager0;

  @NonNull
  public final IntroQuizBinding viewQuiz;

  @NonNull
  public final IntroVoiceBinding viewVoice;

  private IntroItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout feature1,
      @NonNull LinearLayout feature2, @NonNull LinearLayout feature3,
      @NonNull LinearLayout feature4, @NonNull ImageView introImage,
      @NonNull ViewIntroOfferBinding viewOffer, @NonNull LinearLayout viewPager0,
      @NonNull IntroQuizBinding viewQuiz, @NonNull IntroVoiceBinding viewVoice) {
    this.rootView = rootView;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.feature4 = feature4;
    this.introImage = introImage;
    this.viewOffer = viewOffer;
    this.viewPager0 = viewPager0;
    this.viewQuiz = viewQuiz;
    this.viewVoice = viewVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. The root is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.intro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, if feature1 to feature4 and intro_image all exist but viewOffer does not, the
    // exception names viewOffer.
    missingId: {
      id = R.id.feature1;
      LinearLayout feature1 = ViewBindings.findChildViewById(rootView, id);
      if (feature1 == null) {
        break missingId;
      }

      id = R.id.feature2;
      LinearLayout feature2 = ViewBindings.findChildViewById(rootView, id);
      if (feature2 == null) {
        break missingId;
      }

      id = R.id.feature3;
      LinearLayout feature3 = ViewBindings.findChildViewById(rootView, id);
      if (feature3 == null) {
        break missingId;
      }

      id = R.id.feature4;
      LinearLayout feature4 = ViewBindings.findChildViewById(rootView, id);
      if (feature4 == null) {
        break missingId;
      }

      id = R.id.intro_image;
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.viewOffer;
      // Typed as a plain View because it is not stored; it goes straight to
      // ViewIntroOfferBinding.bind, and only the binding it returns is kept.
      View viewOffer = ViewBindings.findChildViewById(rootView, id);
      if (viewOffer == null) {
        break missingId;
      }
      ViewIntroOfferBinding binding_viewOffer = ViewIntroOfferBinding.bind(viewOffer);

      id = R.id.viewPager0;
      LinearLayout viewPager0 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager0 == null) {
        break missingId;
      }

      id = R.id.viewQuiz;
      View viewQuiz = ViewBindings.findChildViewById(rootView, id);
      if (viewQuiz == null) {
        break missingId;
      }
      // IntroQuizBinding.bind casts the found view to LinearLayout, so the element with id
      // viewQuiz must be a LinearLayout or a ClassCastException follows.
      IntroQuizBinding binding_viewQuiz = IntroQuizBinding.bind(viewQuiz);

      id = R.id.viewVoice;
      View viewVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewVoice == null) {
        break missingId;
      }
      // The same holds for viewVoice: IntroVoiceBinding.bind needs it to be a LinearLayout.
      IntroVoiceBinding binding_viewVoice = IntroVoiceBinding.bind(viewVoice);

      // The cast needs intro_item's root to be a LinearLayout.
      return new IntroItemBinding((LinearLayout) rootView, feature1, feature2, feature3, feature4,
          introImage, binding_viewOffer, viewPager0, binding_viewQuiz, binding_viewVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
