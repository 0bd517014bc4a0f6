package app.zalletix.zpage.order.group.net;

public interface GroupContact {
}
