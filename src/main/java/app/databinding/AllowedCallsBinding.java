/*
 * Turns the fragment_allowed_calls layout into a holder of typed references to its eleven required
 * child views. inflate builds the view tree and hands it to bind. bind looks up every child by id
 * and either returns a fully populated binding or throws, so a caller never holds a binding with a
 * missing view. All references are final and set once in the private constructor, so a binding can
 * only be obtained through inflate or bind.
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

import com.mobile.common.widget.view.SwitchButton;
import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AllowedCallsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); it is the same view bind received, narrowed
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allContactsCheck;

  @NonNull
  public final LinearLayout allContactsLayout;

  @NonNull
  public final TextView allowCallSum;

  @NonNull
  public final ImageView everyoneCheck;

  @NonNull
  public final LinearLayout everyoneLayout;

  @NonNull
  public final ImageView favoriteCheck;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final ImageView noOneCheck;

  @NonNull
  public final LinearLayout noOneLayout;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final SwitchButton repeatSwitch;

  private AllowedCallsBinding(@NonNull LinearLayout rootView, @NonNull ImageView allContactsCheck,
      @NonNull LinearLayout allContactsLayout, @NonNull TextView allowCallSum,
      @NonNull ImageView everyoneCheck, @NonNull LinearLayout everyoneLayout,
      @NonNull ImageView favoriteCheck, @NonNull LinearLayout favoriteLayout,
      @NonNull ImageView noOneCheck, @NonNull LinearLayout noOneLayout,
      @NonNull LinearLayout repeatLayout, @NonNull SwitchButton repeatSwitch) {
    this.rootView = rootView;
    this.allContactsCheck = allContactsCheck;
    this.allContactsLayout = allContactsLayout;
    this.allowCallSum = allowCallSum;
    this.everyoneCheck = everyoneCheck;
    this.everyoneLayout = everyoneLayout;
    this.favoriteCheck = favoriteCheck;
    this.favoriteLayout = favoriteLayout;
    this.noOneCheck = noOneCheck;
    this.noOneLayout = noOneLayout;
    this.repeatLayout = repeatLayout;
    this.repeatSwitch = repeatSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowedCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters for that
    // parent type. Attachment is always left false here and done by the addView below, so the
    // detached root can go to bind either way.
    View root = inflater.inflate(R.layout.fragment_allowed_calls, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowedCallsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below while id still holds the
    // resource id just searched, so the message names the first missing view in lookup order. For
    // example, if favoriteCheck and repeatSwitch are both absent, the break happens at
    // favoriteCheck and repeatSwitch is never searched.
    missingId: {
      id = R.id.allContactsCheck;
      // findChildViewById looks below rootView and yields null when nothing has this id; that null
      // is the only failure signal checked here.
      ImageView allContactsCheck = ViewBindings.findChildViewById(rootView, id);
      if (allContactsCheck == null) {
        break missingId;
      }

      id = R.id.allContactsLayout;
      LinearLayout allContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allContactsLayout == null) {
        break missingId;
      }

      id = R.id.allowCallSum;
      TextView allowCallSum = ViewBindings.findChildViewById(rootView, id);
      if (allowCallSum == null) {
        break missingId;
      }

      id = R.id.everyoneCheck;
      ImageView everyoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (everyoneCheck == null) {
        break missingId;
      }

      id = R.id.everyoneLayout;
      LinearLayout everyoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (everyoneLayout == null) {
        break missingId;
      }

      id = R.id.favoriteCheck;
      ImageView favoriteCheck = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCheck == null) {
        break missingId;
      }

      id = R.id.favoriteLayout;
      LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.noOneCheck;
      ImageView noOneCheck = ViewBindings.findChildViewById(rootView, id);
      if (noOneCheck == null) {
        break missingId;
      }

      id = R.id.noOneLayout;
      LinearLayout noOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (noOneLayout == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      LinearLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.repeatSwitch;
      SwitchButton repeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (repeatSwitch == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new AllowedCallsBinding((LinearLayout) rootView, allContactsCheck, allContactsLayout,
          allowCallSum, everyoneCheck, everyoneLayout, favoriteCheck, favoriteLayout, noOneCheck,
          noOneLayout, repeatLayout, repeatSwitch);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The
    // failure is thrown as a NullPointerException rather than returned as null, so bind never
    // yields a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
