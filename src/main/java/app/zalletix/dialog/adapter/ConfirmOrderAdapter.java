package app.zalletix.dialog.adapter;

public class ConfirmOrderAdapter {
}
