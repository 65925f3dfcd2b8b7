/*
 * Builds the allowed-apps list adapter from the row inflater, the app-id comparer and the icon
 * binder. FocusDetailFragment passes INSTANCE to LazyKt.lazy, so invoke runs once per fragment, on
 * first access.
 */
package com.garrobex.focus.ui.dashboard;

import ui.adapter.ViewBindingAdapter;
import app.databinding.RowAllowedIconBinding;
import model.AppItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AllowedIconsAdapterFactory extends Lambda<ViewBindingAdapter<AppItem, RowAllowedIconBinding>> implements Function0<ViewBindingAdapter<AppItem, RowAllowedIconBinding>> {
    public static final AllowedIconsAdapterFactory INSTANCE = new AllowedIconsAdapterFactory();

    AllowedIconsAdapterFactory() {
        super(0);
    }

    @Override
    public final ViewBindingAdapter<AppItem, RowAllowedIconBinding> invoke() {
        // Each call returns a new adapter. The three parts it receives are stateless singletons
        // that can be shared.
        return new ViewBindingAdapter<>(AllowedIconBindingInflater.INSTANCE, AllowedIconItemCallback.INSTANCE, AllowedIconBinder.INSTANCE);
    }
}
