/*
 * Reacts to any broadcast it is given by logging it. When a context is present and
 * FocusSettings.isEnable() equals true, it starts FocusService through
 * ContextCompat.startForegroundService. The intent's action is not inspected.
 */
package com.garrobex.focus.worker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import ui.data.FocusSettings;
import com.garrobex.focus.worker.service.FocusService;

import kotlin.jvm.internal.Intrinsics;

public final class BootCompletedReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      Log.i("BootCompletedReceiver", "onReceive: ");
      // areEqual with true lets only an exact true pass, so a false or null setting skips the
      // start.
      if (context != null && Intrinsics.areEqual(FocusSettings.INSTANCE.isEnable(), true)) {
         Intent serviceIntent = new Intent(context, FocusService.class);
         ContextCompat.startForegroundService(context, serviceIntent);
      }

   }
}
