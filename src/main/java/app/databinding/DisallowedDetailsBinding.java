/*
 * Wraps the fragment_disallowed_details layout, whose root view is itself a RecyclerView. bind
 * therefore performs no child lookups and only checks and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;

public final class DisallowedDetailsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootView and recyclerView are always the same object, because bind passes one cast value for
   * both.
   */
  private DisallowedDetailsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisallowedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_disallowed_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisallowedDetailsBinding bind(@NonNull View rootView) {
    // Explicit null guard: with no id lookups to fail, a null root is reported here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DisallowedDetailsBinding((RecyclerView) rootView, recyclerView);
  }
}
