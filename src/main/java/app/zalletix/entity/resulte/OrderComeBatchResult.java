/*
 * One cart line: an item id, a product id and an int quantity.
 */
package app.zalletix.entity.resulte;

/**
 * One cart line made by "buy again" (the goods of an order put back into the cart).
 */
public class OrderComeBatchResult {
    private String itemId;
    private String commodityId;
    private int quantity;
}
