/*
 * Holds a name and a price as strings. Both can be changed with setters or given together by the
 * two-argument constructor; the no-argument constructor leaves both null.
 */
package app.zalletix.entity.resulte;

/**
 * 订单的一项优惠
 */
public class DiscountResult {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public DiscountResult() {
    }

    public DiscountResult(String name, String price) {
        this.name = name;
        this.price = price;
    }
}
