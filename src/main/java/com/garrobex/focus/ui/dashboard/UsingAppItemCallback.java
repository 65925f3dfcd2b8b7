/*
 * Treats two using-app entries as the same item when their app ids are equal, compared null-safely
 * with Intrinsics.areEqual. FocusDetailFragment's using-apps adapter uses INSTANCE as its item
 * comparer.
 */
package com.garrobex.focus.ui.dashboard;

import model.AppItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UsingAppItemCallback extends Lambda<Boolean> implements Function2<AppItem, AppItem, Boolean> {
    public static final UsingAppItemCallback INSTANCE = new UsingAppItemCallback();

    UsingAppItemCallback() {
        super(2);
    }

    public final Boolean areItemsSame(AppItem oldItem, AppItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Equal ids match even if the label or enabled flag changed. Two null ids also match.
        return Boolean.valueOf(Intrinsics.areEqual(oldItem.getAppId(), newItem.getAppId()));
    }

    @Override // kotlin.jvm.functions.Function2
    public Boolean invoke(AppItem appItem, AppItem appItem2) {
        return areItemsSame(appItem, appItem2);
    }
}
