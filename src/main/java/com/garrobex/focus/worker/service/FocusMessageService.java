/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages go unchanged to the base class,
 * and a new token is only checked for null.
 */
package com.garrobex.focus.worker.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

public final class FocusMessageService extends FirebaseMessagingService {
   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
      super.onMessageReceived(remoteMessage);
   }

   @Override
   public void onNewToken(String token) {
      // Throws if the platform delivers a null token.
      Intrinsics.checkNotNullParameter(token, "token");
   }
}
