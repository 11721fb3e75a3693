/*
 * Builds the managers that all screens share around one HttpClient. That client lives as long as
 * the view model and is closed in onCleared.
 */
package net.belrivex.merchantpos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import net.belrivex.merchantlib.MerchantApi
import net.belrivex.merchantlib.getDefaultHttpClient
import net.belrivex.merchantpos.config.ConfigManager
import net.belrivex.merchantpos.history.HistoryManager
import net.belrivex.merchantpos.order.OrderManager
import net.belrivex.merchantpos.payment.PaymentManager
import net.belrivex.merchantpos.refund.RefundManager

/** Holds the managers that the screens share. */
class MainViewModel(app: Application) : AndroidViewModel(app) {

    private val httpClient = getDefaultHttpClient()
    private val api = MerchantApi(httpClient)

    /**
     * Built first because ConfigManager takes it and hands it the fetched products.
     */
    val orderManager = OrderManager()
    val configManager = ConfigManager(app, viewModelScope, httpClient, orderManager)
    /**
     * These managers get viewModelScope, which is cancelled when the view model is cleared.
     */
    val paymentManager = PaymentManager(configManager, viewModelScope, api)
    val historyManager = HistoryManager(configManager, viewModelScope, api)
    val refundManager = RefundManager(configManager, viewModelScope, api)

    override fun onCleared() {
        httpClient.close()
    }
}
