/*
 * Shows stored-value cards so one can be chosen to pay with. onBindViewHolder turns each card's
 * status, checked flag and balance into a button label and an enabled or greyed look through
 * enable. Tapping the button marks that card as the only checked one through changeData, then
 * hands it to the observer. setList and setPayMoney both redraw every row, so setting the amount
 * to pay re-evaluates which cards can cover it.
 */
package app.zalletix.dialog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.PetCardEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.List;

public class StoredValueSelectAdapter extends RecyclerView.Adapter<StoredValueSelectAdapter.ViewHolder> {
    private List<PetCardEntity> list;
    private BaseObserver<PetCardEntity> observer;
    /**
     * Amount to pay as a decimal string; when null or empty, no balance check is made.
     */
    private String payMoney;

    public void setList(List<PetCardEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stored_value, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        if (list != null) {
            final PetCardEntity cardEntity = list.get(position);
            viewHolder.cardBalanceValue.setText("¥" + cardEntity.getDecDeposit());
            viewHolder.cardNum.setText(cardEntity.getStrCardNo());
            // Only the normal status can be chosen; the expired, voided and lost statuses, and any
            // unknown status (shown as its raw text), are greyed out and disabled.
            switch (cardEntity.getStrStatus()) {
                case "正常":
                    // A card already checked keeps the available look, but its button is disabled
                    // so tapping it again does nothing.
                    if (cardEntity.isChecked()) {
                        viewHolder.checkCard.setText("已选择");
                        enable(viewHolder, true);
                        viewHolder.checkCard.setEnabled(false);
                    } else {
                        viewHolder.checkCard.setText("选择");
                        if (!TextUtils.isEmpty(payMoney)) {
                            // Balance minus amount must not be negative: a balance of 50 against
                            // 80 to pay gives -30, so the card is disabled as lacking balance,
                            // while exactly equal amounts are allowed.
                            BigDecimal bigDecimal = new BigDecimal(cardEntity.getDecDeposit()).subtract(new BigDecimal(payMoney));
                            if (bigDecimal.compareTo(BigDecimal.ZERO) < 0) {
                                viewHolder.checkCard.setText("余额不足");
                                enable(viewHolder, false);
                            } else {
                                enable(viewHolder, true);
                            }
                        } else {
                            enable(viewHolder, true);
                        }
                    }
                    break;
                case "过期":
                    viewHolder.checkCard.setText("已过期");
                    enable(viewHolder, false);
                    break;
                case "作废":
                    viewHolder.checkCard.setText("已作废");
                    enable(viewHolder, false);
                    break;
                case "挂失":
                    viewHolder.checkCard.setText("已挂失");
                    enable(viewHolder, false);
                    break;
                default:
                    viewHolder.checkCard.setText(cardEntity.getStrStatus());
                    enable(viewHolder, false);
                    break;
            }
            // position is captured at bind time; changeData redraws every row, which rebinds fresh
            // listeners with current positions.
            viewHolder.checkCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeData(position);
                    if (observer != null) {
                        observer.onNext(cardEntity);
                    }
                }
            });
        }
    }

    /**
     * Sets the button's clickability and switches the balance caption colour, card number colour
     * and card icon between the available and disabled styles; the balance value keeps its colour.
     */
    private void enable(ViewHolder viewHolder, boolean enable) {
        Context context = viewHolder.itemView.getContext();
        viewHolder.checkCard.setEnabled(enable);
        if (!enable) {
            viewHolder.cardBalance.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
            viewHolder.cardNum.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
            viewHolder.icon.setImageResource(R.drawable.decorate_disabled_card_short);
        } else {
            viewHolder.cardBalance.setTextColor(context.getResources().getColor(R.color.black_333333));
            viewHolder.cardNum.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.icon.setImageResource(R.drawable.decorate_available_card_short);
        }
    }

    /**
     * Clears the checked flag on every card except the given position, so at most one card is
     * checked; the redraw then shows its button as chosen.
     */
    private void changeData(int position) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(i == position);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
        notifyDataSetChanged();
    }

    public void setObserver(BaseObserver<PetCardEntity> observer) {
        this.observer = observer;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardBalanceValue)
        TextView cardBalanceValue;
        @BindView(R.id.cardBalance)
        TextView cardBalance;
        @BindView(R.id.cardNum)
        TextView cardNum;
        @BindView(R.id.checkCard)
        TextView checkCard;
        @BindView(R.id.icon)
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
