/*
 * Loads the backend config with the saved login. With no login it goes straight to merchant
 * settings. Otherwise a failed fetch shows the error sheet and goes to settings. A successful
 * fetch opens amount entry or the order screen, according to initialOrderOption.
 */
package net.belrivex.merchantpos.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import net.belrivex.common.ErrorBottomSheet
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.R
import net.belrivex.merchantpos.databinding.FragmentConfigFetcherBinding

/** Loads the backend config with the login there is, then opens the initial order screen. */
class ConfigFetcherFragment : Fragment() {

    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentConfigFetcherBinding.inflate(inflater, container, false).apply {
            // Left null when there is no login, since the screen then leaves at once.
            titleView.text = model.configManager.merchantConfig?.let { getString(R.string.config_fetcher_title, it.baseUrl) }
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val configManager = model.configManager
        if (configManager.merchantConfig == null) {
            view.post { navigate(ConfigFetcherFragmentDirections.actionConfigFetcherToMerchantSettings()) }
            return
        }
        configManager.fetchConfig(onError = { message ->
            ErrorBottomSheet.show(requireActivity(), getString(R.string.config_error_fetch), message)
            navigate(ConfigFetcherFragmentDirections.actionConfigFetcherToMerchantSettings())
        }) {
            navigate(
                if (configManager.initialOrderOption == InitialOrderOption.AMOUNT) ConfigFetcherFragmentDirections.actionGlobalAmountEntry()
                else ConfigFetcherFragmentDirections.actionConfigFetcherToOrder()
            )
        }
    }

    /**
     * The fetch ends asynchronously, so its result is dropped if the view is gone by then.
     */
    private fun navigate(directions: androidx.navigation.NavDirections) {
        if (view != null) findNavController().navigate(directions)
    }
}
