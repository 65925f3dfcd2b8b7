/*
 * Adapts the binding's three-argument inflate to Kotlin's Function3 so the disallowed-details
 * screen can have its layout inflated through BaseFragment. invoke unboxes the untyped arguments
 * and forwards them to the typed inflate.
 */
package com.garrobex.focus.ui.dashboard.disallowed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DisallowedDetailsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to DisallowedDetailsBinding.inflate that the fragment hands to
 * BaseFragment; arity 3 matches inflater, parent and attach flag.
 */
final class DisallowedDetailsBindingInflater extends FunctionReferenceImpl implements Function3 {

  /**
   * Holds no state, so one shared instance serves every fragment.
   */
  public static final DisallowedDetailsBindingInflater INSTANCE = new DisallowedDetailsBindingInflater();

  DisallowedDetailsBindingInflater() {
    super(3, DisallowedDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/DisallowedDetailsBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    return this.inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
  }

  public final DisallowedDetailsBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    // A null inflater fails here with a Kotlin null-parameter exception before the binding is
    // reached; the parent is not checked.
    Intrinsics.checkNotNullParameter(p0, "p0");

    return DisallowedDetailsBinding.inflate(p0, p1, p2);
  }
}
