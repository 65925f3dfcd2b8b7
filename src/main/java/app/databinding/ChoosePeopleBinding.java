/*
 * Gives typed access to the list and search field of fragment_choose_people. inflate creates the
 * views detached and optionally adds them to parent. bind then finds both children and returns the
 * binding or throws.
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

public final class ChoosePeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChoosePeople;

  @NonNull
  public final SearchView search;

  private ChoosePeopleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChoosePeople, @NonNull SearchView search) {
    this.rootView = rootView;
    this.rvChoosePeople = rvChoosePeople;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params that match parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_choose_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePeopleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception below reports the exact child that was not
    // found.
    missingId: {
      id = R.id.rvChoosePeople;
      RecyclerView rvChoosePeople = ViewBindings.findChildViewById(rootView, id);
      if (rvChoosePeople == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ChoosePeopleBinding((LinearLayout) rootView, rvChoosePeople, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
