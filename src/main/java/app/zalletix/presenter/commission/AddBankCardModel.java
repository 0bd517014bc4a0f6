package app.zalletix.presenter.commission;

/**
 * Body of binding a bank card.
 */
public class AddBankCardModel {
}
