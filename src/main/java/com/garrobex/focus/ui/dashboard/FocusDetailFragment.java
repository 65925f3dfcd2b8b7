/*
 * Shows and edits one focus: its on/off switch, its schedule, the apps that activate it, and its
 * allowed apps and people, all keyed by the focus id in the fragment arguments. onSetupObservers
 * connects view-model LiveData to the binding and list methods. It also connects shared-view-model
 * save, delete and cancel events, which pop the back stack or ask for confirmation. Click handlers
 * either update the focus or post a destination id and argument Bundle to the shared navigation
 * event. Adding people goes through a contacts-permission request and then a call-screening role
 * request before navigation.
 */
package com.garrobex.focus.ui.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.garrobex.focus.R;

import ui.adapter.ViewBindingAdapter;
import ui.base.BaseFragment;
import app.databinding.FragmentFocusDetailBinding;
import app.databinding.RowAllowedIconBinding;
import app.databinding.RowUsingAppBinding;
import dialog.ConfirmDialog;
import entity.Focus;
import livedata.SingleLiveEvent;
import model.AppItem;
import model.PersonItem;
import ui.data.AppUtilsKt;
import ui.data.ScheduleUtils;
import app.focus.detail.FocusDetailViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FocusDetailFragment extends BaseFragment<FocusDetailViewModel, FragmentFocusDetailBinding> {

    private final String tag = FocusDetailFragment.class.getSimpleName();
    /**
     * Adapters are created lazily on first getter call. The using-apps and people binders keep
     * this fragment so rows can read strings, the context and navigation from it.
     */
    private final Lazy usingAppsAdapter = LazyKt.lazy(new Function0<ViewBindingAdapter<AppItem, RowUsingAppBinding>>() {
        @Override
        public ViewBindingAdapter<AppItem, RowUsingAppBinding> invoke() {
            return new ViewBindingAdapter<>(UsingAppBindingInflater.INSTANCE, UsingAppItemCallback.INSTANCE, new UsingAppBinder(FocusDetailFragment.this));
        }
    });
    private final Lazy allowedPeopleAdapter = LazyKt.lazy(new Function0<ViewBindingAdapter<PersonItem, RowAllowedIconBinding>>() {
        @Override
        public ViewBindingAdapter<PersonItem, RowAllowedIconBinding> invoke() {
            return new ViewBindingAdapter<>(AllowedPersonBindingInflater.INSTANCE, AllowedPersonItemCallback.INSTANCE, new AllowedPersonBinder(FocusDetailFragment.this));
        }
    });
    /**
     * The allowed-apps adapter needs nothing from the fragment, so a shared factory singleton
     * builds it.
     */
    private final Lazy allowedAppsAdapter = LazyKt.lazy(AllowedIconsAdapterFactory.INSTANCE);
    private final ActivityResultLauncher<String> contactsPermissionLauncher;
    private final ActivityResultLauncher<Intent> roleRequestLauncher;
    /**
     * RoleManager is fetched through requireContext on first access, so that first read must
     * happen while the fragment is attached. The same object is then returned for the fragment's
     * lifetime.
     */
    private final Lazy roleManager = LazyKt.lazy(new Function0<RoleManager>() {
        @Override
        public RoleManager invoke() {
            return FocusDetailFragment.this.requireContext().getSystemService(RoleManager.class);
        }
    });

    public FocusDetailFragment() {
        // The base class receives the inflater it uses to create the screen's view binding.
        super(FocusDetailBindingInflater.INSTANCE);
        // Both launchers are registered in the constructor because AndroidX requires
        // registerForActivityResult before the fragment is created. Each callback forwards to a
        // static handler together with this fragment.
        contactsPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> onContactsPermissionResult(this, isGranted)
        );
        roleRequestLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onRoleRequestResult(this, result)
        );
    }

    @Override
    public void onSetupObservers() {
        super.onSetupObservers();
        // getFocusId returns 0 when no arguments are set, so the log shows which id the observers
        // below query with.
        Log.i(tag, "handleLiveData: " + getFocusId());
        // Every observer is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and is not doubled when the view is recreated.
        SingleLiveEvent saveEvents = getViewModel().getEvents();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // A save event closes this screen by popping the back stack.
        saveEvents.observe(lifecycleOwner, (Observer<Void>) data -> onSaveCompleted(this, data));

        SingleLiveEvent deleteRequests = getSharedViewModel().getDeleteRequests();
        // A delete request from the shared view model opens a confirmation dialog instead of
        // deleting at once.
        deleteRequests.observe(lifecycleOwner, (Observer<Void>) data -> showDeleteConfirmation(this, data));

        SingleLiveEvent cancelRequests = getSharedViewModel().getCancelRequests();
        // Cancel closes the screen the same way save does.
        cancelRequests.observe(lifecycleOwner, (Observer<Void>) data -> onCancelCompleted(this, data));

        // Four streams for the same focus id drive the header and the three lists. Each stream
        // maps to one static update method.
        getViewModel().getFocus(getFocusId())
                .observe(getViewLifecycleOwner(), (Observer<Focus>) focus -> bindFocusDetail(this, focus));

        getViewModel().getUsingApp(getFocusId())
                .observe(getViewLifecycleOwner(), (Observer<List<AppItem>>) list -> updateUsingAppsList(this, list));

        getViewModel().getPeopleByFocus(getFocusId())
                .observe(getViewLifecycleOwner(), (Observer<List<PersonItem>>) people -> updatePeopleList(this, people));

        getViewModel().getAllowedApp(getFocusId())
                .observe(getViewLifecycleOwner(), (Observer<List<AppItem>>) apps -> updateAllowedAppsList(this, apps));
    }

    @Override
    public void onSetupListeners() {
        super.onSetupListeners();
        // Each listener forwards to a static handler that receives this fragment, so the handler
        // reads the binding, view models and arguments at click time.
        getViewBinding().appsLayout.setOnClickListener(view -> onAppsLayoutClicked(this, view));
        getViewBinding().scheduleLayout.setOnClickListener(view -> onScheduleClicked(this, view));
        getViewBinding().addAutomationLayout.setOnClickListener(view -> onAddAutomationClicked(this, view));
        getViewBinding().focusEnableLayout.setOnClickListener(view -> onFocusEnableClicked(this, view));
        getViewBinding().peopleLayout.setOnClickListener(view -> onAddPeopleClicked(this, view));
        getViewBinding().btnDataUsage.setOnClickListener(view -> onDataUsageClicked(this, view));
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        RelativeLayout relativeLayout = getViewBinding().scheduleLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "viewBinding.scheduleLayout");
        // The schedule row is hidden for the gaming focus and the automation row for the bedtime
        // focus. Both are detected by comparing the label argument with the R.string.gaming and
        // R.string.sleep text.
        AppUtilsKt.setVisibleOrGone(relativeLayout, isGamingFocus() ^ true);
        RelativeLayout relativeLayout2 = getViewBinding().addAutomationLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "viewBinding.addAutomationLayout");
        AppUtilsKt.setVisibleOrGone(relativeLayout2, isBedtimeFocus() ^ true);
        TextView textView = getViewBinding().conditionalSum;
        // Gaming is checked first, then bedtime, and any other label gets the generic summary.
        textView.setText(isGamingFocus() ? getString(R.string.conditional_activation_sum_gaming)
                : isBedtimeFocus() ? getString(R.string.conditional_activation_sum_bedtime)
                : getString(R.string.conditional_activation_sum));
        // Calling each adapter getter here creates the lazy adapter on first use. Later calls
        // return the same instance.
        getViewBinding().rvUsingApps.setAdapter(getUsingAppsAdapter());
        getViewBinding().rvAllowedApps.setAdapter(getAllowedAppsAdapter());
        getViewBinding().rvPeople.setAdapter(getAllowedPeopleAdapter());
        getViewBinding().rvPeople.setAdapter(getAllowedPeopleAdapter());
    }

    @Override
    public void onRefreshViews() {
        super.onRefreshViews();
        // Both checks run again on every refresh. The data-usage prompt is visible only while
        // usage access is missing, and the add-automation row is enabled only once access is
        // granted.
        LinearLayout linearLayout = getViewBinding().dataUsageLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "viewBinding.dataUsageLayout");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AppUtilsKt.setVisibleOrGone(linearLayout, !AppUtilsKt.hasUsageAccess(context));
        RelativeLayout relativeLayout = getViewBinding().addAutomationLayout;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        relativeLayout.setEnabled(AppUtilsKt.hasUsageAccess(requireContext));
    }

    private static void onFocusEnableClicked(FocusDetailFragment fragment, View it) {
        boolean turnOn;
        // The row stops taking clicks until bindFocusDetail re-enables it on the next focus
        // emission, so a quick second tap sends no second update.
        it.setClickable(false);
        // The new state is the opposite of the switch: unchecked gives 1 and checked gives 0. The
        // switch itself is not flipped here; it follows the stored state when the focus is emitted
        // again.
        if (!fragment.getViewBinding().focusEnableSwitch.isChecked()) {
            turnOn = true;
        } else {
            turnOn = false;
        }
        fragment.getViewModel().updateFocus(new Focus(fragment.getFocusId(), turnOn ? 1 : 0));
    }

    /**
     * Posts the choose-apps destination with the focus id and choose-app type 1 to the shared
     * navigation event, whose observer performs the navigation.
     */
    private static void onAddAutomationClicked(FocusDetailFragment fragment, View it) {
        SingleLiveEvent navigation = fragment.getSharedViewModel().getNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_frag_focus_id", fragment.getFocusId());
        bundle.putInt("arg_frag_choose_app_type", 1);
        navigation.setValue(new Pair<>(R.id.chooseAppsFragment, bundle));
    }

    /**
     * The schedule screen receives both the label and the focus id.
     */
    private static void onScheduleClicked(FocusDetailFragment fragment, View it) {
        SingleLiveEvent navigation = fragment.getSharedViewModel().getNavigation();
        Bundle bundle = new Bundle();
        bundle.putString("arg_frag_label", fragment.getLabel());
        bundle.putInt("arg_frag_focus_id", fragment.getFocusId());
        navigation.setValue(new Pair<>(R.id.scheduleFragment, bundle));
    }

    /**
     * Opens allowed notifications with type 1. navigateToAllowedPeople opens the same destination
     * with type 0.
     */
    private static void onAppsLayoutClicked(FocusDetailFragment fragment, View it) {
        SingleLiveEvent navigation = fragment.getSharedViewModel().getNavigation();
        Bundle bundle = new Bundle();
        bundle.putString("arg_frag_label", fragment.getLabel());
        bundle.putInt("arg_frag_type", 1);
        bundle.putInt("arg_frag_focus_id", fragment.getFocusId());
        navigation.setValue(new Pair<>(R.id.allowedNotificationsFragment, bundle));
    }

    /**
     * Only starts the usage-access request. Its outcome shows up when onRefreshViews runs again.
     */
    private static void onDataUsageClicked(FocusDetailFragment fragment, View view) {
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        AppUtilsKt.requestUsageAccess(requireContext);
    }

    /**
     * A grant moves on to the role request, or to the people screen when the role is already held.
     * Otherwise navigation follows from the role result. A denial leaves the user here.
     */
    private static void onContactsPermissionResult(FocusDetailFragment fragment, Boolean isGranted) {
        // The launcher delivers a boxed Boolean, which is checked for null before the conditions
        // below unbox it.
        Intrinsics.checkNotNullExpressionValue(isGranted, "it");
        if (isGranted && !fragment.isCallScreeningRoleHeld()) {
            // This is the same role-request intent that onAddPeopleClicked builds, so both paths
            // end in onRoleRequestResult.
            fragment.roleRequestLauncher.launch(fragment.getRoleManager().createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING));
        } else if (isGranted) {
            fragment.navigateToAllowedPeople();
        }
    }

    /**
     * Only RESULT_OK leads on. The role state is not read again here.
     */
    private static void onRoleRequestResult(FocusDetailFragment fragment, ActivityResult activityResult) {
        // A cancelled or refused role request stays on this screen.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            fragment.navigateToAllowedPeople();
        }
    }

    /**
     * Opens allowed notifications with type 0 and the focus id. Unlike the apps path, the bundle
     * carries no label.
     */
    private final void navigateToAllowedPeople() {
        SingleLiveEvent navigation = this.getSharedViewModel().getNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_frag_focus_id", this.getFocusId());
        bundle.putInt("arg_frag_type", 0);
        navigation.setValue(new Pair<>(R.id.allowedNotificationsFragment, bundle));
    }

    /**
     * When AppUtilsKt.isAndroidQOrLater is false, the role counts as held without touching
     * RoleManager. The people flow then needs only the contacts permission.
     */
    private final boolean isCallScreeningRoleHeld() {
        if (!AppUtilsKt.isAndroidQOrLater()) {
            return true;
        }
        return getRoleManager().isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }

    /**
     * The first call fetches the system service through the lazy.
     */
    private final RoleManager getRoleManager() {
        return (RoleManager) roleManager.getValue();
    }

    /**
     * Missing arguments or a missing label give null, which never equals the string resource, so
     * the result is false. isGamingFocus below follows the same rule.
     */
    public final boolean isBedtimeFocus() {
        Bundle arguments = getArguments();
        return Intrinsics.areEqual(arguments != null ? arguments.getString("arg_frag_label") : null, getString(R.string.sleep));
    }

    public final boolean isGamingFocus() {
        Bundle arguments = getArguments();
        return Intrinsics.areEqual(arguments != null ? arguments.getString("arg_frag_label") : null, getString(R.string.gaming));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reading the lazy value creates the adapter on the first call.
     */
    public final ViewBindingAdapter<AppItem, RowAllowedIconBinding> getAllowedAppsAdapter() {
        return (ViewBindingAdapter<AppItem, RowAllowedIconBinding>) this.allowedAppsAdapter.getValue();
    }

    public final ViewBindingAdapter<PersonItem, RowAllowedIconBinding> getAllowedPeopleAdapter() {
        return (ViewBindingAdapter) this.allowedPeopleAdapter.getValue();
    }

    /**
     * Both missing arguments and a missing key give 0. That 0 is then passed to every view-model
     * query and navigation bundle.
     */
    public final int getFocusId() {
        Bundle arguments = this.getArguments();
        return arguments != null ? arguments.getInt("arg_frag_focus_id") : 0;
    }

    /**
     * The result is never null: missing arguments or a missing label give an empty string, which
     * the schedule and apps screens receive.
     */
    public final String getLabel() {
        Bundle arguments = this.getArguments();
        String string = arguments != null ? arguments.getString("arg_frag_label") : null;
        return string != null ? string : "";
    }

    public final ViewBindingAdapter<AppItem, RowUsingAppBinding> getUsingAppsAdapter() {
        return (ViewBindingAdapter) this.usingAppsAdapter.getValue();
    }

    /**
     * The event payload is ignored, and the shared navigator returns to the previous screen.
     */
    private static void onSaveCompleted(FocusDetailFragment fragment, Void data) {
        fragment.getSharedViewModel().getNavigator().popBackStack();
    }

    /**
     * Only a true answer deletes the focus. Any other answer leaves it untouched.
     */
    private static void onDeleteConfirmed(FocusDetailFragment fragment, boolean ok) {
        if (ok) {
            fragment.getViewModel().deleteFocus(fragment.getFocusId());
        }
    }

    /**
     * Title and message come from resources, and the two further texts are passed as empty
     * strings. The dialog is shown in the child fragment manager under the tag "ConfirmDialog".
     */
    private static void showDeleteConfirmation(FocusDetailFragment fragment, Void data) {
        ConfirmDialog.Companion companion = ConfirmDialog.Companion;
        String string = fragment.getString(R.string.warning);
        String string2 = fragment.getString(R.string.are_you_sure_to_delete_this_focus);
        ConfirmDialog dialog = companion.newInstance(string, string2, "", "", (Function1<Boolean, Unit>) ok -> {
            onDeleteConfirmed(fragment, ok);
            return Unit.INSTANCE;
        });
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        dialog.show(childFragmentManager, "ConfirmDialog");
    }

    /**
     * Like save, cancel returns to the previous screen. The payload is ignored.
     */
    private static void onCancelCompleted(FocusDetailFragment fragment, Void data) {
        fragment.getSharedViewModel().getNavigator().popBackStack();
    }

    /**
     * A null focus leaves every view as it was, including the switch row's clickability.
     */
    private static void bindFocusDetail(FocusDetailFragment fragment, Focus focus) {
        if (focus != null) {
            // Re-enabling the row here ends the lock set in onFocusEnableClicked.
            fragment.getViewBinding().focusEnableLayout.setClickable(true);
            // A state of 1 checks the switch and any other value unchecks it. Likewise, enabled 1
            // shows "on" and any other value shows "off".
            fragment.getViewBinding().focusEnableSwitch.setChecked(focus.getState() == 1);
            TextView textView = fragment.getViewBinding().scheduleStatus;
            textView.setText(fragment.getString(focus.getEnabled() == 1 ? R.string.on : R.string.off));

            TextView textView2 = fragment.getViewBinding().scheduleTitle;
            ScheduleUtils scheduleUtils = ScheduleUtils.instance;
            // The title is the start and end times, each formatted by ScheduleUtils, joined with "
            // - ".
            textView2.setText(scheduleUtils.formatTime(focus.getStartTime()) + " - " + scheduleUtils.formatTime(focus.getEndTime()));

            TextView textView3 = fragment.getViewBinding().scheduleValue;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            textView3.setText(scheduleUtils.getScheduleSummary(requireContext, focus));
        }
    }

    /**
     * The using-apps list has no empty-state view; the list is just handed to the adapter.
     */
    private static void updateUsingAppsList(FocusDetailFragment fragment, List list) {
        fragment.getUsingAppsAdapter().submitList(list);
    }

    /**
     * Exactly one of the empty text and the list is visible: an empty list shows noPeopleAllowed
     * and hides rvPeople, and a non-empty list does the reverse. A null list throws on isEmpty.
     */
    private static void updatePeopleList(FocusDetailFragment fragment, List list) {
        TextView textView = fragment.getViewBinding().noPeopleAllowed;
        Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.noPeopleAllowed");
        AppUtilsKt.setVisibleOrGone(textView, list.isEmpty());
        RecyclerView recyclerView = fragment.getViewBinding().rvPeople;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "viewBinding.rvPeople");
        AppUtilsKt.setVisibleOrGone(recyclerView, !list.isEmpty());
        fragment.getAllowedPeopleAdapter().submitList(list);
    }

    /**
     * This follows the same pattern as updatePeopleList: noAllowedApp shows only for an empty
     * list, and rvAllowedApps only for a non-empty one.
     */
    private static void updateAllowedAppsList(FocusDetailFragment fragment, List list) {
        TextView textView = fragment.getViewBinding().noAllowedApp;
        Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.noAllowedApp");
        AppUtilsKt.setVisibleOrGone(textView, list.isEmpty());
        RecyclerView recyclerView = fragment.getViewBinding().rvAllowedApps;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "viewBinding.rvAllowedApps");
        AppUtilsKt.setVisibleOrGone(recyclerView, !list.isEmpty());
        fragment.getAllowedAppsAdapter().submitList(list);
    }

    // Needs contacts permission and the call screening role before the allowed people screen opens
    private static void onAddPeopleClicked(FocusDetailFragment fragment, View view) {
        // The steps are checked in order: permission, then role, then navigation. Each missing
        // step starts its launcher, and that launcher's callback continues the flow.
        if (!fragment.hasPermission(Manifest.permission.READ_CONTACTS)) {
            fragment.contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
        } else if (!fragment.isCallScreeningRoleHeld()) {
            fragment.roleRequestLauncher.launch(fragment.getRoleManager().createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING));
        } else {
            fragment.navigateToAllowedPeople();
        }
    }
}
