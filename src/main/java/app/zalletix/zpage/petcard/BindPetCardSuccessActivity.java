/*
 * Result screen shown after a card is bound. A four-second countdown refreshes a label each
 * second; when it ends, it opens PetCardCenterActivity and closes this screen. The buttons let the
 * user leave early, go to the card center, or return to BindPetCardActivity. onDestroy cancels the
 * timer so it cannot navigate after the screen is gone.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class BindPetCardSuccessActivity extends BaseActivity {


    @BindView(R.id.btn_tocenter)
    TextView btnTocenter;
    @BindView(R.id.btn_bind_again)
    TextView btnBindAgain;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private CountDownTimer timer;

    public static void start(Context context) {
        Intent starter = new Intent(context, BindPetCardSuccessActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bindvaluecard_success, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("绑卡结果");
        ivShare.setVisibility(View.GONE);

        // CountDownTimer ticks once right at start, so the label shows 4s at once; integer
        // division truncates the remaining time, so 2998 ms shows 2s.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText((millisUntilFinished / 1000) + "s后自动为您跳转到储值中心");
            }

            @Override
            public void onFinish() {
                PetCardCenterActivity.start(BindPetCardSuccessActivity.this);
                finishAnimation();
            }
        };
        timer.start();
    }


    @OnClick({R.id.ibt_back, R.id.btn_tocenter, R.id.btn_bind_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btn_tocenter:
                PetCardCenterActivity.start(this);
                finishAnimation();
                break;
            // The bind screen is started fresh and this one closes, so the user does not stack
            // result screens when binding again.
            case R.id.btn_bind_again:
                BindPetCardActivity.start(this);
                finishAnimation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from opening the card center after the user has already
        // left by a button or back.
        if (timer != null)
            timer.cancel();
    }
}
