/*
 * Inflates one disallowed-details row for the adapter. It turns Function3's untyped invoke into a
 * typed call to the row binding's inflate.
 */
package com.garrobex.focus.ui.dashboard.disallowed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.RowDisallowedDetailsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RowDisallowedDetailsBindingInflater extends FunctionReferenceImpl implements Function3 {

  /**
   * Holds no state, so the single instance is shared by every adapter.
   */
  public static final RowDisallowedDetailsBindingInflater INSTANCE = new RowDisallowedDetailsBindingInflater();

  RowDisallowedDetailsBindingInflater() {
    // The arity, name and signature describe the referenced method to Kotlin's function-reference
    // machinery; actual calls go through invoke.
    super(3, RowDisallowedDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/garrobex/focus/databinding/RowDisallowedDetailsBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    return this.inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
  }

  public final RowDisallowedDetailsBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    Intrinsics.checkNotNullParameter(p0, "p0");

    return RowDisallowedDetailsBinding.inflate(p0, p1, p2);
  }
}
