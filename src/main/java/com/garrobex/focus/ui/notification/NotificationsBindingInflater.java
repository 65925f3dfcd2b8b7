/*
 * Lets NotificationsFragment hand its layout inflation to BaseFragment as a Function3. invoke
 * casts the three untyped arguments and calls the typed inflate, which rejects a null inflater
 * before delegating to the generated binding.
 */
package com.garrobex.focus.ui.notification;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentNotificationsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class NotificationsBindingInflater extends FunctionReferenceImpl implements Function3 {

  /**
   * Holds no state, so one instance serves every NotificationsFragment.
   */
  public static final NotificationsBindingInflater INSTANCE = new NotificationsBindingInflater();

  NotificationsBindingInflater() {
    super(3, FragmentNotificationsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/garrobex/focus/databinding/FragmentNotificationsBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    // The attach flag is unboxed by the Boolean cast, so a null flag would throw
    // NullPointerException here.
    return this.inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
  }

  public final FragmentNotificationsBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    Intrinsics.checkNotNullParameter(p0, "p0");

    return FragmentNotificationsBinding.inflate(p0, p1, p2);
  }
}
