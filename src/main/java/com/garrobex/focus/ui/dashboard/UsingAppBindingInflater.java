/*
 * Wraps RowUsingAppBinding.inflate as a three-argument function. FocusDetailFragment passes
 * INSTANCE as the inflater for its using-apps adapter, so rows are created without the adapter
 * knowing the binding type.
 */
package com.garrobex.focus.ui.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.RowUsingAppBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class UsingAppBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final UsingAppBindingInflater INSTANCE = new UsingAppBindingInflater();

    UsingAppBindingInflater() {
        // The arity, referenced class, method name and signature describe the target inflate for
        // reflection.
        super(3, RowUsingAppBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/garrobex/focus/databinding/RowUsingAppBinding;", 0);
    }

    /**
     * Only the inflater is checked for null. The parent and the attach flag pass through
     * unchanged.
     */
    public final RowUsingAppBinding inflateBinding(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return RowUsingAppBinding.inflate(p0, viewGroup, z);
    }

    @Override // kotlin.jvm.functions.Function3
    public RowUsingAppBinding invoke(Object p0, Object viewGroup, Object bool) {
        // Wrong argument types throw ClassCastException, and a null Boolean throws on unboxing.
        return inflateBinding((LayoutInflater) p0, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }
}
