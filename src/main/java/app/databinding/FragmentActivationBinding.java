/*
 * Gives typed access to three views of the fragment_activation layout: an inner container, a text
 * view and a SwitchButton. inflate produces the root view and passes it to bind, which resolves
 * the three ids in order. bind either returns an instance wrapping them or throws
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.common.widget.view.SwitchButton;
import com.garrobex.focus.R;

public final class FragmentActivationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout activationLayout;

  public final TextView activationSum;

  public final SwitchButton activationSwitch;

  private FragmentActivationBinding(LinearLayout rootView,
      LinearLayout activationLayout, TextView activationSum,
      SwitchButton activationSwitch) {
    this.rootView = rootView;
    this.activationLayout = activationLayout;
    this.activationSum = activationSum;
    this.activationSwitch = activationSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; it receives the view solely through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, since it is cast to one once all three children are
   * found.
   */
  public static FragmentActivationBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.activationLayout;
      LinearLayout activationLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationLayout == null) {
        break missingId;
      }

      id = R.id.activationSum;
      TextView activationSum = ViewBindings.findChildViewById(rootView, id);
      if (activationSum == null) {
        break missingId;
      }

      // A layout that has activationLayout and activationSum but lacks activationSwitch reaches
      // this check with id set to activationSwitch, so the exception names that view.
      id = R.id.activationSwitch;
      SwitchButton activationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activationSwitch == null) {
        break missingId;
      }

      return new FragmentActivationBinding((LinearLayout) rootView, activationLayout,
          activationSum, activationSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
