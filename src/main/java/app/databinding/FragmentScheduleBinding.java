/*
 * Gives typed access to the schedule layout: a switch, a from row and a to row with their value
 * texts, and seven day ToggleButtons. inflate creates the tree from R.layout.fragment_schedule and
 * passes its root to bind. bind requires each id under the LinearLayout root before building the
 * binding through the private constructor. Every view that bind finds is stored as a public final
 * field, so no checked view is left without a reference.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.common.widget.view.SwitchButton;
import com.garrobex.focus.R;

/**
 * Several field names differ from their layout ids: the day toggles are found under fri, mon, sat,
 * sun, thu, tue and wed. A search of the layout for a toggle must therefore use the id, not the
 * field name.
 */
public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton fridayToggle;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final TextView fromValue;

  @NonNull
  public final ToggleButton mondayToggle;

  @NonNull
  public final ToggleButton saturdayToggle;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final SwitchButton scheduleSwitch;

  @NonNull
  public final TextView scheduleValue;

  @NonNull
  public final ToggleButton sundayToggle;

  @NonNull
  public final ToggleButton thursdayToggle;

  @NonNull
  public final LinearLayout toLayout;

  @NonNull
  public final TextView toValue;

  @NonNull
  public final ToggleButton tuesdayToggle;

  @NonNull
  public final ToggleButton wednesdayToggle;

  /**
   * The constructor keeps all fourteen views plus the root. Parameters are positional and seven
   * share the ToggleButton type, so swapping two of them in bind's call would attach a toggle to
   * the wrong day field without a compile error.
   */
  private FragmentScheduleBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton fridayToggle,
      @NonNull LinearLayout fromLayout, @NonNull TextView fromValue,
      @NonNull ToggleButton mondayToggle, @NonNull ToggleButton saturdayToggle,
      @NonNull LinearLayout scheduleLayout, @NonNull SwitchButton scheduleSwitch,
      @NonNull TextView scheduleValue, @NonNull ToggleButton sundayToggle,
      @NonNull ToggleButton thursdayToggle, @NonNull LinearLayout toLayout,
      @NonNull TextView toValue, @NonNull ToggleButton tuesdayToggle,
      @NonNull ToggleButton wednesdayToggle) {
    this.rootView = rootView;
    this.fridayToggle = fridayToggle;
    this.fromLayout = fromLayout;
    this.fromValue = fromValue;
    this.mondayToggle = mondayToggle;
    this.saturdayToggle = saturdayToggle;
    this.scheduleLayout = scheduleLayout;
    this.scheduleSwitch = scheduleSwitch;
    this.scheduleValue = scheduleValue;
    this.sundayToggle = sundayToggle;
    this.thursdayToggle = thursdayToggle;
    this.toLayout = toLayout;
    this.toValue = toValue;
    this.tuesdayToggle = tuesdayToggle;
    this.wednesdayToggle = wednesdayToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent only supplies layout params for the
    // root. Attaching is done separately in the next step.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it. If bind
    // then throws, the root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id lives outside the labeled block so that, after a break, it still names the view that
    // failed.
    missingId: {
      // Lookups follow the ids in alphabetical order (fri, fromLayout, fromValue, mon, and so on),
      // not weekday order. So if mon and tue are both absent, the error names mon.
      id = R.id.fri;
      ToggleButton fridayToggle = ViewBindings.findChildViewById(rootView, id);
      if (fridayToggle == null) {
        break missingId;
      }

      id = R.id.fromLayout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.fromValue;
      TextView fromValue = ViewBindings.findChildViewById(rootView, id);
      if (fromValue == null) {
        break missingId;
      }

      id = R.id.mon;
      ToggleButton mondayToggle = ViewBindings.findChildViewById(rootView, id);
      if (mondayToggle == null) {
        break missingId;
      }

      id = R.id.sat;
      ToggleButton saturdayToggle = ViewBindings.findChildViewById(rootView, id);
      if (saturdayToggle == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.scheduleSwitch;
      SwitchButton scheduleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSwitch == null) {
        break missingId;
      }

      id = R.id.scheduleValue;
      TextView scheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (scheduleValue == null) {
        break missingId;
      }

      id = R.id.sun;
      ToggleButton sundayToggle = ViewBindings.findChildViewById(rootView, id);
      if (sundayToggle == null) {
        break missingId;
      }

      id = R.id.thu;
      ToggleButton thursdayToggle = ViewBindings.findChildViewById(rootView, id);
      if (thursdayToggle == null) {
        break missingId;
      }

      id = R.id.toLayout;
      LinearLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.toValue;
      TextView toValue = ViewBindings.findChildViewById(rootView, id);
      if (toValue == null) {
        break missingId;
      }

      id = R.id.tue;
      ToggleButton tuesdayToggle = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayToggle == null) {
        break missingId;
      }

      id = R.id.wed;
      ToggleButton wednesdayToggle = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayToggle == null) {
        break missingId;
      }

      // This is the only cast of the root. If rootView is not a LinearLayout, it throws
      // ClassCastException only after every child check has passed.
      return new FragmentScheduleBinding((LinearLayout) rootView, fridayToggle, fromLayout,
          fromValue, mondayToggle, saturdayToggle, scheduleLayout, scheduleSwitch, scheduleValue,
          sundayToggle, thursdayToggle, toLayout, toValue, tuesdayToggle, wednesdayToggle);
    }
    // Reached only through a break, with id set to the first absent view. getResourceName converts
    // that id to its resource name and throws Resources.NotFoundException if the resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
