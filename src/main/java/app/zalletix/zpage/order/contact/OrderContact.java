package app.zalletix.zpage.order.contact;

public interface OrderContact {
}
