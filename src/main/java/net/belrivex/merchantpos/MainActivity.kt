/*
 * Hosts the navigation graph under a toolbar and a side drawer. The toolbar follows the
 * NavController. onNavigationItemSelected turns each drawer item into a navigation action and
 * closes the drawer after every pick. The drawer header shows the base URL of the saved login.
 */
package net.belrivex.merchantpos

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import net.belrivex.merchantpos.databinding.ActivityMainBinding
import net.belrivex.merchantpos.databinding.NavHeaderMainBinding

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Scoped to the activity, so this is the same MainViewModel instance that the fragments get
     * through activityViewModels.
     */
    private val model: MainViewModel by viewModels()
    private lateinit var ui: ActivityMainBinding
    private lateinit var nav: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ActivityMainBinding.inflate(layoutInflater)
        setContentView(ui.root)
        setSupportActionBar(ui.main.toolbar)

        nav = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // On these destinations the toolbar shows the drawer button instead of an up arrow.
        val topLevel = setOf(R.id.configFetcher, R.id.order, R.id.amountEntry, R.id.merchantHistory,
            R.id.merchantSettings, R.id.generalSettings)
        ui.main.toolbar.setupWithNavController(nav, AppBarConfiguration(topLevel, ui.drawerLayout))
        ui.navView.setNavigationItemSelectedListener(this)
        // Falls back to the app name when no login is saved.
        NavHeaderMainBinding.bind(ui.navView.getHeaderView(0)).textView.text =
            model.configManager.merchantConfig?.baseUrl ?: getString(R.string.app_name)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_order -> nav.navigate(NavGraphDirections.actionGlobalOrder())
            R.id.nav_amount -> nav.navigate(NavGraphDirections.actionGlobalAmountEntry())
            R.id.nav_history -> nav.navigate(NavGraphDirections.actionGlobalMerchantHistory())
            R.id.nav_settings -> nav.navigate(NavGraphDirections.actionGlobalMerchantSettings())
            // General settings has no global action, so it is reached by its destination id.
            R.id.nav_general_settings -> nav.navigate(R.id.generalSettings)
        }
        ui.drawerLayout.closeDrawer(GravityCompat.START)
        // Returning true marks the tapped item as selected in the drawer. The drawer also closes
        // for ids that match no branch.
        return true
    }
}
