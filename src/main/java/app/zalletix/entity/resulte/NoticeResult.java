/*
 * Three independent notice strings, one for the cart, one for the confirmation page and one for
 * the order page. Each is null until set, and the setters let code replace or clear a single
 * notice without touching the other two.
 */
package app.zalletix.entity.resulte;

/** Notices shown on the cart, order confirmation and order pages. */
public class NoticeResult {
    private String shoppingCartPagePoint;
    private String confirmPagePoint;
    private String orderPagePoint;

    public String getShoppingCartPagePoint() {
        return shoppingCartPagePoint;
    }

    public void setShoppingCartPagePoint(String shoppingCartPagePoint) {
        this.shoppingCartPagePoint = shoppingCartPagePoint;
    }

    public String getConfirmPagePoint() {
        return confirmPagePoint;
    }

    public void setConfirmPagePoint(String confirmPagePoint) {
        this.confirmPagePoint = confirmPagePoint;
    }

    public String getOrderPagePoint() {
        return orderPagePoint;
    }

    public void setOrderPagePoint(String orderPagePoint) {
        this.orderPagePoint = orderPagePoint;
    }
}
