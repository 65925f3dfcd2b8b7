/*
 * Calls FocusMessageService's two Firebase messaging callbacks directly on a service Robolectric
 * has set up. The message is built from a plain Bundle. The test then checks that nothing reached
 * the notification manager and that null arguments end in NullPointerException.
 */
package com.garrobex.focus.worker;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.garrobex.focus.worker.service.FocusMessageService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FocusMessageService: push messages go to the base handler, new tokens are only checked. */
@RunWith(RobolectricTestRunner.class)
public class FocusMessageServiceTest {

   @Test
   public void aMessageIsHandedOnAndATokenIsChecked() {
      FocusMessageService service = Robolectric.setupService(FocusMessageService.class);
      Bundle data = new Bundle();
      // The from and google.message_id keys are the ones RemoteMessage reads its sender and
      // message id from. The focus entry is an extra data pair.
      data.putString("from", "1234");
      data.putString("google.message_id", "m1");
      data.putString("focus", "on");

      service.onMessageReceived(new RemoteMessage(data));
      service.onNewToken("token-1");

      // The payload is not acted on: nothing is posted.
      NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
      assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
      // Both callbacks throw rather than accept null, as the two checks below confirm.
      assertThrows(NullPointerException.class, () -> service.onNewToken(null));
      assertThrows(NullPointerException.class, () -> service.onMessageReceived(null));
   }
}
