/*
 * Wraps the static three-argument FragmentSpecialAccessBinding.inflate as a Kotlin Function3, so a
 * generic base fragment can build this screen's binding. invoke casts its untyped arguments and
 * forwards them to inflate, which checks the inflater and delegates. One shared INSTANCE serves
 * every fragment.
 */
package com.garrobex.focus.ui.special;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentSpecialAccessBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to FragmentSpecialAccessBinding.inflate, handed to the base fragment.
final class BindingInflater extends FunctionReferenceImpl implements Function3 {
   public static final BindingInflater INSTANCE = new BindingInflater();

   BindingInflater() {
      super(3, FragmentSpecialAccessBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/garrobex/focus/databinding/FragmentSpecialAccessBinding;", 0);
   }

   @Override
   public Object invoke(Object p1, Object p2, Object p3) {
      LayoutInflater inflater = (LayoutInflater)p1;
      ViewGroup parent = (ViewGroup)p2;
      // Unboxing the flag throws NullPointerException if a null is passed instead of a Boolean.
      boolean attachToParent = (Boolean)p3;
      return this.inflate(inflater, parent, attachToParent);
   }

   public final FragmentSpecialAccessBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
      // The parent may be null, but a null inflater fails here.
      Intrinsics.checkNotNullParameter(p0, "p0");
      return FragmentSpecialAccessBinding.inflate(p0, p1, p2);
   }
}
