/*
 * Binds one allowed-app row by putting the item's icon drawable into the row's icon view.
 * AllowedIconsAdapterFactory passes INSTANCE to the adapter as its binder, together with
 * AllowedIconBindingInflater and AllowedIconItemCallback.
 */
package com.garrobex.focus.ui.dashboard;

import app.databinding.RowAllowedIconBinding;
import model.AppItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AllowedIconBinder extends Lambda<Unit> implements Function3<RowAllowedIconBinding, AppItem, Integer, Unit> {
    public static final AllowedIconBinder INSTANCE = new AllowedIconBinder();

    AllowedIconBinder() {
        // The arity of 3 matches the binding, item and position arguments that invoke takes.
        super(3);
    }

    /**
     * The position argument is never read, and only the icon is set.
     */
    public final void bindAllowedIcon(RowAllowedIconBinding binding, AppItem item, int i) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        binding.icon.setImageDrawable(item.getIcon());
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(RowAllowedIconBinding rowAllowedIconBinding, AppItem appItem, Integer num) {
        // The boxed position is unboxed here, so a null Integer throws before any binding happens.
        bindAllowedIcon(rowAllowedIconBinding, appItem, num.intValue());
        return Unit.INSTANCE;
    }
}
