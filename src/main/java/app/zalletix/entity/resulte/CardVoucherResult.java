package app.zalletix.entity.resulte;

public class CardVoucherResult {
}
