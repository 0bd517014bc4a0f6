package app.zalletix.model.javabean.order;

public class OrderGroupBean {
}
