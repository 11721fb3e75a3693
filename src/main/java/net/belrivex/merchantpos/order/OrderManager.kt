/*
 * Keeps the shop's categories and products from the backend's point-of-sale config, plus a list of
 * open orders with one of them current, as state flows that the order screen collects. Each change
 * builds new immutable Order values and swaps them in through updateCurrent, which only touches
 * the order at the current index. The order list is never empty and the current index stays within
 * it: next may append an order, and removeOrder refills an emptied list. Prices stay as
 * currency-prefixed strings and are parsed to BigDecimal whenever totals are needed.
 */
package net.belrivex.merchantpos.order

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import net.belrivex.merchantlib.OrderProduct
import java.math.BigDecimal

@Serializable
data class Category(val id: Int, val name: String)

@Serializable
data class ConfigProduct(val product_id: String, val description: String, val price: String, val categories: List<Int>) {
    /**
     * Parsed again on each access, e.g. "EUR:1.50" gives 1.50.
     */
    val priceValue: BigDecimal get() = amountValue(price)
}

/** The shop's categories and products, as the backend's point-of-sale config gives them. */
@Serializable
data class PosConfig(val categories: List<Category>, val products: List<ConfigProduct>)

data class OrderLine(val product: ConfigProduct, val quantity: Int) {
    /**
     * Multiplying keeps the price's scale, e.g. 1.50 times 3 gives 4.50.
     */
    val total: BigDecimal get() = product.priceValue * quantity.toBigDecimal()
}

data class Order(val id: Int, val lines: List<OrderLine> = emptyList(), val selected: Int? = null) {
    /**
     * An empty order totals BigDecimal.ZERO.
     */
    val total: BigDecimal get() = lines.fold(BigDecimal.ZERO) { sum, line -> sum + line.total }
    val itemCount: Int get() = lines.sumOf { it.quantity }
    /**
     * Lines are joined with ", ", e.g. "2 x Tea, 1 x Cake".
     */
    val summary: String get() = lines.joinToString { "${it.quantity} x ${it.product.description}" }
    /**
     * Keeps each price string as given, currency prefix included.
     */
    val products: List<OrderProduct> get() = lines.map { OrderProduct(it.product.description, it.quantity, it.product.price) }
}

/** The value of an amount such as "EUR:1.50". */
fun amountValue(amount: String) = BigDecimal(amount.substringAfter(':'))

/**
 * toPlainString avoids exponent notation, e.g. 1E+1 gives "EUR:10" rather than "EUR:1E+1".
 */
fun amountOf(currency: String, value: BigDecimal) = "$currency:${value.toPlainString()}"

/** The products to choose from and the open orders, one of them current. */
class OrderManager {
    private val mCategories = MutableStateFlow<List<Category>>(emptyList())
    private val mProducts = MutableStateFlow<List<ConfigProduct>>(emptyList())
    private val mSelectedCategory = MutableStateFlow<Category?>(null)
    /**
     * Starts with a single empty order with id 1. New ids are always the highest existing id plus
     * one.
     */
    private val mOrders = MutableStateFlow(listOf(Order(1)))
    private val mCurrent = MutableStateFlow(0)
    val categories: StateFlow<List<Category>> = mCategories
    val products: StateFlow<List<ConfigProduct>> = mProducts
    val selectedCategory: StateFlow<Category?> = mSelectedCategory
    val orders: StateFlow<List<Order>> = mOrders
    val current: StateFlow<Int> = mCurrent
    /**
     * Empty until setPosConfig runs; custom product prices are built with it.
     */
    var currency = ""
        private set
    /**
     * Numbers the custom products, so each one gets its own product_id and its own order line,
     * even when names and prices repeat.
     */
    private var customCount = 0

    val currentOrder: Order get() = mOrders.value[mCurrent.value]

    fun setPosConfig(pos: PosConfig, currency: String) {
        this.currency = currency
        mCategories.value = pos.categories
        mProducts.value = pos.products
        // The first category starts out chosen; with no categories it is null, and the screen then
        // shows all products.
        mSelectedCategory.value = pos.categories.firstOrNull()
    }

    fun selectCategory(category: Category) {
        mSelectedCategory.value = category
    }

    /**
     * Lines are matched by the whole product value, so adding the same product again raises its
     * quantity. A new product is appended and selected, e.g. with two lines it lands at index 2.
     */
    fun addProduct(product: ConfigProduct) = updateCurrent { order ->
        val index = order.lines.indexOfFirst { it.product == product }
        if (index < 0) order.copy(lines = order.lines + OrderLine(product, 1), selected = order.lines.size)
        else order.copy(lines = order.lines.mapIndexed { i, l -> if (i == index) l.copy(quantity = l.quantity + 1) else l }, selected = index)
    }

    fun addCustomProduct(name: String, price: BigDecimal) =
        addProduct(ConfigProduct("custom-${++customCount}", name, amountOf(currency, price), emptyList()))

    fun selectLine(index: Int) = updateCurrent { it.copy(selected = index) }

    fun increase() = changeSelected(1)

    fun decrease() = changeSelected(-1)

    /**
     * Nothing changes without a selected line. A quantity that falls to zero removes the line and
     * clears the selection, e.g. 1 minus 1 gives 0.
     */
    private fun changeSelected(delta: Int) = updateCurrent { order ->
        val index = order.selected ?: return@updateCurrent order
        val quantity = order.lines[index].quantity + delta
        if (quantity > 0) order.copy(lines = order.lines.mapIndexed { i, l -> if (i == index) l.copy(quantity = quantity) else l })
        else order.copy(lines = order.lines.filterIndexed { i, _ -> i != index }, selected = null)
    }

    fun restart() = updateCurrent { it.copy(lines = emptyList(), selected = null) }

    fun previous() {
        if (mCurrent.value > 0) mCurrent.value--
    }

    /** Moves to the next open order; on a non-empty last order, opens a new one. */
    fun next() {
        val orders = mOrders.value
        // With orders [1, 2] and current 1 on a non-empty last order, order 3 is appended and
        // current becomes 2, the old list's size. An empty last order is never followed by another
        // one.
        if (mCurrent.value < orders.lastIndex) mCurrent.value++
        else if (orders.last().lines.isNotEmpty()) {
            mOrders.value = orders + Order(orders.maxOf { it.id } + 1)
            mCurrent.value = orders.size
        }
    }

    /** Drops the order [id] once it is paid; an empty order takes its place when it was the last. */
    fun removeOrder(id: Int) {
        val rest = mOrders.value.filter { it.id != id }
        // Inside ifEmpty, mOrders.value still holds the old list, so removing the only order, e.g.
        // 4, opens order 5.
        mOrders.value = rest.ifEmpty { listOf(Order(mOrders.value.maxOf { it.id } + 1)) }
        // Pulls current back inside the shortened list.
        mCurrent.value = mCurrent.value.coerceAtMost(mOrders.value.lastIndex)
    }

    private fun updateCurrent(change: (Order) -> Order) {
        // Every edit of an order goes through here and replaces only the current order, in a new
        // list.
        mOrders.value = mOrders.value.mapIndexed { i, order -> if (i == mCurrent.value) change(order) else order }
    }
}
