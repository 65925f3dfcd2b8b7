/*
 * Exposes four child views of the fragment_allowed_apps layout, a plain divider View, a text view,
 * a RecyclerView and an AppCompatTextView, under a LinearLayout root. inflate creates the view
 * tree and hands it to bind. bind looks the ids up in field order and fails fast with a
 * NullPointerException naming the first id not present; otherwise it constructs the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrobex.focus.R;

public final class FragmentAllowedAppsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  public final View divider;

  public final TextView removeAllAllow;

  public final RecyclerView rvAllowedApps;

  public final AppCompatTextView tvAddApp;

  private FragmentAllowedAppsBinding(LinearLayout rootView, View divider,
      TextView removeAllAllow, RecyclerView rvAllowedApps,
      AppCompatTextView tvAddApp) {
    this.rootView = rootView;
    this.divider = divider;
    this.removeAllAllow = removeAllAllow;
    this.rvAllowedApps = rvAllowedApps;
    this.tvAddApp = tvAddApp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAllowedAppsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_allowed_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation itself, so it can wrap a tree inflated elsewhere from the same layout, as
   * long as the root is a LinearLayout and all four ids are present beneath it.
   */
  public static FragmentAllowedAppsBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.removeAllAllow;
      TextView removeAllAllow = ViewBindings.findChildViewById(rootView, id);
      if (removeAllAllow == null) {
        break missingId;
      }

      id = R.id.rvAllowedApps;
      RecyclerView rvAllowedApps = ViewBindings.findChildViewById(rootView, id);
      if (rvAllowedApps == null) {
        break missingId;
      }

      id = R.id.tvAddApp;
      AppCompatTextView tvAddApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAddApp == null) {
        break missingId;
      }

      return new FragmentAllowedAppsBinding((LinearLayout) rootView, divider, removeAllAllow,
          rvAllowedApps, tvAddApp);
    }
    // Reached only after a break, so id here is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
