/*
 * Wraps the fragment_allowed layout, whose RelativeLayout root holds two SegmentedButton views, a
 * SegmentedButtonGroup and a ViewPager2. inflate builds the tree and calls bind, which resolves
 * the four ids in order. bind returns a binding only if every id is found; the first missing id
 * ends the search and is reported through a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.garrobex.focus.R;

public final class FragmentAllowedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SegmentedButton btnApps;

  public final SegmentedButton btnPeople;

  public final SegmentedButtonGroup groupButton;

  public final ViewPager2 viewpager;

  private FragmentAllowedBinding(RelativeLayout rootView, SegmentedButton btnApps,
      SegmentedButton btnPeople, SegmentedButtonGroup groupButton,
      ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnApps = btnApps;
    this.btnPeople = btnPeople;
    this.groupButton = groupButton;
    this.viewpager = viewpager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the returned root has no parent, and placing it in the hierarchy is
   * left to the caller.
   */
  public static FragmentAllowedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_allowed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnApps, btnPeople, groupButton, viewpager; when several are missing only the
   * earliest is named, so a tree missing btnPeople and viewpager reports btnPeople.
   */
  public static FragmentAllowedBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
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
      SegmentedButtonGroup groupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new FragmentAllowedBinding((RelativeLayout) rootView, btnApps, btnPeople, groupButton,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
