/*
 * Builds or binds the choose-apps layout and checks that both required children are present before
 * handing back a binding. bind returns a binding only when every lookup succeeds and throws
 * otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_choose_apps with a LinearLayout root. Its fields are rvChooseApps and search.
 */
public final class ChooseAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChooseApps;

  @NonNull
  public final SearchView search;

  private ChooseAppsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvChooseApps,
      @NonNull SearchView search) {
    this.rootView = rootView;
    this.rvChooseApps = rvChooseApps;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent, but attachment happens only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAppsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, rvChooseApps and then search. If both are missing, the exception names
    // rvChooseApps.
    missingId: {
      id = R.id.rvChooseApps;
      RecyclerView rvChooseApps = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseApps == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new ChooseAppsBinding((LinearLayout) rootView, rvChooseApps, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
