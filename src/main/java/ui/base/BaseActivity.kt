/*
 * Builds the shared host activity. onCreate applies the stored theme, runs first-open handling,
 * inflates the layout, ties the toolbar to a NavController configured from the subclass's
 * topLevelDestinationIds, and may add an ad to bnContainer. A BillManager, observed through the
 * activity lifecycle, shows a thank-you toast and hides that container from its callback. binding
 * and navController are lateinit, so navigateTo and hideBottomNavigation work only after onCreate.
 */
package ui.base

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.databinding.ActivityBaseBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.garrobex.focus.R
import com.garrobex.focus.billing.BillManager
import kotlinx.coroutines.launch
import ui.data.FocusSettings
import ui.data.setVisibleOrGone
import ui.data.showToastRes
import ui.viewmodel.HomeViewModel

abstract class BaseActivity : AppCompatActivity() {

    lateinit var binding: ActivityBaseBinding
    lateinit var navController: NavController
    lateinit var appBarConfiguration: AppBarConfiguration
    val viewModel: HomeViewModel by viewModels()

    lateinit var billManager: BillManager
    /**
     * Read in onCreate to build the AppBarConfiguration, so these destinations show no Up arrow.
     */
    abstract val topLevelDestinationIds: Set<Int>

    fun navigateTo(destinationId: Int, bundle: Bundle?) {
        // An empty NavOptions adds no animations or pop-up rules.
        navController.navigate(
            destinationId,
            bundle,
            NavOptions.Builder().build()
        )
    }

    fun hideBottomNavigation() {
        binding.bnContainer.setVisibleOrGone(false)
    }

    fun runRepeatOnLifecycle(
        action: suspend () -> Unit
    ) {
        // repeatOnLifecycle cancels action when the activity drops below STARTED and runs it again
        // on each return, so action must tolerate repeated runs.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                action()
            }
        }
    }

    // 0: night mode on, 1: night mode off, otherwise follow the system
    fun applyThemeMode(theme: Int) {
        // localNightMode on this delegate applies only to this activity. For example, a stored
        // value of 0 gives MODE_NIGHT_YES, and 2 falls to follow-system.
        delegate.localNightMode = when (theme) {
            0 -> AppCompatDelegate.MODE_NIGHT_YES
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    private fun handleFirstOpen() {
        val settings = FocusSettings
        val isFirstOpen = settings.isFirstOpen()
        // A null result counts as not first open. The flag is cleared before onFirstOpen, so that
        // call runs once per stored flag.
        if (isFirstOpen == true) {
            settings.setFirstOpen(false)
            viewModel.onFirstOpen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val settings = FocusSettings

        // apply theme
        applyThemeMode(settings.themeValue)

        // handle first open
        handleFirstOpen()

        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // The cast throws if nav_host_container is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        // When the listener returns false, an Up press with nothing to pop is reported as
        // unhandled.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        MobileAds.initialize(this) {}

        // admob

        if (settings.isEnable() == true && settings.purchased != true) {
            // Shown only when isEnable() is true and purchased is not true, so a null purchased
            // counts as unpurchased.
            val adView = AdView(this)
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView.adUnitId = "YOUR_AD_UNIT_ID"
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            binding.bnContainer.addView(adView)
        }

        // google in app purchase service

        billManager = BillManager {
            showToastRes(R.string.thank_so_much_for_your_donation)
            hideBottomNavigation()
        }

        // Its callback hides bnContainer, which also hides any ad added above.
        lifecycle.addObserver(billManager)
    }
}
