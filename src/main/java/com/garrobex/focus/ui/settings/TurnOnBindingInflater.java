/*
 * Wraps TurnOnBinding.inflate as a Kotlin Function3 so TurnOnFragment's layout can be inflated by
 * BaseFragment.
 */
package com.garrobex.focus.ui.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.TurnOnBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to TurnOnBinding.inflate handed to BaseFragment; one shared instance
 * serves every TurnOnFragment.
 */
final class TurnOnBindingInflater extends FunctionReferenceImpl implements Function3 {

  public static final TurnOnBindingInflater INSTANCE = new TurnOnBindingInflater();

  TurnOnBindingInflater() {
    super(3, TurnOnBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/TurnOnBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    // These casts are unchecked, so an argument of the wrong type throws ClassCastException here
    // rather than inside the binding.
    return this.inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
  }

  public final TurnOnBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    // Fails fast with a named-parameter exception when the inflater is null.
    Intrinsics.checkNotNullParameter(p0, "p0");

    return TurnOnBinding.inflate(p0, p1, p2);
  }
}
