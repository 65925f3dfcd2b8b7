/*
 * Bridges the customization screen's binding inflation into a Kotlin Function3 so
 * BaseBindingFragment can call it without knowing the binding type.
 */
package com.garrobex.focus.ui.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.CustomizationBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class CustomizationBindingInflater extends FunctionReferenceImpl implements Function3 {

  /**
   * A single shared instance is enough because the class keeps no state.
   */
  public static final CustomizationBindingInflater INSTANCE = new CustomizationBindingInflater();

  CustomizationBindingInflater() {
    super(3, CustomizationBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/CustomizationBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    return this.inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
  }

  public final CustomizationBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    // Only the inflater is null-checked; the parent and attach flag pass straight to
    // CustomizationBinding.inflate.
    Intrinsics.checkNotNullParameter(p0, "p0");

    return CustomizationBinding.inflate(p0, p1, p2);
  }
}
