package app.zalletix.dialog.adapter;

public class DiscountAdapter {
}
