/*
 * Binds the fragment_choose_focus_dialog layout, which has a RelativeLayout root with a cancel
 * image, a title text and a list. bind requires all three children to be present, but the
 * resulting binding keeps references only to the cancel image and the list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseFocusDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView modeSelectionCancel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * modeSelectionTitle is accepted here after bind has checked that it exists, but it is not
   * stored, so no field exposes it.
   */
  private ChooseFocusDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView modeSelectionCancel, @NonNull TextView modeSelectionTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.modeSelectionCancel = modeSelectionCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFocusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent must be non-null only when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_choose_focus_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFocusDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modeSelectionCancel;
      ImageView modeSelectionCancel = ViewBindings.findChildViewById(rootView, id);
      if (modeSelectionCancel == null) {
        break missingId;
      }

      // The title lookup still gates success: if it fails, bind throws with this id even though
      // the binding keeps no reference to the view.
      id = R.id.modeSelectionTitle;
      TextView modeSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeSelectionTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new ChooseFocusDialogBinding((RelativeLayout) rootView, modeSelectionCancel,
          modeSelectionTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
