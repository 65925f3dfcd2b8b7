/*
 * Tells the list adapter whether two disallowed-app items are the same row by matching on id
 * alone. It is passed to the adapter as a Function2 callback.
 */
package com.garrobex.focus.ui.dashboard.disallowed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.DisallowedListModels.DisallowedAppItem;

final class DisallowedItemComparator extends Lambda implements Function2 {

  public static final DisallowedItemComparator INSTANCE = new DisallowedItemComparator();

  DisallowedItemComparator() {
    super(2);
  }

  public final boolean areItemsTheSame(DisallowedAppItem oldItem, DisallowedAppItem newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");

    // No other field is compared, so two items with equal ids count as the same row even if their
    // title or time differ.
    return oldItem.getId() == newItem.getId();
  }

  @Override
  public Object invoke(Object oldItem, Object newItem) {
    return this.areItemsTheSame((DisallowedAppItem) oldItem, (DisallowedAppItem) newItem);
  }
}
