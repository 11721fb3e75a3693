/*
 * Compose tests of the order screen: product buttons, a custom line added through a dialog, line
 * editing, switching between orders, and the total that is handed to payment. Clicks go through
 * click(), which waits for idle, so each assert sees the updated total.
 */
package net.belrivex.merchantpos

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import net.belrivex.merchantpos.databinding.FragmentCustomDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * BackendRule runs first, so MainActivity launches with a saved login.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private fun click(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private fun orderScreen() {
        compose.activity.waitForScreen(R.id.order)
        compose.waitForIdle()
    }

    /**
     * The dialog is shown as a child fragment of the current screen under the tag "custom". The
     * looper idle lets its transaction and view creation finish before requireView is called.
     */
    private fun customDialog(): Pair<DialogFragment, FragmentCustomDialogBinding> {
        click("Custom")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = compose.activity.screen().childFragmentManager.findFragmentByTag("custom") as DialogFragment
        return dialog to FragmentCustomDialogBinding.bind(dialog.requireView())
    }

    @Test
    fun productsAndACustomLineMakeTheTotalWhichSurvivesMovingBetweenOrders() {
        orderScreen()
        click("Coffee")
        click("Coffee")
        click("Tea")
        val (_, custom) = customDialog()
        custom.productNameLayout.editText!!.setText("Cookie")
        custom.amountLayout.editText!!.setText("1.30")
        custom.addButton.performClick()
        compose.waitForIdle()
        // 8.50 is 2 Coffee, 1 Tea and the 1.30 Cookie. With Tea at 2.20, as the next test's total
        // shows, each Coffee costs 2.50.
        compose.onNodeWithText("Total: 8.50 €").assertExists()

        // Next opens a fresh, empty order. Previous must bring back the first order with its lines
        // and total intact.
        click("Next")
        compose.onNodeWithText("Total: 0.00 €").assertExists()
        click("Previous")
        compose.onNodeWithText("2 x Coffee").assertExists()
        compose.onNodeWithText("Total: 8.50 €").assertExists()

        click("Complete")
        compose.activity.waitForScreen(R.id.processPayment)
        // The payment amount uses the "CURRENCY:value" form, the same one BackendStub.Amount
        // parses.
        assertEquals("EUR:8.50", compose.activity.viewModel().paymentManager.payment.value!!.amount)
    }

    @Test
    fun plusMinusAndRestartChangeTheLines() {
        orderScreen()
        click("Coffee")
        click("Tea")
        // Clicking a line selects it, so "+" and "−" act on Coffee.
        click("1 x Coffee")
        click("+")
        compose.onNodeWithText("2 x Coffee").assertExists()
        // Two decrements take Coffee from 2 to 0, leaving only Tea at 2.20.
        click("−")
        click("−")
        compose.onNodeWithText("Total: 2.20 €").assertExists()
        click("Restart")
        compose.onNodeWithText("Total: 0.00 €").assertExists()
    }

    @Test
    fun aCustomLineNeedsANameAndAPositivePrice() {
        orderScreen()
        val (dialog, custom) = customDialog()
        // The name is left empty and the price is 0, so both fields must report an error.
        custom.amountLayout.editText!!.setText("0")
        custom.addButton.performClick()
        assertNotNull(custom.productNameLayout.error)
        assertNotNull(custom.amountLayout.error)
        // Three decimals are refused just as zero is. isAdded shows that the dialog stays open on
        // invalid input.
        custom.amountLayout.editText!!.setText("1.234")
        custom.addButton.performClick()
        assertNotNull(custom.amountLayout.error)
        assertTrue(dialog.isAdded)
    }
}
