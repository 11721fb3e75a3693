/*
 * Checks that the app starts on the order screen with its title set, and that each drawer item
 * navigates to its screen.
 */
package net.belrivex.merchantpos

import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun startsOnTheOrderScreenAndTheDrawerOpensEachScreen() {
        val activity = startApp()
        activity.waitForScreen(R.id.order)
        assertEquals(activity.getString(R.string.menu_order), activity.findViewById<Toolbar>(R.id.toolbar).title)
        // Each pair maps a drawer item to the destination it must reach. open() idles the looper,
        // so each check sees the finished navigation.
        for ((item, screen) in listOf(
            R.id.nav_amount to R.id.amountEntry, R.id.nav_history to R.id.merchantHistory,
            R.id.nav_settings to R.id.merchantSettings, R.id.nav_general_settings to R.id.generalSettings,
            R.id.nav_order to R.id.order,
        )) {
            activity.open(item)
            assertEquals(screen, activity.destination())
        }
    }
}
