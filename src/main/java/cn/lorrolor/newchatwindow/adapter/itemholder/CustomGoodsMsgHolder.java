/*
 * Fills a goods-card row, but only for the message whose id is goodsinfo. If a custom UI callback
 * supplies a view, that view is placed in custom_view and returned in place of the card. Otherwise
 * the message content is parsed as JSON to fill in the name, price and picture. Clicks then go
 * either to a registered goods button listener or to built-in handlers that open a detail URL or
 * send the goods id as text. A parse failure hides the card; other exceptions are printed, and the
 * row view is returned rather than thrown.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 描述：商品信息消息
 */
public class CustomGoodsMsgHolder extends BaseHolder {
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    private RelativeLayout showgoodslayout, custom_view;
    private ImageView iv_goods;
    private TextView tv_goodsname;
    private TextView tv_goodsprice;
    private TextView tv_goodsInfo_send;
    public TextView tv_systemmsg;
    public ImageView iv_logo2;
    private LinearLayout new_msg;


    public CustomGoodsMsgHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    public void initView(View layout) {

        showgoodslayout = (RelativeLayout) layout.findViewById(R.id.showgoodslayout);
        iv_goods = (ImageView) layout.findViewById(R.id.iv_goods);
        tv_goodsname = (TextView) layout.findViewById(R.id.tv_goodsname);
        tv_goodsprice = (TextView) layout.findViewById(R.id.tv_goodsprice);
        tv_goodsInfo_send = (TextView) layout.findViewById(R.id.tv_goodsInfo_send);
        custom_view = (RelativeLayout) layout.findViewById(R.id.custom_view);
    }

    public View setData(int _position, NMsg systemEntity) {
        View customGoodsView = null;

        try {
            //判断接收消息类型 如果 msgid 是定义的固有参数
            if ("goodsinfo".equals(systemEntity.msgID)) {
                if (NSDKMsgUtils.getInstance()._customGoodsUICallback != null) {
                    customGoodsView = NSDKMsgUtils.getInstance()._customGoodsUICallback.setCustomUI();
                }
                if (customGoodsView != null) {
                    // The custom view may still sit in another container from an earlier bind; a
                    // view can have only one parent, so that parent is emptied first.
                    ViewGroup views = (ViewGroup) customGoodsView.getParent();
                    if (views != null) {
                        views.removeAllViews();
                    }
                    custom_view.removeAllViews();
                    custom_view.addView(customGoodsView);
                    custom_view.setVisibility(View.VISIBLE);
                    // layout is reassigned to custom_view, so from this bind on getLayout returns
                    // that container for this holder.
                    layout = custom_view;
                    return layout;
                }
                try {
                    showgoodslayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    return layout;
                }
                try {
                    if (!TextUtils.isEmpty(systemEntity.msgContent)) {

                        JSONObject js = new JSONObject(systemEntity.msgContent);
                        // Expected content is an id at the top level and a params object holding
                        // mp, sp, pn, iu and url. A missing params object throws and hides the
                        // card, while missing fields inside it come back as empty strings.
                        final String goodsId = js.optString("id", "unknow");
                        final JSONObject jso = js.getJSONObject("params");

                        String price = jso.optString("mp");
                        //mp为空时使用sp元素
                        if (TextUtils.isEmpty(price.trim())) {
                            price = jso.optString("sp");
                        }
                        String dec = jso.optString("pn");
                        final String img = jso.optString("iu");
                        String url = null;
                        try {
                            url = jso.optString("url");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(price)) {
                            tv_goodsprice.setText(price);
                            tv_goodsprice.setVisibility(View.VISIBLE);
                        } else {
                            tv_goodsprice.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(dec)) {
                            tv_goodsname.setText(dec);
                            tv_goodsname.setVisibility(View.VISIBLE);
                        } else {
                            tv_goodsname.setVisibility(View.GONE);
                        }
                        // A global goods detail URL, when one is set, overrides the url carried by
                        // the message.
                        final String detailUrl = TextUtils.isEmpty(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).goodsDetailUrl) ? url : GlobalUtilFactory.getGlobalUtil().goodsDetailUrl;
                        // Without a picture URL the whole card is hidden and no click handlers are
                        // attached.
                        if (!TextUtils.isEmpty(img)) {
                            ImageShow.getInstance(context).DisplayImage(ImageShow.IMAGE_NORMAL, null, img, iv_goods, null, R.drawable.nt_chat_item_linkcard_pic_default, R.drawable.nt_chat_item_linkcard_pic_default, null);
                            if (NSDKMsgUtils.getInstance()._goodsBtnClickListener != null) {
                                final String title = dec;
                                final String goodsPrice = price;
                                // The external listener receives the card view and takes over its
                                // click behaviour, so the built-in handlers are not set in that
                                // case.
                                NSDKMsgUtils.getInstance()._goodsBtnClickListener.onGoodsBtnClickListener(showgoodslayout, detailUrl, title, goodsPrice, img);
                            } else {
                                showgoodslayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        msgTools.textUrlClick(v.getContext(), detailUrl);
                                    }
                                });
                                tv_goodsInfo_send.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sends the goods id, or the fallback id when the content
                                        // had none, as a text message.
                                        NSDKMsgUtils.getInstance().sendTextMsg(goodsId);
                                    }
                                });
                            }
                        } else {
                            showgoodslayout.setVisibility(View.GONE);
                        }
                        // This extra UI hook runs whether or not the card is shown, including when
                        // it was hidden for lacking a picture.
                        if (NSDKMsgUtils.getInstance()._xnGoodsListener != null) {
                            NSDKMsgUtils.getInstance()._xnGoodsListener.setGoodsExtraUIListener(showgoodslayout, dec, price, img);
                        }
                    } else {
                        showgoodslayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try {
                        showgoodslayout.setVisibility(View.GONE); //当商品信息异常时，隐藏掉商品信息部分
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }
}
