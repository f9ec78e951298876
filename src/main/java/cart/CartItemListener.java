package cart;

/**
 * The screen that shows the catalogue cart: refreshes its points and totals when the cart changes.
 */
public interface CartItemListener {
    void updateCartTotals();
}
