package app.zalletix.model.javabean;

public class VipCardBean {
}
