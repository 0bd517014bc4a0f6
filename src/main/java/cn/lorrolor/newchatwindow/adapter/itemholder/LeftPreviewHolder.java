/*
 * Shows the typing indicator for an incoming message. setData starts the frame animation on the
 * preview image. stop halts it and then fades the whole item from opaque to transparent over 600
 * ms, hiding it at the end. setData restores neither alpha nor visibility.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;

import com.lorrolor.xnchatui.R;

public class LeftPreviewHolder extends BaseHolder {

    private AnimationDrawable anim;
    /*左边用户名*/
    private TextView tvUname;
    /*模拟输入*/
    private ImageView iv_chatting_preview;
    /*头像*/
    private XNCustomImageView div_userhead;

    public LeftPreviewHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }


    @Override
    public void initView(View layout) {
        tvUname = layout.findViewById(R.id.l_text_uname);
        div_userhead = layout.findViewById(R.id.div_userhead);
        iv_chatting_preview = layout.findViewById(R.id.iv_chatting_preview);
    }


    public void setData() {
        try {
            iv_chatting_preview.setImageResource(R.drawable.nt_anim_msg_preview);
            // The cast assumes the resource is an AnimationDrawable. Any failure here is swallowed
            // silently, and anim keeps its previous value.
            anim = (AnimationDrawable) iv_chatting_preview.getDrawable();
            anim.start();
        } catch (Exception e) {
        }
    }

    public void stop() {
        // The fade starts only when the animation is still running, so calling stop twice, or
        // before setData, does nothing.
        if (anim != null && anim.isRunning()) {
            anim.stop();
            startAnimal();
        }
    }

    /* 由不透明至透明,view逐渐消失后隐藏*/
    private void startAnimal() {
        // Animates alpha from 1.0 to 0.0 on the whole item layout, not only the preview image.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(layout, alpha);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(600).start();
    }

}
