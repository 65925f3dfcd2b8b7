/*
 * Settings screen that turns focus mode on or off and walks the user through the grants it needs:
 * notification listener access, then the contacts permission followed by the call screening role.
 * The toggle flips the FocusSettings flag and either starts FocusService or asks the view model to
 * stop focus. The caller ID button launches one of two activity-result launchers, and their
 * callbacks chain the permission request into the role request. A rejected-permission flag in
 * FocusSettings records a denial, so the next tap sends the user to app settings instead.
 * onRefreshViews derives the switch state, row visibility and toggle availability from the current
 * grants.
 */
package com.garrobex.focus.ui.settings;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ui.base.BaseFragment;

import com.garrobex.focus.worker.service.FocusService;
import com.garrobex.focus.worker.service.NotificationService;

import ui.data.AppUtilsKt;
import ui.data.FocusSettings;

import app.databinding.TurnOnBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import settings.TurnOnViewModel;

public final class TurnOnFragment extends BaseFragment<TurnOnViewModel, TurnOnBinding> {

  /**
   * Built on first use, because requireContext is not available while the constructor runs.
   */
  private final Lazy roleManagerLazy;

  private final ActivityResultLauncher<Intent> roleRequestLauncher;

  private final ActivityResultLauncher<String> permissionLauncher;

  private final boolean isCallScreeningGranted() {
    // Below Android Q the role counts as held, and the short-circuit also keeps RoleManager, which
    // exists only from Q onward, from being created there.
    return !AppUtilsKt.isAndroidQOrLater() || this.getRoleManager().isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
  }

  private final RoleManager getRoleManager() {
    return (RoleManager) roleManagerLazy.getValue();
  }

  private static final void onFocusStateChanged(TurnOnFragment $this, Boolean aBoolean) {
    Intrinsics.checkNotNullParameter($this, "this$0");

    // Runs on every focus-state emission, true or false; the value itself is not read.
    $this.requireContext().stopService(new Intent($this.requireContext(), FocusService.class));
  }

  private static final void onToggleClick(TurnOnFragment $this, View it) {
    Intrinsics.checkNotNullParameter($this, "this$0");

    FocusSettings settings = FocusSettings.INSTANCE;
    boolean enabled = settings.isEnable();
    // The flag is flipped and the switch updated before the service work, so the UI follows the
    // tap at once. Example: enabled true becomes false, the switch unchecks, and the view model's
    // stopFocus runs; enabled false starts FocusService instead.
    settings.setEnable(!enabled);
    $this.getViewBinding().turnOnSwitch.setChecked(!enabled);
    if (enabled) {
      $this.getViewModel().stopFocus();
    } else {
      $this.requireContext().startService(new Intent($this.requireContext(), FocusService.class));
    }

  }

  private static final void onNotificationAccessClick(TurnOnFragment $this, View it) {
    Intrinsics.checkNotNullParameter($this, "this$0");

    Context context = $this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

    String serviceName = NotificationService.class.getName();
    Intrinsics.checkNotNullExpressionValue(serviceName, "NotificationService::class.java.name");
    AppUtilsKt.openNotificationListenerSettings(context, serviceName);
  }

  private static final void onCallerIdClick(TurnOnFragment $this, View it) {
    Intrinsics.checkNotNullParameter($this, "this$0");

    // There are three outcomes. If the permission is missing and was denied earlier, a toast is
    // shown and app details open. If it is missing and was not denied, permissionLauncher asks for
    // it. If it is held, the flow moves on to the role request when needed.
    if (!$this.hasPermission(Manifest.permission.READ_CONTACTS)) {
      // The permission was denied before, so only the app settings can grant it now.
      if (Intrinsics.areEqual(FocusSettings.INSTANCE.getRejectedContactPermission(), true)) {
        Context context = $this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        AppUtilsKt.showToastRes(context, com.garrobex.focus.R.string.please_allow_access_read_contact_permission);
        Context settingsContext = $this.requireContext();
        Intrinsics.checkNotNullExpressionValue(settingsContext, "requireContext()");

        String packageName = $this.requireContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "requireContext().packageName");
        AppUtilsKt.openAppDetails(settingsContext, packageName);
      } else {
        // The answer arrives in onPermissionResult.
        $this.permissionLauncher.launch(Manifest.permission.READ_CONTACTS);
      }
    } else {
      if (!$this.isCallScreeningGranted()) {
        $this.roleRequestLauncher.launch($this.getRoleManager().createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING));
      }

