/*
 * Treats two allowed-person entries as the same item when their ids are equal, compared
 * null-safely with Intrinsics.areEqual. The people adapter in FocusDetailFragment uses INSTANCE as
 * its item comparer, so list updates match people by id rather than by name.
 */
package com.garrobex.focus.ui.dashboard;

import model.PersonItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AllowedPersonItemCallback extends Lambda<Boolean> implements Function2<PersonItem, PersonItem, Boolean> {
    public static final AllowedPersonItemCallback INSTANCE = new AllowedPersonItemCallback();

    AllowedPersonItemCallback() {
        super(2);
    }

    public final Boolean areItemsSame(PersonItem oldItem, PersonItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Equal ids count as one person even when the names differ. Two null ids also match.
        return Boolean.valueOf(Intrinsics.areEqual(oldItem.getId(), newItem.getId()));
    }

    @Override // kotlin.jvm.functions.Function2
    public Boolean invoke(PersonItem personItem, PersonItem personItem2) {
        return areItemsSame(personItem, personItem2);
    }
}
