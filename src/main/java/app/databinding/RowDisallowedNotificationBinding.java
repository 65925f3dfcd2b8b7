/*
 * Binds the disallowed-notification row, a RelativeLayout holding icon and next images plus
 * summary, time and title texts. inflate creates the tree and delegates to bind, which checks the
 * five children in order and then builds the binding; row and getRoot refer to the same root
 * object. Any absent child ends bind with a NullPointerException naming that child's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrobex.focus.R;

public final class RowDisallowedNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView next;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private RowDisallowedNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView next, @NonNull RelativeLayout row,
      @NonNull TextView summary, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.next = next;
    this.row = row;
    this.summary = summary;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDisallowedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params here. Attaching happens below so that bind always
    // receives the inflated row root rather than the parent.
    View root = inflater.inflate(R.layout.row_disallowed_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDisallowedNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: with icon and next present and summary absent, id is R.id.summary at the break, so
    // the message reports summary, and time and title are never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Casting the root rather than searching is needed because findChildViewById scans only the
      // root's descendants.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument here is non-null, matching the @NonNull fields.
      return new RowDisallowedNotificationBinding((RelativeLayout) rootView, icon, next, row,
          summary, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
