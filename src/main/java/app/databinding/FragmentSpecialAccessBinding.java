/*
 * Gives typed access to the special-access layout, a NestedScrollView of rows with ids such as
 * notificationAccess, displayOnTop and usageDataAccess. inflate builds the tree from
 * R.layout.fragment_special_access and passes it to bind. bind requires twelve child ids before
 * calling the private constructor. The ten LinearLayout rows become public fields. The two
 * ImageViews, languageNext and themeNext, must be present but are not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrobex.focus.R;

/**
 * Every field is final and set once. After bind succeeds, all ten row fields are non-null.
 */
public final class FragmentSpecialAccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout allFilesAccess;

  @NonNull
  public final LinearLayout allowUseData;

  @NonNull
  public final LinearLayout changeSystemSettings;

  @NonNull
  public final LinearLayout displayOnTop;

  @NonNull
  public final LinearLayout donotDisturb;

  @NonNull
  public final LinearLayout installUnknownApps;

  @NonNull
  public final LinearLayout notificationAccess;

  @NonNull
  public final LinearLayout optimizeBatterUsage;

  @NonNull
  public final LinearLayout pictureInPicture;

  @NonNull
  public final LinearLayout usageDataAccess;

  /**
   * Ten LinearLayout parameters sit close together. Order must match the call in bind, or a row
   * binds to the wrong field without a compile error.
   */
  private FragmentSpecialAccessBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout allFilesAccess, @NonNull LinearLayout allowUseData,
      @NonNull LinearLayout changeSystemSettings, @NonNull LinearLayout displayOnTop,
      @NonNull LinearLayout donotDisturb, @NonNull LinearLayout installUnknownApps,
      @NonNull ImageView languageNext, @NonNull LinearLayout notificationAccess,
      @NonNull LinearLayout optimizeBatterUsage, @NonNull LinearLayout pictureInPicture,
      @NonNull NestedScrollView scrollView, @NonNull ImageView themeNext,
      @NonNull LinearLayout usageDataAccess) {
    // Each row maps to the field with the same name. rootView and scrollView arrive as the same
    // object, and only rootView is kept.
    this.rootView = rootView;
    this.allFilesAccess = allFilesAccess;
    this.allowUseData = allowUseData;
    this.changeSystemSettings = changeSystemSettings;
    this.displayOnTop = displayOnTop;
    this.donotDisturb = donotDisturb;
    this.installUnknownApps = installUnknownApps;
    this.notificationAccess = notificationAccess;
    this.optimizeBatterUsage = optimizeBatterUsage;
    this.pictureInPicture = pictureInPicture;
    this.usageDataAccess = usageDataAccess;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView on every call, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSpecialAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false, so parent only provides layout params for the
    // root. Attaching is done just after.
    View root = inflater.inflate(R.layout.fragment_special_access, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialAccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id stays in scope after the block so that the message below can name the first absent view.
    missingId: {
      id = R.id.allFilesAccess;
      LinearLayout allFilesAccess = ViewBindings.findChildViewById(rootView, id);
      if (allFilesAccess == null) {
        break missingId;
      }

      id = R.id.allowUseData;
      LinearLayout allowUseData = ViewBindings.findChildViewById(rootView, id);
      if (allowUseData == null) {
        break missingId;
      }

      id = R.id.changeSystemSettings;
      LinearLayout changeSystemSettings = ViewBindings.findChildViewById(rootView, id);
      if (changeSystemSettings == null) {
        break missingId;
      }

      id = R.id.displayOnTop;
      LinearLayout displayOnTop = ViewBindings.findChildViewById(rootView, id);
      if (displayOnTop == null) {
        break missingId;
      }

      id = R.id.donotDisturb;
      LinearLayout donotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (donotDisturb == null) {
        break missingId;
      }

      id = R.id.installUnknownApps;
      LinearLayout installUnknownApps = ViewBindings.findChildViewById(rootView, id);
      if (installUnknownApps == null) {
        break missingId;
      }

      // languageNext and themeNext, ids that the settings binding also requires, must exist in
      // this layout too. Otherwise bind throws, naming whichever of them is first absent.
      id = R.id.languageNext;
      ImageView languageNext = ViewBindings.findChildViewById(rootView, id);
      if (languageNext == null) {
        break missingId;
      }

      id = R.id.notificationAccess;
      LinearLayout notificationAccess = ViewBindings.findChildViewById(rootView, id);
      if (notificationAccess == null) {
        break missingId;
      }

      id = R.id.optimizeBatterUsage;
      LinearLayout optimizeBatterUsage = ViewBindings.findChildViewById(rootView, id);
      if (optimizeBatterUsage == null) {
        break missingId;
      }

      id = R.id.pictureInPicture;
      LinearLayout pictureInPicture = ViewBindings.findChildViewById(rootView, id);
      if (pictureInPicture == null) {
        break missingId;
      }

      // The root itself serves as the scroll view, so no lookup is done. A root of another class
      // throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.themeNext;
      ImageView themeNext = ViewBindings.findChildViewById(rootView, id);
      if (themeNext == null) {
        break missingId;
      }

      id = R.id.usageDataAccess;
      LinearLayout usageDataAccess = ViewBindings.findChildViewById(rootView, id);
      if (usageDataAccess == null) {
        break missingId;
      }

      // The argument order must line up with the constructor's ten LinearLayout parameters one for
      // one. Both rootView and scrollView pass the same root.
      return new FragmentSpecialAccessBinding((NestedScrollView) rootView, allFilesAccess,
          allowUseData, changeSystemSettings, displayOnTop, donotDisturb, installUnknownApps,
          languageNext, notificationAccess, optimizeBatterUsage, pictureInPicture, scrollView,
          themeNext, usageDataAccess);
    }
    // Reached only through a break. For example, if only allowUseData is missing, id still equals
    // R.id.allowUseData, and getResourceName resolves it to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
