/*
 * Binds a row_mode_selection row: a LinearLayout root holding an icon, a RelativeLayout stored as
 * rowModeSelection, and a title. inflate creates the row and passes it to bind, which looks up the
 * three ids in order. bind then builds the binding, or throws NullPointerException with the name
 * of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrobex.focus.R;

public final class RowModeSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView rowIcon;

  /**
   * A child found by id, not the root; getRoot returns the enclosing LinearLayout instead.
   */
  public final RelativeLayout rowModeSelection;

  public final TextView rowTitle;

  private RowModeSelectionBinding(LinearLayout rootView, ImageView rowIcon,
      RelativeLayout rowModeSelection, TextView rowTitle) {
    this.rootView = rootView;
    this.rowIcon = rowIcon;
    this.rowModeSelection = rowModeSelection;
    this.rowTitle = rowTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowModeSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_mode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rowModeSelection exists but rowIcon does not, the exception names rowIcon, because the icon
   * is checked first.
   */
  public static RowModeSelectionBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rowIcon;
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.rowModeSelection;
      RelativeLayout rowModeSelection = ViewBindings.findChildViewById(rootView, id);
      if (rowModeSelection == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new RowModeSelectionBinding((LinearLayout) rootView, rowIcon, rowModeSelection,
          rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
