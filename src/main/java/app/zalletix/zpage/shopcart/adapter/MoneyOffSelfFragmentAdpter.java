package app.zalletix.zpage.shopcart.adapter;

public class MoneyOffSelfFragmentAdpter {
}
