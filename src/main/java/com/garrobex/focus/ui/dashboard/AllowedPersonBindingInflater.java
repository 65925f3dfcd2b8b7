/*
 * Wraps RowAllowedIconBinding.inflate as a three-argument function for the people adapter, so
 * people rows use the same row binding type as allowed-app rows. FocusDetailFragment passes
 * INSTANCE when it builds that adapter.
 */
package com.garrobex.focus.ui.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.RowAllowedIconBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AllowedPersonBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final AllowedPersonBindingInflater INSTANCE = new AllowedPersonBindingInflater();

    AllowedPersonBindingInflater() {
        // The arity, target class, method name and signature describe the referenced inflate for
        // reflection.
        super(3, RowAllowedIconBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/garrobex/focus/databinding/RowAllowedIconBinding;", 0);
    }

    /**
     * The parent and the attach flag pass through unchanged. Only the inflater is checked for
     * null.
     */
    public final RowAllowedIconBinding inflateBinding(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return RowAllowedIconBinding.inflate(p0, viewGroup, z);
    }

    @Override // kotlin.jvm.functions.Function3
    public RowAllowedIconBinding invoke(Object p0, Object viewGroup, Object bool) {
        // The untyped arguments are cast here. A wrong type throws ClassCastException and a null
        // Boolean fails on unboxing.
        return inflateBinding((LayoutInflater) p0, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }
}
