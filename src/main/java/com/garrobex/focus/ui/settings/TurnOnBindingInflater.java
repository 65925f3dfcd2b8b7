package com.garrobex.focus.ui.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.FragmentTurnOnBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to FragmentTurnOnBinding.inflate handed to BaseFragment; one shared instance
 * serves every TurnOnFragment.
 */
final class TurnOnBindingInflater extends FunctionReferenceImpl implements Function3 {

  public static final TurnOnBindingInflater INSTANCE = new TurnOnBindingInflater();

  TurnOnBindingInflater() {
    super(3, FragmentTurnOnBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/garrobex/focus/databinding/FragmentTurnOnBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    return this.inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
  }

  public final FragmentTurnOnBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    // A null inflater fails this check before any view is inflated.
    Intrinsics.checkNotNullParameter(p0, "p0");

    return FragmentTurnOnBinding.inflate(p0, p1, p2);
  }
}
