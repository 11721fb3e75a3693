/*
 * Shows the order-taking screen as two halves of equal height, both drawn through
 * OrderFragmentCallback with the model, the custom product action, the complete action and the
 * currency's fraction digits. renderOrderContent lists the categories and the chosen category's
 * products, and a tap on a product adds it to the current order. renderOrderPanel shows the
 * current order through OrderFragmentInvoker, with buttons that edit it, switch between orders and
 * complete it. Completing turns the order into a payment request and moves on to payment
 * processing.
 */
package net.belrivex.merchantpos.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import net.belrivex.common.CurrencySpecification
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.NavGraphDirections
import net.belrivex.merchantpos.R
import unnamed.OrderFragmentCallback
import unnamed.OrderFragmentInvoker
import java.math.BigDecimal

/** Builds orders from the shop's products; the screen is drawn with Compose. */
class OrderFragment : Fragment() {

    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Read once, when the view is made; it is 0 without a currency spec.
            val fraction = model.configManager.currencySpec?.fraction_digits ?: 0
            // The custom product dialog adds to the current order itself, so nothing is passed
            // back here.
            val onCustom = { CustomDialogFragment().show(childFragmentManager, "custom") }
            val onComplete = ::complete
            setContent {
                MaterialTheme {
                    Column(Modifier.fillMaxSize()) {
                        // Both halves have weight 1, so they split the height equally. The two
                        // callbacks differ only in their last argument.
                        Column(Modifier.weight(1f)) {
                            OrderFragmentCallback(model, onCustom, onComplete, fraction, 0).invoke(currentComposer, 0)
                        }
                        HorizontalDivider()
                        Column(Modifier.weight(1f)) {
                            OrderFragmentCallback(model, onCustom, onComplete, fraction, 1).invoke(currentComposer, 0)
                        }
                    }
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // the config is gone when the app was started anew on this screen
        if (model.configManager.currencySpec == null) findNavController().navigate(NavGraphDirections.actionGlobalConfigFetcher())
    }

    private fun complete() {
        val order = model.orderManager.currentOrder
        // Does nothing for an empty order, which matches the disabled complete button.
        if (order.lines.isEmpty()) return
        // The amount joins the currency and the total, e.g. "EUR" and 4.50 give "EUR:4.50". The
        // payment also gets the order's summary, its product list and its id.
        model.paymentManager.createPayment(
            amountOf(model.orderManager.currency, order.total), order.summary, order.products, order.id,
        )
        findNavController().navigate(R.id.action_order_to_processPayment)
    }
}

/** The categories, and the products of the chosen one; tapping a product adds it to the order. */
@Composable
fun renderOrderContent(model: MainViewModel, onCustom: () -> Unit, onComplete: () -> Unit, currencyFraction: Int) {
    val orderManager = model.orderManager
    // These collected states recompose the content whenever the categories, the chosen category or
    // the products change.
    val categories by orderManager.categories.collectAsState()
    val selected by orderManager.selectedCategory.collectAsState()
    val products by orderManager.products.collectAsState()
    // Draws nothing until a currency spec exists; in that case onStart sends the user to fetch the
    // config.
    val spec = model.configManager.currencySpec ?: return
    LazyRow(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(categories) { category ->
            FilterChip(category == selected, { orderManager.selectCategory(category) }, { Text(category.name) })
        }
    }
    LazyColumn(Modifier.fillMaxWidth()) {
        // With no chosen category, every product is shown; otherwise only products listing its id
        // are shown, e.g. category 3 keeps a product with categories [1, 3].
        items(products.filter { product -> selected?.id?.let { it in product.categories } ?: true }) { product ->
            Row(
                Modifier.fillMaxWidth().clickable { orderManager.addProduct(product) }.padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(product.description)
                // setScale without a rounding mode pads, e.g. 1.5 becomes 1.50 for 2 digits, but
                // throws ArithmeticException for a price with more decimals than the currency has.
                Text(spec.format(product.priceValue.setScale(currencyFraction)))
            }
        }
    }
}

/** The current order with the buttons that change it, move between orders and complete it. */
@Composable
fun renderOrderPanel(model: MainViewModel, onCustom: () -> Unit, onComplete: () -> Unit, currencyFraction: Int) {
    val orderManager = model.orderManager
    val orders by orderManager.orders.collectAsState()
    val current by orderManager.current.collectAsState()
    // OrderManager keeps current within the indices of the orders list.
    val order = orders[current]
    val spec = model.configManager.currencySpec ?: return
    // The title, item count and total go to OrderFragmentInvoker as State values.
    // rememberUpdatedState keeps one State per value and updates it on each recomposition.
    val title = rememberUpdatedState(stringResource(R.string.order_title, order.id))
    val amount = rememberUpdatedState(order.itemCount)
    val total = rememberUpdatedState(order.total)
    // Lists the order's lines and highlights the one whose index equals the order's selected line.
    // A tap selects that line for the minus and plus buttons.
    val lines: @Composable () -> Unit = {
        LazyColumn {
            itemsIndexed(order.lines) { index, line ->
                Row(
                    Modifier.fillMaxWidth()
                        .background(if (index == order.selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
                        .clickable { orderManager.selectLine(index) }.padding(8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text("${line.quantity} x ${line.product.description}")
                    // line.total is price times quantity, e.g. 1.50 times 3 gives 4.50.
                    Text(spec.format(line.total))
                }
            }
        }
    }
    // compiled, a composable lambda is a function of the composer and its change flags
    @Suppress("UNCHECKED_CAST")
    val items = lines as Function2<Composer, Int, Unit>
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Column(Modifier.weight(1f)) {
            OrderFragmentInvoker(order.id.toString(), spec, order.summary, items, title, amount, total).invoke(currentComposer, 0)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Minus and plus need a selected line, and minus on a quantity of 1 removes the line.
            OutlinedButton(orderManager::decrease, enabled = order.selected != null) { Text(stringResource(R.string.order_minus)) }
            OutlinedButton(orderManager::increase, enabled = order.selected != null) { Text(stringResource(R.string.order_plus)) }
            // Restart empties only the current order; the other open orders stay as they are.
            OutlinedButton(orderManager::restart) { Text(stringResource(R.string.order_restart)) }
            OutlinedButton(onCustom) { Text(stringResource(R.string.order_custom)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Previous is disabled on the first order, matching the guard in
            // OrderManager.previous. Next stays enabled but does nothing on an empty last order.
            OutlinedButton(orderManager::previous, enabled = current > 0) { Text(stringResource(R.string.order_previous)) }
            OutlinedButton(orderManager::next) { Text(stringResource(R.string.order_next)) }
            // Complete is disabled for an empty order, as complete() also checks.
            Button(onComplete, enabled = order.lines.isNotEmpty()) { Text(stringResource(R.string.order_complete)) }
        }
    }
}

/** One order: its title, item count and summary, its lines and its total. */
@Composable
fun renderOrder(
    orderId: String, title: State<String>, currencySpec: CurrencySpecification, amount: State<Int>, summary: String,
    items: @Composable () -> Unit, total: State<BigDecimal>,
) {
    // Stacks the header, summary, lines and total; the lines take weight 1, so the total stays at
    // the bottom.
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(title.value, fontWeight = FontWeight.Bold)
            // order_items is formatted with the item count, which is the sum of all quantities.
            Text(stringResource(R.string.order_items, amount.value))
        }
        // Long summaries are cut to a single line.
        Text(summary, style = MaterialTheme.typography.bodySmall, maxLines = 1)
        Column(Modifier.weight(1f)) { items() }
        Text(
            stringResource(R.string.order_total, currencySpec.format(total.value)),
            fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp),
        )
    }
}