      // Cleared even when the role request is launched, because the permission itself is now held.
      FocusSettings.INSTANCE.setRejectedContactPermission(false);
    }

  }

  private static final void onPermissionResult(TurnOnFragment $this, Boolean it) {
    Intrinsics.checkNotNullParameter($this, "this$0");

    Intrinsics.checkNotNullExpressionValue(it, "it");
    // A denial sets the rejected flag, so the next caller ID tap takes the app-details path
    // instead of asking again.
    if (it) {
      if (!$this.isCallScreeningGranted()) {
        $this.roleRequestLauncher.launch($this.getRoleManager().createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING));
      }

      FocusSettings.INSTANCE.setRejectedContactPermission(false);
    } else {
      FocusSettings.INSTANCE.setRejectedContactPermission(true);
    }

  }

  /**
   * The role outcome is not read here; onRefreshViews checks isCallScreeningGranted again whenever
   * it runs.
   */
  private static final void ignoreResult(ActivityResult it) {
  }

  @Override
  public void onSetupViews() {
    super.onSetupViews();

    TurnOnFragment $this = this;

    // The fragment itself, not the view lifecycle owner, is the lifecycle owner for this observer.
    this.getViewModel().getFocusState().observe(this, aBoolean -> onFocusStateChanged($this, aBoolean));
  }

  @Override
  public void onSetupListeners() {
    super.onSetupListeners();

    TurnOnFragment $this = this;
    this.getViewBinding().turnOnLayout.setOnClickListener(view -> onToggleClick($this, view));
    this.getViewBinding().btnNotificationAccess.setOnClickListener(view -> onNotificationAccessClick($this, view));
    this.getViewBinding().btnCallerID.setOnClickListener(view -> onCallerIdClick($this, view));
  }

  @Override
  public void onRefreshViews() {
    super.onRefreshViews();

    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

    boolean listenerEnabled = AppUtilsKt.isNotificationListenerEnabled(context);
    // Any setting other than true leaves the switch unchecked.
    this.getViewBinding().turnOnSwitch.setChecked(Intrinsics.areEqual(FocusSettings.INSTANCE.isEnable(), true));
    LinearLayout layout = this.getViewBinding().notificationAccessLayout;
    Intrinsics.checkNotNullExpressionValue(layout, "viewBinding.notificationAccessLayout");
    // Each grant row stays visible only while its grant is missing and is gone once granted.
    AppUtilsKt.setVisibleOrGone(layout, !listenerEnabled);
    layout = this.getViewBinding().callerIDLayout;
    Intrinsics.checkNotNullExpressionValue(layout, "viewBinding.callerIDLayout");
    AppUtilsKt.setVisibleOrGone(layout, !this.isCallScreeningGranted());

    // Example: with the listener on but the role missing, the caller ID row shows and the toggle
    // is disabled; with both granted, both rows hide and the toggle is enabled.
    this.getViewBinding().turnOnLayout.setEnabled(listenerEnabled && this.isCallScreeningGranted());
  }

  public TurnOnFragment() {
    super(TurnOnBindingInflater.INSTANCE);

    this.roleManagerLazy = LazyKt.lazy(new RoleManagerProvider());
    // Activity-result launchers must be registered before the fragment is created, so both are set
    // up in the constructor rather than in a lifecycle callback.
    ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> ignoreResult(result));
    Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(\n        ActivityResultContracts.StartActivityForResult()\n    ) {\n\n    }");
    this.roleRequestLauncher = launcher;
    // The callback runs later, once the fragment is attached, so its calls to requireContext and
    // the role manager have a context.
    launcher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(this, granted));
    Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(\n        ActivityResultContracts.RequestPermission()\n    ) {\n        if (it) {\n            if (!hasCallScreeningRole) {\n                registerRoleManager.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING))\n            }\n            AppUtils.rejectedContactPermission = false\n        }else{\n            AppUtils.rejectedContactPermission = true\n        }\n    }");
    this.permissionLauncher = launcher;
  }

  private final class RoleManagerProvider extends Lambda<RoleManager> implements Function0<RoleManager> {

    RoleManagerProvider() {
      super(0);
    }

    @Override
    public final RoleManager invoke() {
      // requireContext throws IllegalStateException on a detached fragment, so the first
      // getRoleManager call must come after attach.
      return TurnOnFragment.this.requireContext().getSystemService(RoleManager.class);
    }
  }
}
