/*
 * Notifications screen that declares its view model type and supplies its binding inflater, adding
 * no behavior beyond BaseFragment.
 */
package com.garrobex.focus.ui.notification;

import ui.base.BaseFragment;

import app.databinding.FragmentNotificationsBinding;

import notification.NotificationsViewModel;

public final class NotificationsFragment extends BaseFragment<NotificationsViewModel, FragmentNotificationsBinding> {

  public NotificationsFragment() {
    super(NotificationsBindingInflater.INSTANCE);
  }
}
