/*
 * Binds one row_focus item: an icon, a view stored as mileStone, and title and summary text under
 * a RelativeLayout root. inflate builds the row and delegates to bind, which checks four child ids
 * in order and throws NullPointerException naming the first one absent. On success the root is
 * stored both as rootView and as rootContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrobex.focus.R;

public final class RowFocusBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final View mileStone;

  public final RelativeLayout rootContainer;

  public final TextView summary;

  public final TextView title;

  private RowFocusBinding(RelativeLayout rootView, ImageView icon,
      View mileStone, RelativeLayout rootContainer, TextView summary,
      TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.mileStone = mileStone;
    this.rootContainer = rootContainer;
    this.summary = summary;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowFocusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is icon, mileStone, summary, title, with the root cast between mileStone and summary, so
   * a root that is not a RelativeLayout throws ClassCastException only when icon and mileStone are
   * both present.
   */
  public static RowFocusBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mileStone;
      View mileStone = ViewBindings.findChildViewById(rootView, id);
      if (mileStone == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the container is taken from rootView
      // directly rather than by id.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowFocusBinding(rootContainer, icon, mileStone, rootContainer, summary,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
