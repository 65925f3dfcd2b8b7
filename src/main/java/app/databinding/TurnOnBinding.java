/*
 * Binds the turn-on screen, whose root is a NestedScrollView, to typed fields for the caller-ID
 * and notification-access buttons and layouts, the turn-on layout and its SwitchButton. inflate
 * builds the tree and passes it to bind, which checks eleven child views in order, casts the root
 * and constructs the binding. Some views checked by bind, such as the accessibility title, the
 * icons and the usage-data-access layout, are passed to the constructor but not kept in fields.
 * They must still exist in the layout even though callers cannot reach them through this class.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.common.widget.view.SwitchButton;
import com.garrobex.focus.R;

public final class TurnOnBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCallerID;

  @NonNull
  public final AppCompatButton btnNotificationAccess;

  @NonNull
  public final LinearLayout callerIDLayout;

  @NonNull
  public final LinearLayout notificationAccessLayout;

  @NonNull
  public final LinearLayout turnOnLayout;

  @NonNull
  public final SwitchButton turnOnSwitch;

  /**
   * Of the thirteen arguments, only rootView and the six views assigned below are stored; the root
   * argument is the same object as rootView.
   */
  private TurnOnBinding(@NonNull NestedScrollView rootView, @NonNull TextView accessibilityTitle,
      @NonNull AppCompatButton btnCallerID, @NonNull AppCompatButton btnNotificationAccess,
      @NonNull LinearLayout callerIDLayout, @NonNull ImageView callerIDLayoutIcon,
      @NonNull TextView callerIDLayoutTitle, @NonNull NestedScrollView root,
      @NonNull ImageView notificationAccessIcon, @NonNull LinearLayout notificationAccessLayout,
      @NonNull LinearLayout turnOnLayout, @NonNull SwitchButton turnOnSwitch,
      @NonNull ConstraintLayout usageDataAccess) {
    this.rootView = rootView;
    this.btnCallerID = btnCallerID;
    this.btnNotificationAccess = btnNotificationAccess;
    this.callerIDLayout = callerIDLayout;
    this.notificationAccessLayout = notificationAccessLayout;
    this.turnOnLayout = turnOnLayout;
    this.turnOnSwitch = turnOnSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only to resolve layout params; a true attachToParent with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_turn_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnOnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each check overwrites id before searching, so on a break id names exactly the first absent
    // view. For example, if btnCallerID is missing, the nine later views are never searched and
    // the message names btnCallerID.
    missingId: {
      id = R.id.accessibilityTitle;
      TextView accessibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTitle == null) {
        break missingId;
      }

      id = R.id.btnCallerID;
      AppCompatButton btnCallerID = ViewBindings.findChildViewById(rootView, id);
      if (btnCallerID == null) {
        break missingId;
      }

      id = R.id.btnNotificationAccess;
      AppCompatButton btnNotificationAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationAccess == null) {
        break missingId;
      }

      id = R.id.callerIDLayout;
      LinearLayout callerIDLayout = ViewBindings.findChildViewById(rootView, id);
      if (callerIDLayout == null) {
        break missingId;
      }

      id = R.id.callerIDLayoutIcon;
      ImageView callerIDLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (callerIDLayoutIcon == null) {
        break missingId;
      }

      id = R.id.callerIDLayoutTitle;
      TextView callerIDLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (callerIDLayoutTitle == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById looks only below it. A root of
      // another type throws ClassCastException after six lookups have passed.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.notificationAccessIcon;
      ImageView notificationAccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationAccessIcon == null) {
        break missingId;
      }

      id = R.id.notificationAccessLayout;
      LinearLayout notificationAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationAccessLayout == null) {
        break missingId;
      }

      id = R.id.turnOnLayout;
      LinearLayout turnOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnOnLayout == null) {
        break missingId;
      }

      id = R.id.turnOnSwitch;
      // The SwitchButton lookup is generic, so a view with this id but of another type would fail
      // with ClassCastException at this assignment rather than break to the missing-view path.
      SwitchButton turnOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitch == null) {
        break missingId;
      }

      id = R.id.usageDataAccess;
      ConstraintLayout usageDataAccess = ViewBindings.findChildViewById(rootView, id);
      if (usageDataAccess == null) {
        break missingId;
      }

      return new TurnOnBinding((NestedScrollView) rootView, accessibilityTitle, btnCallerID,
          btnNotificationAccess, callerIDLayout, callerIDLayoutIcon, callerIDLayoutTitle, root,
          notificationAccessIcon, notificationAccessLayout, turnOnLayout, turnOnSwitch,
          usageDataAccess);
    }
    // The thrown NullPointerException carries the full resource name of the absent view, as
    // getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
