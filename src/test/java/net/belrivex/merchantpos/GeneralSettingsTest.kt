/*
 * Compose-driven tests of the general settings screen: switching the app language and choosing the
 * screen that follows a config fetch. Each test reaches the screen through the drawer with
 * generalSettings() and then clicks nodes by their visible text.
 */
package net.belrivex.merchantpos

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeneralSettingsTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * BackendRule must run first: the compose rule launches MainActivity as part of its setup, and
     * the activity reads the saved login and the backend address during that launch.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private fun generalSettings() {
        compose.activity.waitForScreen(R.id.order)
        compose.activity.open(R.id.nav_general_settings)
        compose.waitForIdle()
    }

    @Test
    fun choosingTheTranslationChangesTheText() {
        generalSettings()
        // The picker is opened by clicking its current value, "System language", and the choice is
        // then made from the list.
        compose.onNodeWithText("System language").performClick()
        compose.onNodeWithText("Deutsch").performClick()
        compose.waitForIdle()
        // The choice is stored as application locales through AppCompatDelegate, so the check
        // reads the tag back from there.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // the system then applies the app's language to its configuration and recreates the activity
        RuntimeEnvironment.setQualifiers("+de")
        // Recreating under the "+de" qualifier makes the screen reload German resources, so the
        // header now reads "Sprache" and the chosen value still shows "Deutsch".
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        compose.onNodeWithText("Sprache").assertExists()
        compose.onNodeWithText("Deutsch").assertExists()
    }

    @Test
    fun amountEntryAsInitialScreenLeadsTheNextConfigFetchThere() {
        generalSettings()
        // The initial-screen setting is also opened by its current value, "Products", before
        // "Amount entry" is picked.
        compose.onNodeWithText("Products").performClick()
        compose.onNodeWithText("Amount entry").performClick()
        // Navigating straight to the config fetcher runs the fetch again without a restart.
        // Landing on amountEntry afterwards is the proof that the setting took effect.
        compose.activity.findNavController(R.id.navHostFragment).navigate(NavGraphDirections.actionGlobalConfigFetcher())
        compose.activity.waitForScreen(R.id.amountEntry)
    }
}
