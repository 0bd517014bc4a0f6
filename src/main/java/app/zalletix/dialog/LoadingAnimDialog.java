/*
 * Shows a loading dialog that plays a Lottie animation built from the bundled data.json asset,
 * with no background dim and no closing on outside touches. The composition is loaded in the
 * constructor, playback starts in show, and the dismiss listener cancels it so it stops when the
 * dialog closes.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

public class LoadingAnimDialog  extends BaseDialog {

    @BindView(R.id.loadAnim)
    LottieAnimationView animationView;

    public LoadingAnimDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_main, null);

        ButterKnife.bind(this,view);

        contentView(view).canceledOnTouchOutside(false).dimAmount(0f);

        // Image layers referenced by the composition are looked up in the images asset folder.
        animationView.setImageAssetsFolder("images");
        // fromFileSync parses data.json on the calling thread, so constructing this dialog blocks
        // until the file is read.
        LottieComposition lottieComposition = LottieComposition.Factory.fromFileSync(context, "data.json");
        animationView.setComposition(lottieComposition);

        setOnDismissListener(dialog -> {
            if (animationView != null && animationView.isAnimating()){
                animationView.cancelAnimation();
            }

        });


    }


    @Override
    public void show() {
        super.show();
        // The isAnimating check keeps a repeated show from calling playAnimation again while
        // playback is already running.
        if (animationView != null && !animationView.isAnimating()){
            animationView.playAnimation();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
