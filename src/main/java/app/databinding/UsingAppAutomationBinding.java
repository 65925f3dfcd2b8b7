/*
 * Binds the app-automation screen, a NestedScrollView holding the automation layout, its title and
 * summary texts, a SwitchButton, a delete text and an icon. inflate creates the tree and passes it
 * to bind, which verifies seven children in order, casts the root and constructs the binding that
 * callers read through final fields. The activation layout is required by bind but is not kept, so
 * removing it from the layout breaks binding even though no field exposes it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.common.widget.view.SwitchButton;
import com.garrobex.focus.R;

public final class UsingAppAutomationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout automationLayout;

  @NonNull
  public final TextView automationSum;

  @NonNull
  public final SwitchButton automationSwitch;

  @NonNull
  public final TextView automationTitle;

  @NonNull
  public final TextView deleteAutomation;

  @NonNull
  public final ImageView smartIcon;

  /**
   * Nine arguments arrive but only rootView and six views are stored; root is the same object as
   * rootView, and activationLayout is dropped.
   */
  private UsingAppAutomationBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout activationLayout, @NonNull LinearLayout automationLayout,
      @NonNull TextView automationSum, @NonNull SwitchButton automationSwitch,
      @NonNull TextView automationTitle, @NonNull TextView deleteAutomation,
      @NonNull NestedScrollView root, @NonNull ImageView smartIcon) {
    this.rootView = rootView;
    this.automationLayout = automationLayout;
    this.automationSum = automationSum;
    this.automationSwitch = automationSwitch;
    this.automationTitle = automationTitle;
    this.deleteAutomation = deleteAutomation;
    this.smartIcon = smartIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsingAppAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Because attach is false here, inflate returns the
    // screen root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_using_app_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsingAppAutomationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: with activationLayout present and automationSum absent, id holds R.id.automationSum
    // at the break, so the exception names it and the four later lookups are skipped.
    missingId: {
      id = R.id.activationLayout;
      RelativeLayout activationLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationLayout == null) {
        break missingId;
      }

      id = R.id.automationLayout;
      LinearLayout automationLayout = ViewBindings.findChildViewById(rootView, id);
      if (automationLayout == null) {
        break missingId;
      }

      id = R.id.automationSum;
      TextView automationSum = ViewBindings.findChildViewById(rootView, id);
      if (automationSum == null) {
        break missingId;
      }

      id = R.id.automationSwitch;
      SwitchButton automationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (automationSwitch == null) {
        break missingId;
      }

      id = R.id.automationTitle;
      TextView automationTitle = ViewBindings.findChildViewById(rootView, id);
      if (automationTitle == null) {
        break missingId;
      }

      id = R.id.deleteAutomation;
      TextView deleteAutomation = ViewBindings.findChildViewById(rootView, id);
      if (deleteAutomation == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after six lookups
      // succeed and before smartIcon is checked.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.smartIcon;
      ImageView smartIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartIcon == null) {
        break missingId;
      }

      return new UsingAppAutomationBinding((NestedScrollView) rootView, activationLayout,
          automationLayout, automationSum, automationSwitch, automationTitle, deleteAutomation,
          root, smartIcon);
    }
    // getResourceName resolves the recorded id against the root's resources, so the message shows
    // the resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
