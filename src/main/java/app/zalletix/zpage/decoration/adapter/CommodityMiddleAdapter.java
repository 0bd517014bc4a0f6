package app.zalletix.zpage.decoration.adapter;

public class CommodityMiddleAdapter {
}
