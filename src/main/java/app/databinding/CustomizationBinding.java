/*
 * Checks that the fragment_customization layout contains nine required child views and wraps its
 * NestedScrollView root. Unlike most bindings, it exposes no child fields. bind still looks up
 * every child by id and throws if any is missing, while the constructor keeps only the root, so
 * callers reach the children through getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomizationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Eleven view arguments are accepted but only rootView is stored; the other ten serve only as
   * proof that bind found them.
   */
  private CustomizationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView indicatorNext, @NonNull RelativeLayout opacityLayout,
      @NonNull ImageView opacityNext, @NonNull TextView opacityValue,
      @NonNull ConstraintLayout positionLayout, @NonNull TextView positionValue,
      @NonNull NestedScrollView customizationLayout, @NonNull RelativeLayout sizeLayout,
      @NonNull ImageView sizeNext, @NonNull TextView sizeValue) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. The order runs indicatorNext, the opacity
    // views, the position views, then the size views, so with several missing views the earliest
    // one in this order is named.
    missingId: {
      id = R.id.indicatorNext;
      ImageView indicatorNext = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNext == null) {
        break missingId;
      }

      id = R.id.opacityLayout;
      RelativeLayout opacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (opacityLayout == null) {
        break missingId;
      }

      id = R.id.opacityNext;
      ImageView opacityNext = ViewBindings.findChildViewById(rootView, id);
      if (opacityNext == null) {
        break missingId;
      }

      id = R.id.opacityValue;
      TextView opacityValue = ViewBindings.findChildViewById(rootView, id);
      if (opacityValue == null) {
        break missingId;
      }

      id = R.id.positionLayout;
      ConstraintLayout positionLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.positionValue;
      TextView positionValue = ViewBindings.findChildViewById(rootView, id);
      if (positionValue == null) {
        break missingId;
      }

      // customizationLayout is the root itself, not a lookup, so id is not updated here. If the
      // root is not a NestedScrollView, this cast throws ClassCastException once the first six
      // lookups have passed, before sizeLayout is checked.
      NestedScrollView customizationLayout = (NestedScrollView) rootView;

      // A failure from here on reports one of the three size ids, since id is set again before
      // each lookup.
      id = R.id.sizeLayout;
      RelativeLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.sizeNext;
      ImageView sizeNext = ViewBindings.findChildViewById(rootView, id);
      if (sizeNext == null) {
        break missingId;
      }

      id = R.id.sizeValue;
      TextView sizeValue = ViewBindings.findChildViewById(rootView, id);
      if (sizeValue == null) {
        break missingId;
      }

      // rootView and customizationLayout are the same object here; no child reference survives the
      // constructor.
      return new CustomizationBinding((NestedScrollView) rootView, indicatorNext, opacityLayout,
          opacityNext, opacityValue, positionLayout, positionValue, customizationLayout, sizeLayout,
          sizeNext, sizeValue);
    }
    // Missing children surface as NullPointerException carrying the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
