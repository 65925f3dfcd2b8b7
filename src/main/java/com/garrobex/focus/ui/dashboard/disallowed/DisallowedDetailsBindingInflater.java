package com.garrobex.focus.ui.dashboard.disallowed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.FragmentDisallowedDetailsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to FragmentDisallowedDetailsBinding.inflate that the fragment hands to
 * BaseFragment; arity 3 matches inflater, parent and attach flag.
 */
final class DisallowedDetailsBindingInflater extends FunctionReferenceImpl implements Function3 {

  public static final DisallowedDetailsBindingInflater INSTANCE = new DisallowedDetailsBindingInflater();

  DisallowedDetailsBindingInflater() {
    super(3, FragmentDisallowedDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/garrobex/focus/databinding/FragmentDisallowedDetailsBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    return this.inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
  }

  public final FragmentDisallowedDetailsBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    // Only the inflater must be non-null; the parent may be null.
    Intrinsics.checkNotNullParameter(p0, "p0");

    return FragmentDisallowedDetailsBinding.inflate(p0, p1, p2);
  }
}
