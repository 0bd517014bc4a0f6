package app.zalletix.zpage.order.group.event;

public class GroupOrderEvent {
}
