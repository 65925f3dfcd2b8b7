/*
 * Shows a screen of rows, one per special Android permission or system setting, and makes a tap on
 * each row open the matching settings page. The base fragment inflates the layout through
 * BindingInflater.INSTANCE. onViewCreated then attaches ten click listeners. Each listener calls a
 * static helper that takes the fragment explicitly, gets its context and hands one Settings action
 * string to AppUtilsKt.openAction. The fragment keeps no fields of its own.
 */
package com.garrobex.focus.ui.special;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;

import ui.base.BaseFragment;
import ui.data.AppUtilsKt;
import app.databinding.FragmentSpecialAccessBinding;
import ui.special.SpecialAccessViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type arguments tie the fragment to SpecialAccessViewModel and to the binding built by
 * BindingInflater, so getBinding() returns typed row fields.
 */
public final class SpecialAccessFragment extends BaseFragment<SpecialAccessViewModel, FragmentSpecialAccessBinding> {

   public SpecialAccessFragment() {
      // The shared function reference lets the base class inflate the layout. The system recreates
      // fragments through this no-argument constructor.
      super(BindingInflater.INSTANCE);
   }

   /**
    * Handler for the all-files row. The fragment arrives as this$0 because the helper is static.
    * requireContext throws IllegalStateException if a click lands while the fragment is detached.
    */
   private static final void onViewCreated$lambda$0(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
   }

   /**
    * Opens the notification listener access page.
    */
   private static final void onViewCreated$lambda$1(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
   }

   /**
    * Usage-data row. It has the same shape as the other handlers, and only the action constant
    * differs.
    */
   private static final void onViewCreated$lambda$2(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_USAGE_ACCESS_SETTINGS);
   }

   private static final void onViewCreated$lambda$3(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_MANAGE_WRITE_SETTINGS);
   }

   /**
    * Row for drawing over other apps.
    */
   private static final void onViewCreated$lambda$4(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
   }

   private static final void onViewCreated$lambda$5(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
   }

   /**
    * Row for background data restriction settings.
    */
   private static final void onViewCreated$lambda$6(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS);
   }

   /**
    * Row for the battery optimization exemption list.
    */
   private static final void onViewCreated$lambda$7(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
   }

   /**
    * Row for letting apps install from unknown sources.
    */
   private static final void onViewCreated$lambda$8(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
   }

   /**
    * Picture-in-picture is the one row that passes its action as a literal string rather than a
    * Settings constant. openAction receives it the same way as the others.
    */
   private static final void onViewCreated$lambda$9(SpecialAccessFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      AppUtilsKt.openAction(context, "android.settings.PICTURE_IN_PICTURE_SETTINGS");
   }

   // Each row opens the matching system settings screen.
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Kotlin non-null check, which fails at once for a null view.
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Each listener captures this fragment and forwards the clicked view. getBinding() is read
      // again for every row. setOnClickListener replaces any earlier listener, so when the view is
      // recreated this method binds the new views instead of stacking handlers.
      this.getBinding().allFilesAccess.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$0(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().notificationAccess.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$1(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().usageDataAccess.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$2(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().changeSystemSettings.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$3(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().displayOnTop.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$4(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().donotDisturb.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$5(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().allowUseData.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$6(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().optimizeBatterUsage.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$7(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().installUnknownApps.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$8(SpecialAccessFragment.this, p0);
         }
      });
      this.getBinding().pictureInPicture.setOnClickListener(new OnClickListener() {
         public final void onClick(View p0) {
            SpecialAccessFragment.onViewCreated$lambda$9(SpecialAccessFragment.this, p0);
         }
      });
   }
}
