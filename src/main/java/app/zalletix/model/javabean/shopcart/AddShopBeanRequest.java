/*
 * Both fields only have getters; id is text while quantity is an int, unlike the string count in
 * OrderItem.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

/**
 * The cart item an add-to-cart created or raised.
 */
public class AddShopBeanRequest implements Serializable {
    private String id;
    private int quantity;

    public String getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }
}
