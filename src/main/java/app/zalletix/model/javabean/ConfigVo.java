/*
 * Read-only shop switches; no field has a setter, so values can only be filled reflectively, and
 * each getter returns its field unchanged.
 */
package app.zalletix.model.javabean;

/**
 * The shop's general switches: balance, pet card, and the days after which an unpicked self-pick
 * order is cancelled.
 */
public class ConfigVo {
    private boolean openBalance;
    private boolean openPetCard;
    /**
     * Whole days as an int, so it reads 0 until filled.
     */
    private int selfPickOrderCancelDays;

    public boolean isOpenBalance() {
        return openBalance;
    }

    public boolean isOpenPetCard() {
        return openPetCard;
    }

    public int isSelfPickOrderCancelDays() {
        return selfPickOrderCancelDays;
    }
}
