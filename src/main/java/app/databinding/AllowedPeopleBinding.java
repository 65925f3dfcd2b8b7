/*
 * Wraps the fragment_allowed_people layout, whose root is a NestedScrollView, in a binding that
 * exposes six of its children as final fields. inflate creates the tree and delegates to bind.
 * bind casts the root first, then checks each required child in turn and throws, naming the first
 * one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrobex.focus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AllowedPeopleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView callFromValue;

  @NonNull
  public final LinearLayout callsFromLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView removeAllAllow;

  @NonNull
  public final RecyclerView rvAllowedPeople;

  @NonNull
  public final AppCompatTextView tvAddPerson;

  /**
   * scrollView arrives as a separate argument but is the same object as rootView, because bind
   * passes it twice; only rootView is kept.
   */
  private AllowedPeopleBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextView callFromValue,
      @NonNull LinearLayout callsFromLayout, @NonNull View divider,
      @NonNull TextView removeAllAllow, @NonNull RecyclerView rvAllowedPeople,
      @NonNull AppCompatTextView tvAddPerson) {
    this.rootView = rootView;
    this.callFromValue = callFromValue;
    this.callsFromLayout = callsFromLayout;
    this.divider = divider;
    this.removeAllAllow = removeAllAllow;
    this.rvAllowedPeople = rvAllowedPeople;
    this.tvAddPerson = tvAddPerson;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when attachToParent is true; the addView afterwards
    // attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_allowed_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowedPeopleBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before any missing-id check runs.
    NestedScrollView scrollView = (NestedScrollView) rootView;
    int id;
    // On a break, id still holds the id of the lookup that returned null. For example, if
    // callFromValue through removeAllAllow are found but the list is not, the message names
    // rvAllowedPeople.
    missingId: {
      id = R.id.callFromValue;
      TextView callFromValue = ViewBindings.findChildViewById(rootView, id);
      if (callFromValue == null) {
        break missingId;
      }

      id = R.id.callsFromLayout;
      LinearLayout callsFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (callsFromLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so a view of any class with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.removeAllAllow;
      TextView removeAllAllow = ViewBindings.findChildViewById(rootView, id);
      if (removeAllAllow == null) {
        break missingId;
      }

      id = R.id.rvAllowedPeople;
      RecyclerView rvAllowedPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvAllowedPeople == null) {
        break missingId;
      }

      id = R.id.tvAddPerson;
      AppCompatTextView tvAddPerson =
          ViewBindings.findChildViewById(rootView, id);
      if (tvAddPerson == null) {
        break missingId;
      }

      return new AllowedPeopleBinding(scrollView, scrollView, callFromValue, callsFromLayout,
          divider, removeAllAllow, rvAllowedPeople, tvAddPerson);
    }
    // The failed id's resource name goes into the exception message, which tells which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
