/*
 * Binds fragment_disallowed_notification, which has a RelativeLayout root. bind requires four
 * child ids: two segmented buttons, a segmented button group and a list. The binding keeps
 * references only to the group and the list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DisallowedNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedButtonGroup groupButton;

  @NonNull
  public final RecyclerView rvStatistic;

  /**
   * btnApps and btnPeople are checked by bind but not stored, so code using the binding reaches
   * those buttons only through the root.
   */
  private DisallowedNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedButton btnApps, @NonNull SegmentedButton btnPeople,
      @NonNull SegmentedButtonGroup groupButton, @NonNull RecyclerView rvStatistic) {
    this.rootView = rootView;
    this.groupButton = groupButton;
    this.rvStatistic = rvStatistic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisallowedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_disallowed_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisallowedNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order btnApps, btnPeople, groupButton, rvStatistic decides which id the exception
    // names when more than one is absent.
    missingId: {
      id = R.id.btnApps;
      SegmentedButton btnApps = ViewBindings.findChildViewById(rootView, id);
      if (btnApps == null) {
        break missingId;
      }

      id = R.id.btnPeople;
      SegmentedButton btnPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnPeople == null) {
        break missingId;
      }

      id = R.id.groupButton;
      // findChildViewById is generic, so the declared type on the left decides the cast. A view
      // with this id but a different class throws ClassCastException rather than returning null.
      SegmentedButtonGroup groupButton =
          ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.rvStatistic;
      RecyclerView rvStatistic = ViewBindings.findChildViewById(rootView, id);
      if (rvStatistic == null) {
        break missingId;
      }

      // Cast to RelativeLayout; any other root type throws ClassCastException.
      return new DisallowedNotificationBinding((RelativeLayout) rootView, btnApps, btnPeople,
          groupButton, rvStatistic);
    }
    // The resource name of the missing id makes the failure point to the exact child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
