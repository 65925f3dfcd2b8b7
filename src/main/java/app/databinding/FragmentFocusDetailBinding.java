/*
 * Gives typed access to the views of the focus-detail layout, so callers can reach its rows, lists
 * and switch without looking them up by id. inflate builds the view tree from
 * R.layout.fragment_focus_detail and passes the root to bind. bind checks that every required id
 * exists under that root, then calls the private constructor with each view it found. The binding
 * keeps the NestedScrollView root and some of those views as final fields, so each reference stays
 * fixed for the life of the object. bind can also wrap a tree inflated elsewhere, provided its
 * root is a NestedScrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.common.widget.view.SwitchButton;
import com.garrobex.focus.R;

/**
 * All fields are final and set once in the constructor. Once bind returns, every public field is
 * non-null, so callers need no null checks before using them.
 */
public final class FragmentFocusDetailBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind casts the given root to this type,
   * so a tree with a different root class fails at that cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout addAutomationLayout;

  @NonNull
  public final TextView appsLayout;

  @NonNull
  public final AppCompatButton btnDataUsage;

  @NonNull
  public final TextView conditionalSum;

  @NonNull
  public final LinearLayout dataUsageLayout;

  @NonNull
  public final LinearLayout focusEnableLayout;

  @NonNull
  public final SwitchButton focusEnableSwitch;

  @NonNull
  public final TextView noAllowedApp;

  @NonNull
  public final TextView noPeopleAllowed;

  @NonNull
  public final TextView peopleLayout;

  /**
   * The binding sets no adapter or layout manager on these three lists; whoever holds the binding
   * has to supply them.
   */
  @NonNull
  public final RecyclerView rvAllowedApps;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final RecyclerView rvUsingApps;

  @NonNull
  public final RelativeLayout scheduleLayout;

  @NonNull
  public final TextView scheduleStatus;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final TextView scheduleValue;

  /**
   * Receives every view that bind verified, in bind's lookup order. Only the root and the views
   * with public fields are assigned. addScheduleIcon, locationRequest, usingAppsIcon and the other
   * parameters without fields must still be present for bind to get this far.
   */
  private FragmentFocusDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout addAutomationLayout, @NonNull ImageView addScheduleIcon,
      @NonNull LinearLayout addScheduleLayout, @NonNull TextView appsLayout,
      @NonNull AppCompatButton btnDataUsage, @NonNull TextView btnDeleteOrSave,
      @NonNull TextView conditionalSum, @NonNull ImageView dataUsageIcon,
      @NonNull LinearLayout dataUsageLayout, @NonNull TextView dataUsageTitle,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout focusEnableLayout,
      @NonNull SwitchButton focusEnableSwitch, @NonNull ConstraintLayout locationRequest,
      @NonNull TextView noAllowedApp, @NonNull TextView noPeopleAllowed,
      @NonNull TextView peopleLayout, @NonNull RecyclerView rvAllowedApps,
      @NonNull RecyclerView rvPeople, @NonNull RecyclerView rvUsingApps,
      @NonNull ImageView scheduleIcon, @NonNull RelativeLayout scheduleLayout,
      @NonNull ImageView scheduleNext, @NonNull TextView scheduleStatus,
      @NonNull TextView scheduleTitle, @NonNull TextView scheduleValue,
      @NonNull ImageView usingAppsIcon) {
    this.rootView = rootView;
    this.addAutomationLayout = addAutomationLayout;
    this.appsLayout = appsLayout;
    this.btnDataUsage = btnDataUsage;
    this.conditionalSum = conditionalSum;
    this.dataUsageLayout = dataUsageLayout;
    this.focusEnableLayout = focusEnableLayout;
    this.focusEnableSwitch = focusEnableSwitch;
    this.noAllowedApp = noAllowedApp;
    this.noPeopleAllowed = noPeopleAllowed;
    this.peopleLayout = peopleLayout;
    this.rvAllowedApps = rvAllowedApps;
    this.rvPeople = rvPeople;
    this.rvUsingApps = rvUsingApps;
    this.scheduleLayout = scheduleLayout;
    this.scheduleStatus = scheduleStatus;
    this.scheduleTitle = scheduleTitle;
    this.scheduleValue = scheduleValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. The inflater then uses parent only to build
    // layout params for the root, and any attaching happens in the next step through addView.
    View root = inflater.inflate(R.layout.fragment_focus_detail, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it. When
    // attachToParent is false, the root stays detached and the caller adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws while the root is already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFocusDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id that
    // failed, for the error message after the block.
    missingId: {
      id = R.id.addAutomationLayout;
      // findChildViewById returns null when no view with this id is found under rootView rather
      // than throwing, and that null is what triggers each break.
      RelativeLayout addAutomationLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAutomationLayout == null) {
        break missingId;
      }

      id = R.id.addScheduleIcon;
      ImageView addScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (addScheduleIcon == null) {
        break missingId;
      }

      id = R.id.addScheduleLayout;
      LinearLayout addScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (addScheduleLayout == null) {
        break missingId;
      }

      id = R.id.appsLayout;
      TextView appsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appsLayout == null) {
        break missingId;
      }

      id = R.id.btnDataUsage;
      AppCompatButton btnDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (btnDataUsage == null) {
        break missingId;
      }

      id = R.id.btnDeleteOrSave;
      TextView btnDeleteOrSave = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteOrSave == null) {
        break missingId;
      }

      id = R.id.conditionalSum;
      TextView conditionalSum = ViewBindings.findChildViewById(rootView, id);
      if (conditionalSum == null) {
        break missingId;
      }

      id = R.id.dataUsageIcon;
      ImageView dataUsageIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageIcon == null) {
        break missingId;
      }

      id = R.id.dataUsageLayout;
      LinearLayout dataUsageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageLayout == null) {
        break missingId;
      }

      id = R.id.dataUsageTitle;
      TextView dataUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageTitle == null) {
        break missingId;
      }

      // The root itself is the scroll view, so it gets no lookup or null check. The cast throws
      // ClassCastException if the root is of another class, and no id is reported in that case.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.focusEnableLayout;
      LinearLayout focusEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusEnableLayout == null) {
        break missingId;
      }

      id = R.id.focusEnableSwitch;
      SwitchButton focusEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (focusEnableSwitch == null) {
        break missingId;
      }

      id = R.id.locationRequest;
      ConstraintLayout locationRequest = ViewBindings.findChildViewById(rootView, id);
      if (locationRequest == null) {
        break missingId;
      }

      id = R.id.noAllowedApp;
      TextView noAllowedApp = ViewBindings.findChildViewById(rootView, id);
      if (noAllowedApp == null) {
        break missingId;
      }

      id = R.id.noPeopleAllowed;
      TextView noPeopleAllowed = ViewBindings.findChildViewById(rootView, id);
      if (noPeopleAllowed == null) {
        break missingId;
      }

      id = R.id.peopleLayout;
      TextView peopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleLayout == null) {
        break missingId;
      }

      id = R.id.rvAllowedApps;
      RecyclerView rvAllowedApps = ViewBindings.findChildViewById(rootView, id);
      if (rvAllowedApps == null) {
        break missingId;
      }

      id = R.id.rvPeople;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = R.id.rvUsingApps;
      RecyclerView rvUsingApps = ViewBindings.findChildViewById(rootView, id);
      if (rvUsingApps == null) {
        break missingId;
      }

      id = R.id.scheduleIcon;
      ImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      RelativeLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.scheduleNext;
      ImageView scheduleNext = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNext == null) {
        break missingId;
      }

      id = R.id.scheduleStatus;
      TextView scheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStatus == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.scheduleValue;
      TextView scheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (scheduleValue == null) {
        break missingId;
      }

      id = R.id.usingAppsIcon;
      ImageView usingAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (usingAppsIcon == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. It is the same object as scrollView, so
      // both parameters receive one instance.
      return new FragmentFocusDetailBinding((NestedScrollView) rootView, addAutomationLayout,
          addScheduleIcon, addScheduleLayout, appsLayout, btnDataUsage, btnDeleteOrSave,
          conditionalSum, dataUsageIcon, dataUsageLayout, dataUsageTitle, scrollView,
          focusEnableLayout, focusEnableSwitch, locationRequest, noAllowedApp, noPeopleAllowed,
          peopleLayout, rvAllowedApps, rvPeople, rvUsingApps, scheduleIcon, scheduleLayout,
          scheduleNext, scheduleStatus, scheduleTitle, scheduleValue, usingAppsIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the missing view. It throws Resources.NotFoundException if the id has
    // no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Because a missing view throws rather than returning null, bind never yields a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
