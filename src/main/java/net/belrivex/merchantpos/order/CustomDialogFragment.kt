/*
 * Shows a dialog whose add button checks a typed name and price and adds them as a product to the
 * current order through the activity-scoped order manager. Cancel only closes the dialog.
 */
package net.belrivex.merchantpos.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.R
import net.belrivex.merchantpos.databinding.FragmentCustomDialogBinding

/** Adds a product that the shop's list lacks, with a name and a price, to the current order. */
class CustomDialogFragment : DialogFragment() {

    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentCustomDialogBinding.inflate(inflater, container, false).apply {
            val spec = model.configManager.currencySpec
            titleView.setText(R.string.custom_product_title)
            currencyView.text = spec?.symbol
            cancelButton.setOnClickListener { dismiss() }
            addButton.setOnClickListener {
                // The name is trimmed, so a name of only spaces counts as empty.
                val name = productNameLayout.editText!!.text.toString().trim()
                val price = amountLayout.editText!!.text.toString().toBigDecimalOrNull()
                productNameLayout.error = if (name.isEmpty()) getString(R.string.custom_error_name) else null
                // A price must parse, be above zero and have no more decimals than the currency
                // allows. With 2 fraction digits, "1.50" passes while "1.505" and "0" fail;
                // without a currency spec only whole numbers pass.
                val priceValid = price != null && price.signum() > 0 && price.scale() <= (spec?.fraction_digits ?: 0)
                amountLayout.error = if (priceValid) null else getString(R.string.custom_error_amount)
                // Both errors are set before this return, so both fields show their problem at
                // once. Past this point, priceValid also means price is not null.
                if (name.isEmpty() || !priceValid) return@setOnClickListener
                model.orderManager.addCustomProduct(name, price!!)
                dismiss()
            }
        }.root
}
