/*
 * Binds one row of the using-apps list: the icon, the label, a summary built from the label, and
 * an on/off status from the item's enabled flag. It keeps the owning FocusDetailFragment to read
 * string resources and to post navigation. Tapping a row opens the per-app automation screen for
 * this focus and app.
 */
package com.garrobex.focus.ui.dashboard;

import android.os.Bundle;
import android.view.View;

import com.garrobex.focus.R;

import app.databinding.RowUsingAppBinding;
import livedata.SingleLiveEvent;
import model.AppItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UsingAppBinder extends Lambda<Unit> implements Function3<RowUsingAppBinding, AppItem, Integer, Unit> {
    /**
     * Used for getString, the focus id and the shared navigation event.
     */
    final FocusDetailFragment fragment;

    UsingAppBinder(FocusDetailFragment focusDetailFragment) {
        super(3);
        this.fragment = focusDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(RowUsingAppBinding rowUsingAppBinding, AppItem appItem, Integer num) {
        bindUsingApp(rowUsingAppBinding, appItem, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * Posts the usingAppAutomation destination with the focus id and app id. The app's label, not
     * the focus label, goes under arg_frag_label.
     */
    private static void onRowClicked(FocusDetailFragment fragment, AppItem item, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        SingleLiveEvent navigation = fragment.getSharedViewModel().getNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_frag_focus_id", fragment.getFocusId());
        bundle.putString("arg_frag_app_id", item.getAppId());
        bundle.putString("arg_frag_label", item.getLabel());
        navigation.setValue(new Pair<>(R.id.usingAppAutomationFragment, bundle));
    }

    /**
     * The position is never read. The click listener is replaced on every bind, so a recycled row
     * always navigates for the item it currently shows.
     */
    public final void bindUsingApp(RowUsingAppBinding binding, final AppItem item, int i) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        binding.icon.setImageDrawable(item.getIcon());
        binding.title.setText(item.getLabel());
        // while_using_ is a format string that receives the app label as its argument.
        binding.summary.setText(this.fragment.getString(R.string.while_using_, item.getLabel()));
        binding.smartStatus.setText(this.fragment.getString(item.isEnabled() ? R.string.on : R.string.off));
        binding.rowLayout.setOnClickListener(view -> onRowClicked(fragment, item, view));
    }
}
