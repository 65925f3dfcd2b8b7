/*
 * Binds the selectable app-or-person row layout. inflate produces a RelativeLayout tree and passes
 * it to bind, which looks up checkbox, name and photo in that order and stores them with the root.
 * Callers use the public fields instead of repeated lookups, and row and getRoot return the same
 * RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrobex.focus.R;

public final class RowChooseAppOrPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout row;

  private RowChooseAppOrPeopleBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView name, @NonNull ImageView photo, @NonNull RelativeLayout row) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.name = name;
    this.photo = photo;
    this.row = row;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChooseAppOrPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; attaching is done
    // explicitly below only when requested.
    View root = inflater.inflate(R.layout.row_choose_app_or_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChooseAppOrPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out leaves id at the failed lookup. For example, if checkbox is found but name is
    // not, id stays R.id.name, and the message names it even when photo is also absent.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root is cast rather than searched because the lookup only scans children.
      RelativeLayout row = (RelativeLayout) rootView;

      return new RowChooseAppOrPeopleBinding((RelativeLayout) rootView, checkbox, name, photo, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
