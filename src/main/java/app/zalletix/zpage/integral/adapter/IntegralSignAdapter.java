/*
 * Provides a single-item vlayout section showing the user's points total, a daily sign-in strip
 * and links to the goods and order screens. setConfigEntity and setModel store the points
 * configuration and the sign-in days, and each triggers a full rebind; binding does nothing until
 * a configuration is present. The first bind with a configuration builds the inner horizontal list
 * and, when a today entry exists, scrolls it so that entry is centred. The sign button calls the
 * presenter bound through bindPresenter and, on success, updates today's entry, the button and a
 * result dialog. signPosition, the model list and the inner adapter are shared between these
 * steps.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.IntegralSignDialog;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.zalletix.zpage.integral.IntegralOrderListActivity;
import app.zalletix.zpage.integral.presenter.IntegralPresenter;
import app.zalletix.zpage.me.activity.IntegralGoodsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class IntegralSignAdapter extends DelegateAdapter.Adapter<IntegralSignAdapter.IntegralSignViewHolder> {

    private IntegralConfigEntity configEntity;
    private List<IntegralSignEntity> model;
    /**
     * Null until a bind runs with isNeedScroll set; the sign-success path checks for that before
     * notifying it.
     */
    private SignItemAdapter itemAdapter;
    private IntegralPresenter presenter;
    private Typeface typeface;
    private IntegralSignDialog signDialog;
    private ShareResultToast shareResultToast;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of today's entry in model, set by setModel; -1 means no entry for today, which blocks
     * button updates and the scroll.
     */
    private int signPosition = -1;
    /**
     * Points awarded for signing, shown in the success dialog; stays "0" until a rule with
     * integral way 0 is found.
     */
    private String integralValue = "0";
    /**
     * Stays true until setConfigEntity is called while a configuration is already held; after
     * that, binds keep the existing inner list instead of rebuilding and re-scrolling it.
     */
    private boolean isNeedScroll = true;

    public void setConfigEntity(IntegralConfigEntity configEntity) {
        // The first non-null configuration leaves scrolling on; any later call, even one passing
        // null, turns it off.
        if (this.configEntity != null)
            isNeedScroll = false;
        this.configEntity = configEntity;

        if (configEntity != null) {
            List<IntegralConfigEntity.IntegralRule> list = configEntity.getIntegralRules();
            if (list != null) {
                // The first rule with integral way 0 wins; with no such rule the previous value
                // stays.
                for (IntegralConfigEntity.IntegralRule rule : list) {
                    if (rule.getIntegralWay() == 0) {
                        integralValue = rule.getValue();
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void bindPresenter(IntegralPresenter presenter) {
        this.presenter = presenter;
    }

    public void setModel(List<IntegralSignEntity> model) {
        if (model != null) {
            // Entries are matched on their date string against today's year-month-day string,
            // which is computed once per call.
            String today = TimerHelper.getInstance().getYmd(TimeCenter.getRealCurrentTime());
            for (int i = 0; i < model.size(); i++) {
                IntegralSignEntity entity = model.get(i);
                if (entity.getTime().equals(today)) {
                    // A match is relabelled and flagged as today, and its index is kept; with
                    // several matches the last one wins, and with none signPosition keeps its
                    // earlier value.
                    entity.setTime("今天");
                    entity.setToday(true);
                    signPosition = i;
                }
            }
            this.model = model;
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public IntegralSignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralSignViewHolder(Decoration.createView(parent.getContext(), R.layout.item_intergral_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralSignViewHolder holder, int position) {
        if (configEntity == null)
            return;
        try {
            Context context = holder.itemView.getContext();
            if (typeface == null)
                typeface = SignItemAdapter.getIntegralTypeFace(context);
            holder.integralValue.setText(configEntity.getShowIntegralNum());
            holder.integralValue.setTypeface(typeface);
            //判断积分签到是否开启  开启就展示签到 否则隐藏
            holder.signLayout.setVisibility(configEntity.isOpenCheckIn() ? View.VISIBLE : View.GONE);
            // Only on this path are the inner list's adapter and manager rebuilt and the button
            // state refreshed with a scroll to today.
            if (isNeedScroll) {
                // smoothScrollToPosition is overridden so that scrolls started through this
                // manager, including the one in changeSignStatus, use CenterSmoothScroller.
                linearLayoutManager = new LinearLayoutManager(context) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
                        smoothScroller.setTargetPosition(position);
                        startSmoothScroll(smoothScroller);
                    }
                };
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.signRecyclerView.setLayoutManager(linearLayoutManager);
                itemAdapter = new SignItemAdapter();
                holder.signRecyclerView.setAdapter(itemAdapter);
                itemAdapter.setList(model);
                changeSignStatus(holder, true);
            }
            holder.sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a bound presenter the click does nothing.
                    if (presenter != null) {
                        presenter.sign(new BaseObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean sign) {
                                super.onNext(sign);
                                // A false result changes nothing. On true, today's entry is marked
                                // signed and the button is disabled without scrolling, then the
                                // dialog is shown with integralValue.
                                if (sign) {
                                    if (model != null && signPosition >= 0 && signPosition < model.size()) {
                                        model.get(signPosition).setSign(true);
                                        changeSignStatus(holder, false);
                                    }
                                    if (itemAdapter != null)
                                        itemAdapter.todaySignSuccess();
                                    // The dialog is created once on the first success and reused,
                                    // and is not shown again while it is already visible.
                                    if (signDialog == null) {
                                        signDialog = new IntegralSignDialog(context);
                                    }
                                    signDialog.setSignValue(integralValue);
                                    if (!signDialog.isShowing())
                                        signDialog.show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failure shows the error message in a toast that is built once
                                // and reused.
                                if (shareResultToast == null)
                                    shareResultToast = new ShareResultToast(context);
                                shareResultToast.failByContent(e.getMessage());
                            }
                        });
                    }
                }
            });
            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, IntegralGoodsActivity.class);
                    context.startActivity(intent);
                }
            });
            holder.record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntegralOrderListActivity.start(context);
                }
            });

        } catch (Exception e) {
            // Any exception thrown while binding is printed here, and the rest of the bind is
            // skipped.
            e.printStackTrace();
        }
    }

    /**
     * Needs both a today entry and a model; otherwise the button and the scroll are left as they
     * are.
     */
    private void changeSignStatus(IntegralSignViewHolder holder, boolean isScroll) {
        if (signPosition >= 0 && model != null) {
            if (model.get(signPosition).isSign()) {
                holder.sign.setEnabled(false);
                holder.sign.setText("已签到");


            } else {
                holder.sign.setEnabled(true);
                holder.sign.setText("签到");
            }
            // Scrolls only when asked and once a manager exists; the click path passes false, so
            // the strip stays where the user left it.
            if (linearLayoutManager != null && isScroll)
                linearLayoutManager.smoothScrollToPosition(holder.signRecyclerView, new RecyclerView.State(), signPosition);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    // Scrolls so that the target item ends up centred in the list
    private class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box centre minus the view centre: for a box from 0 to 1000 and a view
            // from 100 to 300 this gives 500 minus 200, so 300; snapPreference is not used.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
        }
    }

    class IntegralSignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.integralValue)
        TextView integralValue;
        @BindView(R.id.integralIcon)
        ImageView integralIcon;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.record)
        TextView record;
        @BindView(R.id.sign)
        TextView sign;
        @BindView(R.id.signRecyclerView)
        RecyclerView signRecyclerView;
        @BindView(R.id.signLayout)
        ConstraintLayout signLayout;

        public IntegralSignViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
