/*
 * Binds the fragment_focus layout. bind finds nineteen children under a NestedScrollView root,
 * including a PieChart from the com.github.mikephil.charting library, and the binding exposes
 * fourteen of them as final fields. inflate builds the tree, optionally attaches it, and hands it
 * to bind. bind either returns a binding whose every field is non-null or throws, so a caller
 * never sees a partial binding. The other five children are only required to exist and are not
 * kept: three icons, a next arrow and a chart container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FocusBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final TextView aboutValue;

  @NonNull
  public final TextView callsValue;

  @NonNull
  public final TextView focusCategory;

  @NonNull
  public final LinearLayout incomingCallsLayout;

  @NonNull
  public final TextView noValue;

  @NonNull
  public final LinearLayout notificationLayout;

  /**
   * Chart view found by id; the binding only holds the reference and does no chart setup.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView rvFocus;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final ConstraintLayout statisticLayout;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final RelativeLayout turnOnLayout;

  @NonNull
  public final TextView turnOnStatus;

  /**
   * Twenty-one arguments arrive: the root, the nineteen looked-up children, and scrollView, which
   * is the root again. aboutIcon, pieChartContainer, settingsIcon, smartNext, turnOnIcon and
   * scrollView are dropped once the constructor returns.
   */
  private FocusBinding(@NonNull NestedScrollView rootView, @NonNull ImageView aboutIcon,
      @NonNull RelativeLayout aboutLayout, @NonNull TextView aboutValue, @NonNull TextView callsValue,
      @NonNull TextView focusCategory, @NonNull LinearLayout incomingCallsLayout,
      @NonNull TextView noValue, @NonNull LinearLayout notificationLayout, @NonNull PieChart pieChart,
      @NonNull RelativeLayout pieChartContainer, @NonNull RecyclerView rvFocus,
      @NonNull ImageView settingsIcon, @NonNull RelativeLayout settingsLayout,
      @NonNull ImageView smartNext, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout statisticLayout, @NonNull TextView totalTime,
      @NonNull ImageView turnOnIcon, @NonNull RelativeLayout turnOnLayout,
      @NonNull TextView turnOnStatus) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.aboutValue = aboutValue;
    this.callsValue = callsValue;
    this.focusCategory = focusCategory;
    this.incomingCallsLayout = incomingCallsLayout;
    this.noValue = noValue;
    this.notificationLayout = notificationLayout;
    this.pieChart = pieChart;
    this.rvFocus = rvFocus;
    this.settingsLayout = settingsLayout;
    this.statisticLayout = statisticLayout;
    this.totalTime = totalTime;
    this.turnOnLayout = turnOnLayout;
    this.turnOnStatus = turnOnStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break reaches the throw with the id of the first child in
    // this order that could not be found.
    missingId: {
      id = R.id.aboutIcon;
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.aboutLayout;
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.aboutValue;
      TextView aboutValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutValue == null) {
        break missingId;
      }

      id = R.id.callsValue;
      TextView callsValue = ViewBindings.findChildViewById(rootView, id);
      if (callsValue == null) {
        break missingId;
      }

      id = R.id.focusCategory;
      TextView focusCategory = ViewBindings.findChildViewById(rootView, id);
      if (focusCategory == null) {
        break missingId;
      }

      id = R.id.incomingCallsLayout;
      LinearLayout incomingCallsLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (incomingCallsLayout == null) {
        break missingId;
      }

      id = R.id.noValue;
      TextView noValue = ViewBindings.findChildViewById(rootView, id);
      if (noValue == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // The generic lookup casts to PieChart, so a view of another class with this id throws
      // ClassCastException instead of breaking.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pieChartContainer;
      RelativeLayout pieChartContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (pieChartContainer == null) {
        break missingId;
      }

      id = R.id.rvFocus;
      RecyclerView rvFocus = ViewBindings.findChildViewById(rootView, id);
      if (rvFocus == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      RelativeLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.smartNext;
      ImageView smartNext = ViewBindings.findChildViewById(rootView, id);
      if (smartNext == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups, without touching id. If the root is not
      // a NestedScrollView, a miss among the first fourteen lookups still yields the missing-id
      // exception. Once those fourteen pass, however, this cast throws ClassCastException before
      // statisticLayout and later ids are checked. For example, a LinearLayout root with
      // turnOnStatus missing ends in ClassCastException, not a missing-id message.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // After the cast, a break can only report one of the last five ids.
      id = R.id.statisticLayout;
      ConstraintLayout statisticLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.turnOnIcon;
      ImageView turnOnIcon = ViewBindings.findChildViewById(rootView, id);
      if (turnOnIcon == null) {
        break missingId;
      }

      id = R.id.turnOnLayout;
      RelativeLayout turnOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnOnLayout == null) {
        break missingId;
      }

      id = R.id.turnOnStatus;
      TextView turnOnStatus = ViewBindings.findChildViewById(rootView, id);
      if (turnOnStatus == null) {
        break missingId;
      }

      // scrollView is passed both as the root and again as its own argument; the two are the same
      // object.
      return new FocusBinding(scrollView, aboutIcon, aboutLayout, aboutValue,
          callsValue, focusCategory, incomingCallsLayout, noValue, notificationLayout, pieChart,
          pieChartContainer, rvFocus, settingsIcon, settingsLayout, smartNext, scrollView,
          statisticLayout, totalTime, turnOnIcon, turnOnLayout, turnOnStatus);
    }
    // The resource name of the failed id is added to the message, so the exception points at the
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
