/*
 * Displays one stored-value card with its number, a balance prefixed by a yen sign and a check
 * box, or hides the card row when no card is given. Callers get the check box and the change view
 * through getters to attach their own handlers. setCardData stores the entity that
 * getPetCardEntity later returns.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.PetCardEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class StoredValueView extends ConstraintLayout {

    @BindView(R.id.cardNum)
    TextView cardNum;
    @BindView(R.id.cardBalanceValue)
    TextView cardBalanceValue;
    @BindView(R.id.cardSelectItem)
    ConstraintLayout cardSelectItem;
    @BindView(R.id.checkCard)
    CheckBox checkCard;
    @BindView(R.id.selectCard)
    TextView selectCard;
    private PetCardEntity petCardEntity;

    public StoredValueView(Context context) {
        super(context);
        init();
    }

    public StoredValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoredValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this view as root attaches the layout to it, and binding must follow so the
     * fields are set before any setter runs.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_stored_value, this);
        ButterKnife.bind(this, view);
    }

    public TextView getChangeView() {
        return selectCard;

    }
    public CheckBox getCheckCard() {
        return checkCard;

    }

    /**
     * Passing null only hides the card row; the previous texts and check state stay in the hidden
     * views. A non-null card checks the box, which notifies a listener already set through
     * setCardCheckListener if the state changes, so a listener set after this call does not get
     * that callback.
     */
    @SuppressLint("SetTextI18n")
    public void setCardData(PetCardEntity petCardEntity) {
        this.petCardEntity = petCardEntity;
        if (petCardEntity != null) {
            cardSelectItem.setVisibility(VISIBLE);
            cardBalanceValue.setText("¥" + petCardEntity.getDecDeposit());
            cardNum.setText(petCardEntity.getStrCardNo());
            getCheckCard().setChecked(true);
        } else {
            cardSelectItem.setVisibility(GONE);
        }
    }

    public PetCardEntity getPetCardEntity() {
        return petCardEntity;
    }

    public void setCardCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        if (checkCard != null)
            checkCard.setOnCheckedChangeListener(listener);
    }
}
