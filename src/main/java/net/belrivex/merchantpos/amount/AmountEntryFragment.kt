/*
 * Builds an amount from keypad presses, kept as a string of digits in the currency's smallest
 * unit, and shows it formatted by the chosen currency's CurrencySpecification. The currency list
 * comes from the fetched backend config; when that list is empty, the screen hands over to the
 * config fetcher. Charging turns the value into an amount string, starts a payment with one
 * product for the whole amount and opens the payment screen.
 */
package net.belrivex.merchantpos.amount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import net.belrivex.merchantlib.OrderProduct
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.NavGraphDirections
import net.belrivex.merchantpos.R
import net.belrivex.merchantpos.databinding.FragmentAmountEntryBinding
import net.belrivex.merchantpos.order.amountOf
import java.math.BigDecimal

/** Charges an amount typed on the keypad, in one of the backend's currencies. */
class AmountEntryFragment : Fragment() {

    private val model: MainViewModel by activityViewModels()
    private var ui: FragmentAmountEntryBinding? = null
    /**
     * Typed digits with no decimal point and no leading zeros; an empty string means zero.
     */
    private var digits = ""
    private var currency = ""

    /**
     * The point moves left by the currency's fraction digits: "1250" with 2 fraction digits gives
     * 12.50. An unknown currency moves it by 0.
     */
    private val value: BigDecimal
        get() = BigDecimal(digits.ifEmpty { "0" }).movePointLeft(model.configManager.backendConfig.currencies[currency]?.fraction_digits ?: 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAmountEntryBinding.inflate(inflater, container, false).also { ui = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ui = ui!!
        val backend = model.configManager.backendConfig
        if (backend.currencies.isEmpty()) {
            // Posted so the navigation runs after onViewCreated has returned.
            view.post { findNavController().navigate(NavGraphDirections.actionGlobalConfigFetcher()) }
            return
        }
        currency = backend.currency
        val currencies = backend.currencies.keys.toList()
        ui.currencyView.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, currencies))
        // Passing false keeps the dropdown from filtering its list on this text.
        ui.currencyView.setText(currency, false)
        ui.currencyView.setOnItemClickListener { _, _, position, _ ->
            currency = currencies[position]
            showAmount()
        }
        listOf(ui.key0, ui.key1, ui.key2, ui.key3, ui.key4, ui.key5, ui.key6, ui.key7, ui.key8, ui.key9)
            .forEachIndexed { digit, key ->
                key.setOnClickListener {
                    // Presses beyond MAX_DIGITS are ignored. trimStart drops a leading zero, so
                    // pressing 0 on an empty amount keeps digits empty.
                    if (digits.length < MAX_DIGITS) digits = (digits + digit).trimStart('0')
                    showAmount()
                }
            }
        ui.keyBackspace.setOnClickListener {
            digits = digits.dropLast(1)
            showAmount()
        }
        ui.keyClear.setOnClickListener {
            digits = ""
            showAmount()
        }
        ui.chargeButton.setOnClickListener { charge() }
        showAmount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ui = null
    }

    private fun showAmount() {
        ui?.amountView?.text = model.configManager.backendConfig.currencies[currency]?.format(value)
    }

    private fun charge() {
        val value = value
        // A zero amount is refused with a toast, and no payment is started.
        if (value.signum() == 0) {
            Toast.makeText(requireContext(), R.string.amount_error_zero, Toast.LENGTH_SHORT).show()
            return
        }
        val amount = amountOf(currency, value)
        // The summary is built from the formatted text currently on screen.
        val summary = getString(R.string.amount_summary, ui!!.amountView.text)
        model.paymentManager.createPayment(amount, summary, listOf(OrderProduct(summary, 1, amount)), null)
        findNavController().navigate(AmountEntryFragmentDirections.actionAmountEntryToProcessPayment())
    }

    private companion object {
        const val MAX_DIGITS = 12
    }
}
