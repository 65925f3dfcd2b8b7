/*
 * Wraps FragmentFocusDetailBinding.inflate as a three-argument function. FocusDetailFragment hands
 * it to its BaseFragment constructor, so the base class can create the screen's view binding.
 * INSTANCE is a shared, stateless object.
 */
package com.garrobex.focus.ui.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentFocusDetailBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class FocusDetailBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final FocusDetailBindingInflater INSTANCE = new FocusDetailBindingInflater();

    FocusDetailBindingInflater() {
        // The arity, referenced class, method name and signature are recorded for reflection.
        super(3, FragmentFocusDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/garrobex/focus/databinding/FragmentFocusDetailBinding;", 0);
    }

    /**
     * Only the inflater is checked for null. The parent and the attach flag pass through
     * unchanged.
     */
    public final FragmentFocusDetailBinding inflateBinding(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentFocusDetailBinding.inflate(p0, viewGroup, z);
    }

    @Override // kotlin.jvm.functions.Function3
    public FragmentFocusDetailBinding invoke(Object p0, Object viewGroup, Object bool) {
        // A wrong argument type throws ClassCastException, and a null Boolean throws on unboxing.
        return inflateBinding((LayoutInflater) p0, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }
}
