/*
 * Shows the disallowed-app items for one app id taken from the fragment arguments. The view
 * model's LiveData for that id feeds submitList, which hands each new list to a lazily built
 * ViewBindingAdapter made with DisallowedItemComparator and DisallowedItemBinder. On resume, a
 * notification read time passed in the arguments is stored in FocusSettings, and the binder
 * compares it with item times to choose bold or normal titles.
 */
package com.garrobex.focus.ui.dashboard.disallowed;

import ui.adapter.ViewBindingAdapter;

import android.os.Bundle;

import ui.base.BaseFragment;

import disallowed.DisallowedViewModel;

import ui.data.FocusSettings;

import app.databinding.DisallowedDetailsBinding;
import app.databinding.RowDisallowedDetailsBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.DisallowedListModels;

public final class DisallowedDetailsFragment extends BaseFragment<DisallowedViewModel, DisallowedDetailsBinding> {

  /**
   * Builds the adapter on first access; AdapterSupplier captures this fragment, so each fragment
   * instance gets its own adapter.
   */
  private final Lazy adapter;

  private final ViewBindingAdapter<DisallowedListModels.DisallowedAppItem, RowDisallowedDetailsBinding> getAdapter() {
    return (ViewBindingAdapter) adapter.getValue();
  }

  private static final void submitList(final DisallowedDetailsFragment $this, final List list) {
    Intrinsics.checkNotNullParameter($this, "this$0");

    $this.getAdapter().submitList(list);
  }

  public DisallowedDetailsFragment() {
    super(DisallowedDetailsBindingInflater.INSTANCE);

    adapter = LazyKt.lazy(new AdapterSupplier());
  }

  @Override
  public void onSetupViews() {
    super.onSetupViews();

    DisallowedDetailsFragment $this = this;

    // Observing with the view lifecycle owner means no list update arrives after this fragment's
    // view is destroyed.
    this.getViewModel().getDisallowedItems(this.getAppId()).observe(this.getViewLifecycleOwner(), list -> submitList($this, list));
  }

  @Override
  public void onSetupObservers() {
    super.onSetupObservers();

    this.getViewBinding().recyclerView.setAdapter(this.getAdapter());
  }

  public final String getAppId() {
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      String appId = arguments.getString("arg_frag_app_id");
      if (appId != null) {
        return appId;
      }
    }

    // Missing arguments and a missing key both yield an empty id, which is still passed to the
    // view model and used for launching the app.
    return "";
  }

  public final long getNotificationReadTime() {
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      return arguments.getLong("notification_read_time");
    }

    return 0L;
  }

  @Override
  public void onResume() {
    // Example: a read time of 1000 stores 1001, so an item timed 1001 gets a normal title and one
    // timed 1002 gets a bold title. Zero, which is also the default when arguments are absent,
    // leaves the stored time unchanged.
    if (this.getNotificationReadTime() > 0L) {
      FocusSettings.INSTANCE.setTimeOpenNotifications(this.getNotificationReadTime() + 1L);
    }

    super.onResume();
  }

  // Builds the list adapter lazily on first use.
  private final class AdapterSupplier extends Lambda<ViewBindingAdapter<DisallowedListModels.DisallowedAppItem, RowDisallowedDetailsBinding>>
      implements Function0<ViewBindingAdapter<DisallowedListModels.DisallowedAppItem, RowDisallowedDetailsBinding>> {

    AdapterSupplier() {
      super(0);
    }

    @Override
    public final ViewBindingAdapter<DisallowedListModels.DisallowedAppItem, RowDisallowedDetailsBinding> invoke() {
      return new ViewBindingAdapter<>(RowDisallowedDetailsBindingInflater.INSTANCE, DisallowedItemComparator.INSTANCE,
          new DisallowedItemBinder(DisallowedDetailsFragment.this));
    }
  }
}
