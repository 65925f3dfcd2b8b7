/*
 * Gives typed access to the status text and list of fragment_donate. inflate creates the views and
 * delegates to bind. bind requires both children and fails with the name of the first one it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DonateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView donateStatus;

  @NonNull
  public final RecyclerView rvDonates;

  private DonateBinding(@NonNull LinearLayout rootView, @NonNull TextView donateStatus,
      @NonNull RecyclerView rvDonates) {
    this.rootView = rootView;
    this.donateStatus = donateStatus;
    this.rvDonates = rvDonates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached; addView attaches it afterwards only when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonateBinding bind(@NonNull View rootView) {
    int id;
    // donateStatus is checked first, so if both views are missing, its name appears in the
    // exception.
    missingId: {
      id = R.id.donateStatus;
      TextView donateStatus = ViewBindings.findChildViewById(rootView, id);
      if (donateStatus == null) {
        break missingId;
      }

      id = R.id.rvDonates;
      RecyclerView rvDonates = ViewBindings.findChildViewById(rootView, id);
      if (rvDonates == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DonateBinding((LinearLayout) rootView, donateStatus, rvDonates);
    }
    // On any break, the resource name of the last id searched goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
