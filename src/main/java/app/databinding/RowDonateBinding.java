/*
 * Binds one row_donate item: an icon, a view stored as mileStone, a status image and two text
 * views under a RelativeLayout root. inflate creates the row, optionally adds it to parent, and
 * passes it to bind. bind finds each child by id in order and throws NullPointerException naming
 * the first absent id. Otherwise it builds a binding in which the root appears twice, as rootView
 * and as rootContainer.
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

public final class RowDonateBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final View mileStone;

  /**
   * Same object that getRoot returns; both references come from the single cast in bind.
   */
  public final RelativeLayout rootContainer;

  public final ImageView status;

  public final TextView summary;

  public final TextView title;

  private RowDonateBinding(RelativeLayout rootView, ImageView icon,
      View mileStone, RelativeLayout rootContainer, ImageView status,
      TextView summary, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.mileStone = mileStone;
    this.rootContainer = rootContainer;
    this.status = status;
    this.summary = summary;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowDonateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowDonateBinding bind(View rootView) {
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

      // The container is the root itself, so it is taken by cast, because findChildViewById
      // searches only beneath rootView. The cast comes after the icon and mileStone checks, so a
      // row missing icon reports that id before a wrong root type could throw ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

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

      return new RowDonateBinding(rootContainer, icon, mileStone, rootContainer, status,
          summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
