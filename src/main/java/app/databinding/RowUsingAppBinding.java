/*
 * Binds a row_using_app item: an icon, a smartNext image, and smartStatus, summary and title text
 * under a RelativeLayout root. inflate builds the row and calls bind, which casts the root right
 * after the icon check and then looks up the remaining ids in order. The first missing id produces
 * a NullPointerException carrying its resource name; otherwise the root is stored both as rootView
 * and as rowLayout.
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

public final class RowUsingAppBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  /**
   * Same object that getRoot returns: the cast root, not a child looked up by id.
   */
  public final RelativeLayout rowLayout;

  public final ImageView smartNext;

  public final TextView smartStatus;

  public final TextView summary;

  public final TextView title;

  private RowUsingAppBinding(RelativeLayout rootView, ImageView icon,
      RelativeLayout rowLayout, ImageView smartNext,
      TextView smartStatus, TextView summary, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.rowLayout = rowLayout;
    this.smartNext = smartNext;
    this.smartStatus = smartStatus;
    this.summary = summary;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowUsingAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_using_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowUsingAppBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      RelativeLayout rowLayout = (RelativeLayout) rootView;

      id = R.id.smartNext;
      ImageView smartNext = ViewBindings.findChildViewById(rootView, id);
      if (smartNext == null) {
        break missingId;
      }

      id = R.id.smartStatus;
      TextView smartStatus = ViewBindings.findChildViewById(rootView, id);
      if (smartStatus == null) {
        break missingId;
      }

      // The summary field is filled from the view with id sumary, so the layout must declare that
      // exact id; a view with id summary does not satisfy this lookup, and bind would then report
      // sumary as missing.
      id = R.id.sumary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowUsingAppBinding(rowLayout, icon, rowLayout, smartNext,
          smartStatus, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
