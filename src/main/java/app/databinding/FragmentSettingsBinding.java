/*
 * Gives typed access to the settings layout, a NestedScrollView holding rows such as language,
 * theme, share, privacy, reset and feedback. inflate creates the tree from
 * R.layout.fragment_settings and passes the root to bind. bind requires fourteen child ids and
 * then builds the binding through the private constructor. Only the row containers and themeValue
 * become public fields. languageNext, languageValue and themeNext must exist for bind to succeed,
 * but no field keeps them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrobex.focus.R;

/**
 * Fields are final and assigned once. After bind returns, every public field refers to a view in
 * the bound tree.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout clearStatisticLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final LinearLayout pageLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout problemLayout;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout themeLayout;

  /**
   * The only text view with a field. languageValue is looked up but not stored, so language text
   * cannot be set through this binding.
   */
  @NonNull
  public final TextView themeValue;

  /**
   * Receives sixteen arguments in bind's lookup order, of which only the root and the eleven
   * public views are assigned. Several LinearLayout parameters sit next to each other, so their
   * order must match bind's call.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout clearStatisticLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout languageLayout, @NonNull ImageView languageNext,
      @NonNull TextView languageValue, @NonNull LinearLayout pageLayout,
      @NonNull LinearLayout privacyLayout, @NonNull LinearLayout problemLayout,
      @NonNull LinearLayout resetLayout, @NonNull LinearLayout reviewLayout,
      @NonNull LinearLayout shareLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout themeLayout, @NonNull ImageView themeNext,
      @NonNull TextView themeValue) {
    this.rootView = rootView;
    this.clearStatisticLayout = clearStatisticLayout;
    this.feedbackLayout = feedbackLayout;
    this.languageLayout = languageLayout;
    this.pageLayout = pageLayout;
    this.privacyLayout = privacyLayout;
    this.problemLayout = problemLayout;
    this.resetLayout = resetLayout;
    this.reviewLayout = reviewLayout;
    this.shareLayout = shareLayout;
    this.themeLayout = themeLayout;
    this.themeValue = themeValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent only supplies layout params.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is declared outside the block so that, after a break, it still holds the id that failed,
    // for the message below.
    missingId: {
      id = R.id.clearStatisticLayout;
      LinearLayout clearStatisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearStatisticLayout == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.languageNext;
      ImageView languageNext = ViewBindings.findChildViewById(rootView, id);
      if (languageNext == null) {
        break missingId;
      }

      id = R.id.languageValue;
      TextView languageValue = ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      id = R.id.pageLayout;
      LinearLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.problemLayout;
      LinearLayout problemLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemLayout == null) {
        break missingId;
      }

      id = R.id.resetLayout;
      LinearLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The root is the scroll view itself, so it gets no lookup. A root of another class throws
      // ClassCastException at this cast, after the eleven checks above have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.themeLayout;
      LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.themeNext;
      ImageView themeNext = ViewBindings.findChildViewById(rootView, id);
      if (themeNext == null) {
        break missingId;
      }

      id = R.id.themeValue;
      TextView themeValue = ViewBindings.findChildViewById(rootView, id);
      if (themeValue == null) {
        break missingId;
      }

      // rootView and scrollView are the same object, passed twice. Only rootView is kept by the
      // constructor.
      return new FragmentSettingsBinding((NestedScrollView) rootView, clearStatisticLayout,
          feedbackLayout, languageLayout, languageNext, languageValue, pageLayout, privacyLayout,
          problemLayout, resetLayout, reviewLayout, shareLayout, scrollView, themeLayout, themeNext,
          themeValue);
    }
    // Reached only through a break. For example, with themeNext absent but every earlier id
    // present, id equals R.id.themeNext here, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
