/*
 * Shows a home-screen promotional image at most once per customer, per item, per day. setData
 * walks the pop-up entries, takes the first content item of each, and chooses the first one not
 * yet shown today. That item's image is sized to the screen width and loaded. hasShowed both
 * checks and records, so choosing an item also marks it shown. isCanShow reports whether anything
 * was chosen. Tapping the image follows the item's link and records a click event; tapping close
 * just dismisses.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.ad.HomePopModule;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePopDialog extends BaseDialog {
    @BindView(R.id.dialog_img)
    ImageView img;
    @BindView(R.id.dialog_close_iv)
    ImageView dialog_close_iv;
    private Context mContext;
    private HomePopModule.PmContentListBean bean;

    public HomePopDialog(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dialog, null);
        ButterKnife.bind(this, view);
        contentView(view).canceledOnTouchOutside(true);
    }

    /**
     * A null list leaves bean unset, so isCanShow stays false. Every entry must have at least one
     * content item, because get(0) is read unconditionally.
     */
    public void setData(List<HomePopModule> data) {
        if (data == null) {
            return;
        } else {
            for (int i = 0; i < data.size(); i++) {
                HomePopModule.PmContentListBean pmContentListBean = data.get(i).getPmContentList().get(0);
                if (!hasShowed(pmContentListBean)) {
                    setImg(pmContentListBean);
                    // Scanning stops at the first unshown item. Later items are neither checked
                    // nor recorded.
                    return;
                }
            }
        }
    }
    //判断该条今天是否已给当前客户弹过；未弹过则记录下来
    private boolean hasShowed(HomePopModule.PmContentListBean bean) {
        Gson gson = new Gson();
        // The customer record is parsed from stored JSON on every check.
        LoginResult.CustomerInfoBean customerInfoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        boolean flag;
        //缓存记录与 客户ID+弹窗ID+当天日期 一致即为今天已弹过
        if (!StringUtils.isEmpty(bean.getId()) && !StringUtils.isEmpty(Constants.getHomePop(bean.getId()))
                && Constants.getHomePop(bean.getId()).equals(customerInfoBean.getCustomerId() + bean.getId() + DateUtils.getCurrentTimeDate()))
            flag = true; //今天已弹过，不弹
        else {
            flag = false;//今天未弹过，弹
            // An item with an empty id always reaches this branch, so it is treated as unshown on
            // every call. A non-matching cached value is also overwritten here.
            Constants.cacheHomePop(String.valueOf(customerInfoBean.getCustomerId()), bean.getId());
        }
        return flag;
    }


    /**
     * Storing bean is what makes isCanShow true. It happens before the image loads.
     */
    public void setImg(HomePopModule.PmContentListBean bean) {
        this.bean = bean;
        screenWidth();
        PicassoUtils.loadNormalImage(mContext, bean.getValue(), img);
    }

    //数据为空则不弹
    public boolean isCanShow() {
        return bean != null;
    }

    /**
     * The image spans the screen width with dp_35 padding on each side and wrapped height. Its
     * maximum height is five times the width, e.g. 1080 px wide allows up to 5400 px.
     */
    private void screenWidth() {
        int screenWidth = Decoration.screenWidth();
        ViewGroup.LayoutParams lp=img.getLayoutParams();
        lp.width=screenWidth;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        img.setLayoutParams(lp);
        img.setMaxWidth(screenWidth);
        img.setPadding((int)App.getContext().getResources().getDimension(R.dimen.dp_35),0,(int)App.getContext().getResources().getDimension(R.dimen.dp_35),0);
        img.setMaxHeight(screenWidth*5);
    }

    @OnClick({R.id.dialog_close_iv, R.id.dialog_img})
    void onClick(View view) {
        switch (view.getId()) {
            // The link is wrapped in a one-item DecorationDetail list only to reuse the shared
            // link-type jump. bean is read without a null check.
            case R.id.dialog_img:
                List<DecorationEntity.DecorationDetail> list = new ArrayList<>();
                DecorationEntity.DecorationDetail decorationDetail = new DecorationEntity.DecorationDetail();
                decorationDetail.setLinkValue(bean.getLinkValue());
                decorationDetail.setLinkType(bean.getLinkType());
                list.add(decorationDetail);
                DecorationClickProxy.getInstance().jumpByLinkType(view.getContext(), list.get(0));

                // The click is tracked as "pop_click" with the pop-up id as a property.
                HashMap<String, Object> pro = MapFactory.ofObjectMap();
                pro.put("弹窗ID", bean.getId());
                ZhugeSDK.getInstance().track(mContext,  "pop_click", pro);

                dismiss();
                break;
            case R.id.dialog_close_iv:
                dismiss();
                break;
        }
    }

}
