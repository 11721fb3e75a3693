/*
 * Tests of the order history against orders created directly at the backend: deleting unpaid
 * orders, force-deleting a paid one, and the partial-refund flow up to the wallet taking the
 * refund. The setup creates one unpaid and one paid order and opens the history before each test.
 * The tests check results both in the UI and through backend status codes, where 404 means the
 * order was deleted.
 */
package net.belrivex.merchantpos

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import net.belrivex.merchantpos.databinding.FragmentRefundUriBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * BackendRule runs outside the compose rule, so the saved login exists before MainActivity
     * launches.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private lateinit var unpaid: String
    private lateinit var paid: String

    /**
     * The orders are created before the history is opened, so its first load already contains both
     * of them. Waiting for "Paid" means the list has finished loading.
     */
    @Before
    fun orders() {
        unpaid = backend.createOrder("EUR:4.00", "Tea")
        paid = backend.createOrder("EUR:5.00", "Cake")
        backend.pay(paid)
        compose.activity.waitForScreen(R.id.order)
        compose.activity.open(R.id.nav_history)
        waitUntilShown("Paid")
    }

    /**
     * Polls the semantics tree through waitFor, which keeps the main looper running while the
     * backend answers on other threads.
     */
    private fun waitUntilShown(text: String) = waitFor { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Picks the n-th node with the action text, where n is the order's index in
     * historyManager.items. This relies on each row showing the action once and in the same order
     * as items. For example, if items is [paid, unpaid], rowAction(paid, "Delete") clicks the
     * first "Delete".
     */
    private fun rowAction(orderId: String, action: String) {
        val items = compose.activity.viewModel().historyManager.items.value
        compose.onAllNodes(hasText(action))[items.indexOfFirst { it.order_id == orderId }].performClick()
        compose.waitForIdle()
    }

    @Test
    fun theHistoryShowsThePaidStateAndDeletesOrdersForcingWhereRefused() {
        compose.onNodeWithText("Unpaid").assertExists()
        // Clicking the order id selects that row for the "Delete selected" action.
        compose.onNodeWithText(unpaid).performClick()
        compose.onNodeWithText("Delete selected").performClick()
        // BackendStub.order answers 404 once the id has been removed from its map.
        waitFor { backend.orderStatus(unpaid).first == 404 }
        waitFor { compose.activity.viewModel().historyManager.items.value.size == 1 }

        // The backend refuses to delete a paid order without force=yes and answers 409. The app
        // then offers "Force delete", and status 200 shows that the order is still there.
        rowAction(paid, "Delete")
        waitUntilShown("Force delete")
        assertEquals(200, backend.orderStatus(paid).first)
        compose.onNodeWithText("Force delete").performClick()
        waitFor { backend.orderStatus(paid).first == 404 }
        waitFor { compose.activity.viewModel().historyManager.items.value.isEmpty() }
    }

    @Test
    fun aPartRefundShowsItsUriUntilTheWalletTakesItAndTooMuchIsRefused() {
        // Only the paid order is refundable (0 refunded is below 5.00). onNodeWithText therefore
        // finds a single "Refund" node, as it requires.
        compose.onNodeWithText("Refund").performClick()
        compose.activity.waitForScreen(R.id.refund)
        compose.waitForIdle()
        val amount = compose.onNode(hasText("Amount (EUR)"))
        // 6 is more than the 5.00 paid, so the screen shows the too-large error. The Refund click
        // below must leave the app on the refund screen.
        amount.performTextReplacement("6")
        compose.onNodeWithText(compose.activity.getString(R.string.refund_error_too_large)).assertExists()
        compose.onNodeWithText("Refund").performClick()
        compose.waitForIdle()
        assertEquals(R.id.refund, compose.activity.destination())

        amount.performTextReplacement("2")
        compose.onNodeWithText("Refund").performClick()
        compose.activity.waitForScreen(R.id.refundUri)
        val ui = FragmentRefundUriBinding.bind(compose.activity.screen().requireView())
        assertEquals("2.00 €", ui.refundAmountView.text.toString())
        // The complete button stays disabled while the refund is pending. The wallet call clears
        // refundPending at the backend, and the app then enables the button.
        assertFalse(ui.completeButton.isEnabled)
        // Wallet endpoints lie outside /private/ and are not authorized, so no token is sent.
        assertEquals(204, backend.http("POST", "wallet/refund/$paid", "{}", null).first)
        waitFor { ui.completeButton.isEnabled }
        assertEquals(compose.activity.getString(R.string.refund_taken), ui.refundIntroView.text.toString())
        ui.completeButton.performClick()
        assertTrue(compose.activity.destination() == R.id.merchantHistory)
    }
}
