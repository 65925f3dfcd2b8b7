/*
 * Binds one disallowed-app item to a row and is passed to the adapter as its Function3 bind
 * callback. It fills in the title, summary, app icon, mode icon and formatted time. It chooses the
 * title weight by comparing the item time with the notification time held in FocusSettings. Each
 * row's click opens the app named by the held fragment's app id.
 */
package com.garrobex.focus.ui.dashboard.disallowed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.data.AppUtilsKt;
import ui.data.FocusSettings;

import app.databinding.RowDisallowedDetailsBinding;

import util.TimeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.DisallowedListModels.DisallowedAppItem;

final class DisallowedItemBinder extends Lambda implements Function3 {

  final DisallowedDetailsFragment fragment;

  private static final void launchApp(DisallowedDetailsFragment detailsFragment, View view) {
    Intrinsics.checkNotNullParameter(detailsFragment, "this$0");

    Context context = detailsFragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

    // Launches by the fragment's app id argument, not by the row item's package name, so every row
    // in the list opens the same app.
    AppUtilsKt.launchApp(context, detailsFragment.getAppId());
  }

  public final void bind(RowDisallowedDetailsBinding binding, DisallowedAppItem item, int position) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(item, "item");

    binding.title.setText(item.getTitle());
    TextView title = binding.title;
    FocusSettings settings = FocusSettings.INSTANCE;
    // Bold title for items newer than the stored notification time.
    int style;
    if (settings.getTimeOpenNotifications() < item.getTime()) {
      style = Typeface.BOLD;
    } else {
      style = Typeface.NORMAL;
    }

    title.setTypeface(null, style);
    binding.summary.setText(item.getSummary());
    ImageView icon = binding.icon;
    // requireContext throws IllegalStateException if a row is bound while the fragment is
    // detached.
    Context context = this.fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    icon.setImageDrawable(AppUtilsKt.getAppIcon(context, item.getPackageName()));
    binding.focus.setImageResource(settings.getModeIcon(item.getMode()));
    binding.time.setText(TimeUtils.INSTANCE.formatTime(item.getTime()));
    // A new listener is set on every bind and replaces the one left by the row's previous item.
    binding.layout.setOnClickListener(view -> launchApp(fragment, view));
  }

  DisallowedItemBinder(DisallowedDetailsFragment fragment) {
    super(3);

    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object binding, Object item, Object position) {
    // Position arrives as an Object and is unboxed through Number; Unit is returned to satisfy
    // Function3.
    this.bind((RowDisallowedDetailsBinding) binding, (DisallowedAppItem) item, ((Number) position).intValue());

    return Unit.INSTANCE;
  }
}
