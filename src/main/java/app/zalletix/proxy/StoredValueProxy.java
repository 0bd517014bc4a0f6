/*
 * Shows the user's stored-value cards in a payment row and reports when one is picked to pay. The
 * constructor decides once, from a saved flag, whether the row is shown at all. Each setPayMoney
 * call reloads the cards. It puts the first card whose deposit covers the amount into the view,
 * unticked. The select dialog and the tick listener both work on that loaded list and on whichever
 * card the view currently holds. The page learns of a choice only through OnCheckedListener, and
 * only when the user changes the tick.
 */
package app.zalletix.proxy;

import android.view.View;

import app.zalletix.common.Constants;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.dialog.StoredValueSelectDialog;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.StoredValueView;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The pet card (stored-value card) row of a payment page: loads the user's cards, shows the first
 * one that covers the amount, lets the user pick another, and tells the page when the card is
 * chosen to pay.
 */
public class StoredValueProxy {
    private final StoredValueView storedValueView;
    private OnCheckedListener onCheckedListener;
    private StoredValueSelectDialog selectDialog;
    /**
     * Replaced whole by each load, with a null answer turned into an empty list; the select dialog
     * is given this same list.
     */
    private List<PetCardEntity> cards = new ArrayList<>();
    /**
     * Parsed with BigDecimal in covers; with the default "0", any card whose deposit parses to
     * zero or more covers the amount.
     */
    private String payMoney = "0";

    public interface OnCheckedListener {
        void onResult(boolean isChecked, PetCardEntity entity);
    }

    public StoredValueProxy(StoredValueView storedValueView) {
        this.storedValueView = storedValueView;
        // An unset (null) flag hides the row; visibility is fixed here, and setPayMoney reads it
        // to skip loading when hidden.
        Boolean open = SpManager.getInstance().getIsOpenPetCard();
        storedValueView.setVisibility(open != null && open ? View.VISIBLE : View.GONE);
        // Reports the card currently in the view, which is null when no card is shown.
        storedValueView.setCardCheckListener((buttonView, isChecked) -> {
            if (onCheckedListener != null) onCheckedListener.onResult(isChecked, getPetCard());
        });
        storedValueView.getChangeView().setOnClickListener(v -> showSelectDialog());
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
    }

    /** The amount to pay; loads the cards again so that the one shown covers it. */
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
        // A hidden row never loads, so cards keeps whatever it held before.
        if (storedValueView.getVisibility() != View.VISIBLE) return;
        NetFactory.SERVICE_API.getCanPayPetCardList(Constants.getAccountPhone())
                .subscribe(new SuccessObserver<List<PetCardEntity>>() {
                    @Override
                    public void onSuccess(List<PetCardEntity> list) {
                        cards = list == null ? new ArrayList<>() : list;
                        // showing the card ticks it; that is no choice of the user's, so the
                        // page is not told and keeps the channel it preselected
                        OnCheckedListener listener = onCheckedListener;
                        onCheckedListener = null;
                        storedValueView.setCardData(firstCovering());
                        // If no card covers the amount, firstCovering gave null and the row is
                        // empty; either way the box ends unticked until the user ticks it.
                        setSelect(false);
                        onCheckedListener = listener;
                    }
                });
    }

    /**
     * Takes the first card in server order whose deposit is at least payMoney: deposits 30, 80,
     * 120 with payMoney "50" give the 80 card.
     */
    private PetCardEntity firstCovering() {
        for (PetCardEntity card : cards) {
            if (covers(card)) return card;
        }
        return null;
    }

    /**
     * Any parse failure, including a null or non-numeric deposit or amount, counts as not
     * covering. compareTo ignores scale, so "50.00" against "50" gives 0 and the card covers.
     */
    private boolean covers(PetCardEntity card) {
        try {
            return new BigDecimal(card.getDecDeposit()).compareTo(new BigDecimal(payMoney)) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    private void showSelectDialog() {
        // No dialog before a load has returned at least one card.
        if (ListUtils.isEmpty(cards)) return;
        // Built once and reused; its data, amount and observer are replaced on every opening.
        if (selectDialog == null) {
            selectDialog = new StoredValueSelectDialog(storedValueView.getContext());
        }
        selectDialog.setData(cards);
        selectDialog.setPayMoney(payMoney);
        selectDialog.setObserver(new BaseObserver<PetCardEntity>() {
            @Override
            public void onNext(PetCardEntity entity) {
                super.onNext(entity);
                // Unlike in setPayMoney, onCheckedListener stays attached here, so the page hears
                // of any tick change this causes.
                storedValueView.setCardData(entity);
                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    /** Whether a card is chosen to pay. */
    public boolean isSelect() {
        // Both the shown card and the tick are needed; a ticked box with no card counts as not
        // chosen.
        return getPetCard() != null && storedValueView.getCheckCard().isChecked();
    }

    public void setSelect(boolean select) {
        // Ticking is refused while no card is shown.
        storedValueView.getCheckCard().setChecked(select && getPetCard() != null);
    }

    public PetCardEntity getPetCard() {
        return storedValueView.getPetCardEntity();
    }

    public void clear() {
        // The card is cleared before unticking, so a listener fired by the untick reports a null
        // card.
        storedValueView.setCardData(null);
        storedValueView.getCheckCard().setChecked(false);
    }
}
