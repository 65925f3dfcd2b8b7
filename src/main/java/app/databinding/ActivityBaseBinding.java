/*
 * Binds the views of the activity_base layout to typed fields so callers reach them without their
 * own lookups. Either inflate overload inflates the layout and hands the root to bind, which looks
 * up nine child views by id in a fixed order and stops at the first one it cannot find. On success
 * it builds an instance holding the root and six of those views; otherwise it throws
 * NullPointerException naming the missing id. All fields are final, so an instance never changes
 * after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garrobex.focus.R;

/**
 * The private constructor means instances come only from inflate or bind, and so only after every
 * required id has resolved.
 */
public final class ActivityBaseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout bnContainer;

  public final ImageView menuAdd;

  public final ImageView menuDelete;

  public final ImageView menuDonate;

  public final TextView menuDone;

  public final Toolbar toolbar;

  private ActivityBaseBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
      LinearLayout bnContainer, ImageView menuAdd, ImageView menuDelete,
      ImageView menuDonate, TextView menuDone,
      FragmentContainerView navHostContainer, SearchView searchBox,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.bnContainer = bnContainer;
    this.menuAdd = menuAdd;
    this.menuDelete = menuDelete;
    this.menuDonate = menuDonate;
    this.menuDone = menuDone;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityBaseBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is inflated with no parent to
    // supply layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that, when a parent is given, it only supplies
    // layout params; the view is added to the parent below, and only when asked.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: an instance exists only when all nine ids resolve under rootView, and
   * rootView must be a RelativeLayout or the cast at the end throws ClassCastException.
   */
  public static ActivityBaseBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the missing view; a full pass returns from inside the block and never reaches the throw.
    missingId: {
      // appBarLayout is checked first, so a layout missing both it and toolbar reports
      // appBarLayout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bnContainer;
      LinearLayout bnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bnContainer == null) {
        break missingId;
      }

      id = R.id.menuAdd;
      ImageView menuAdd = ViewBindings.findChildViewById(rootView, id);
      if (menuAdd == null) {
        break missingId;
      }

      id = R.id.menuDelete;
      ImageView menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }

      id = R.id.menuDonate;
      ImageView menuDonate = ViewBindings.findChildViewById(rootView, id);
      if (menuDonate == null) {
        break missingId;
      }

      id = R.id.menuDone;
      TextView menuDone = ViewBindings.findChildViewById(rootView, id);
      if (menuDone == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.searchBox;
      SearchView searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBaseBinding((RelativeLayout) rootView, appBarLayout, bnContainer, menuAdd,
          menuDelete, menuDonate, menuDone, navHostContainer, searchBox, toolbar);
    }
    // getResourceName turns the int id back into its package:type/entry form, so a missing
    // menuDelete gives a name ending in id/menuDelete, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
