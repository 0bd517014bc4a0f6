/*
 * Styles a product's price tag (PriceTagsView) and fills a flow layout (TAGFlowLayout) with
 * promotion labels, based on the item's prices, stock, promotions and the current user's vip type.
 * dealPrice and dealSpikePrice read the user's vip type, apply stock, orientation and margin
 * settings, and then pick a styling branch. Some branches hand off to dealOrdinaryPrice and then
 * dealOrdinary, or to dealBJ or dealHJ. dealPromotion clears the layout, adds extend tags, then
 * sorted promotion labels, then an optional purchase-limit label, and returns a label string.
 * Everything runs on one shared instance, so the last view stored by dealSpikePrice and the type
 * set by bindType persist from one caller to the next; bindType has to be called before
 * dealPromotion for it to apply.
 */
package app.zalletix.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ExtendTagEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 实体店处理价格
 */
public class ShopPriceCenter {
    /**
     * Lazily created single instance shared by all callers, together with its mSourceView and
     * bindType fields.
     */
    private static ShopPriceCenter shopPriceCenter=null;
    /**
     * Holds the source-price view of the PriceTagsView passed to the latest dealSpikePrice call;
     * hideSourceView reads it back.
     */
    private TextView mSourceView;

    /**
     * Promotion types 5, 6, 8 and 10 get a label in dealPromotion only when its canAddInGroup
     * argument is true; every other type ignores that flag.
     */
    public static List<Integer> canAddGroupList=new ArrayList<Integer>(){
        {
            add(5);
            add(6);
            add(8);
            add(10);
        }
    };

    private ShopPriceCenter(){

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ShopPriceCenter getInstance(){
        if (null == shopPriceCenter){
            synchronized (ShopPriceCenter.class){
                if (null == shopPriceCenter){
                    shopPriceCenter=new ShopPriceCenter();
                }
            }
        }

        return shopPriceCenter;
    }

    /**
     * 处理库存
     */
    private void showOnlyLeft(CategoryCommoditiesResult.ListBean listBean,PriceTagsView pricetag){
        // Only a stock of 1 to 5 shows the remaining count, e.g. stock 3 gives "仅剩3件"; stock 0,
        // below 0 or above 5 hides the text.
        if (listBean.getStock() <= 5 && listBean.getStock() > 0) {
            pricetag.setOnlyLeftText("仅剩" + listBean.getStock() + "件");
        } else {
            pricetag.hideOnlyLeft();
        }
    }

    /**
     * 处理价格
     * @param listBean 商品对象
     * @param pricetag 标签实例
     * @param priceConfig priceconfig
     */
    public void dealPrice(CategoryCommoditiesResult.ListBean listBean, PriceTagsView pricetag, PriceConfig priceConfig){
        // -1 tells checkAndDealPreSalePrice to use its default INVISIBLE for the source price.
        dealPrice(listBean,pricetag,priceConfig,-1);
    }

    /**
     * 处理价格
     * @param listBean 商品对象
     * @param pricetag 标签实例
     * @param priceConfig priceconfig
     * @param sourcePriceVisibility 划线价visibility（默认为invisible）
     */
    public void dealPrice(CategoryCommoditiesResult.ListBean listBean, PriceTagsView pricetag, PriceConfig priceConfig, int sourcePriceVisibility){
        //获取用户信息
        LoginResult.CustomerInfoBean customerInfoBean = LoginManager.getInstance().getUserInfo();
        // If the user has no vip type object, 0 is passed; 0 matches no case in
        // dealPriceByVipType's switch, so only the stock, orientation, margin and presale steps
        // apply.
        dealPriceByVipType(listBean,pricetag,priceConfig,customerInfoBean.getVipType()!=null?customerInfoBean.getVipType().getVipType():0,sourcePriceVisibility);
    }


    /**
     * 处理价格 --用户类型
     * @param listBean
     * @param pricetag
     * @param priceConfig
     * @param vipType 用户类型
     */
    public void dealPriceByVipType(CategoryCommoditiesResult.ListBean listBean, PriceTagsView pricetag, PriceConfig priceConfig,int vipType,int sourcePriceVisibility){
        // A default PriceConfig stands in for null, so every getter below can be called without
        // null checks.
        if (priceConfig ==null){
            priceConfig =new PriceConfig();
        }

        // When the config turns the stock hint off, it is hidden explicitly, so a hint left from
        // an earlier bind does not linger.
        if (priceConfig.isShowOnlyLeft()){
            showOnlyLeft(listBean,pricetag);
        }else
            pricetag.hideOnlyLeft();

        int orientation= priceConfig.getOrientation();
        pricetag.setOrientation(orientation);

        pricetag.setOriginalPriceMargin(
                priceConfig.getOriginalPriceLeftMargin(),
                priceConfig.getOriginalPriceTopMargin(),
                priceConfig.getOriginalPriceRightMargin(),
                priceConfig.getOriginalPriceBottomsMargin()
        );
        // Clears any icon an earlier spike or ordinary-price call attached to this source view
        // before the branches below restyle it.
        pricetag.getSourceText().setCompoundDrawables(null, null, null, null);

        //预售处理
        if (!checkAndDealPreSalePrice(pricetag,listBean,sourcePriceVisibility)){
            // Runs only when the item has no deposit presale price; sourcePriceVisibility matters
            // only in that presale path. Types 1, 2 and 3 pick ordinary, dealBJ or dealHJ styling.
            switch (vipType){
                case 1://普通用户
                    dealOrdinaryPrice(listBean, pricetag,priceConfig);
                    break;
                case 2://白金vip
                    dealBJ(listBean.getFinalPrice(), listBean.getSourcePrice(), pricetag,priceConfig);
                    break;
                case 3://黄金vip
                    dealHJ(listBean.getFinalPrice(), listBean.getSourcePrice(), pricetag,priceConfig);
                    break;
            }
        }
    }

    /**
     * 预售商品价格处理
     * @param pricetag
     * @param listBean
     */
    public boolean checkAndDealPreSalePrice(PriceTagsView pricetag,CategoryCommoditiesResult.ListBean listBean,int sourcePriceVisibility){
        // Returns true only when both arguments are non-null and the deposit presale map has a
        // non-empty source price. In that case the main text shows that price and the vip styling
        // is reset to normal.
        boolean isPrSalePrice = false;
        if (listBean!=null&&pricetag!=null){
            CategoryCommoditiesResult.ListBean.DepositPreSalePriceMap depositPreSalePriceMap=
                    listBean.getDepositPreSalePriceMap();

            if (
                    depositPreSalePriceMap!= null
                    &&!TextUtils.isEmpty(depositPreSalePriceMap.getDepositPreSaleSourcePrice())
                    )
            {
                pricetag.setVipNormal();
                TextView sourcePrice = pricetag.getSourceText();
                pricetag.setText(depositPreSalePriceMap.getDepositPreSaleSourcePrice());

                // Any value other than -1 is passed straight to setVisibility, so callers can
                // choose VISIBLE, INVISIBLE or GONE; -1 falls back to INVISIBLE.
                if (sourcePriceVisibility!=-1){
                    sourcePrice.setVisibility(sourcePriceVisibility);
                }else{
                    sourcePrice.setVisibility(View.INVISIBLE);
                }
                isPrSalePrice = true;
            }
        }
        return isPrSalePrice;
    }

    /**
     * 秒杀价格处理
     * @param status 商品状态 1:即将开始 2:已开始
     * @param priceConfig priceconfig
     */
    public void dealSpikePrice(CategoryCommoditiesResult.ListBean listBean, PriceTagsView pricetag,int status,PriceConfig priceConfig){
        if (priceConfig ==null){
            priceConfig =new PriceConfig();
        }

        //获取用户信息
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(),
                LoginResult.CustomerInfoBean.class);
        // Unlike dealPrice, the user info here comes from parsing the JSON string returned by
        // Constants.getInfo() with Gson. Stock-hint handling matches dealPriceByVipType.
        if (priceConfig.isShowOnlyLeft()){
            showOnlyLeft(listBean,pricetag);
        }else
            pricetag.hideOnlyLeft();

        int orientation= priceConfig.getOrientation();
        pricetag.setOrientation(orientation);

        // Stored on the shared instance so that hideSourceView can later hide this view; it is
        // made visible first, and later branches hide it again where prices match.
        mSourceView = pricetag.getSourceText();
        mSourceView.setVisibility(View.VISIBLE);

        pricetag.setOriginalPriceMargin(
                priceConfig.getOriginalPriceLeftMargin(),
                priceConfig.getOriginalPriceTopMargin(),
                priceConfig.getOriginalPriceRightMargin(),
                priceConfig.getOriginalPriceBottomsMargin()
        );

        // A missing vip type defaults to 1 here, whereas dealPrice defaults to 0. Only types 1 and
        // 2 have cases below, so type 3 leaves the source view visible with its earlier text and
        // style.
        int vipType = customerInfoBean.getVipType()!=null?customerInfoBean.getVipType().getVipType():1;
        mSourceView.setCompoundDrawables(null, null, null, null);

        // Without isSpecialDeal the sizes are fixed: 13 for the struck-through price and 12 for
        // the badge price, both in sp as TextView.setTextSize(float) uses. With it, both come from
        // the config.
        float underLineTextSize = priceConfig.isSpecialDeal()?priceConfig.getOriginalPriceUnderlineTextSize():13, defaultTextSize = priceConfig.isSpecialDeal()?priceConfig.getOriginalPriceTextSize():12;
        switch (vipType) {
            case 1:
                // Status 2 shows the final price as the main text and the source price struck
                // through in grey. Status 1 swaps them: the main text is the source price, and the
                // final price appears in the badge.
                if (status == 2) {
                    pricetag.setText(listBean.getFinalPrice());
                    pricetag.setSourceText(listBean.getSourcePrice());
                    mSourceView.setBackgroundResource(R.color.white);
                    mSourceView.setTextColor(Color.parseColor("#b2b2b0"));
                    // Paint.setFlags replaces all paint flags, which also drops anti-aliasing; the
                    // setAntiAlias(true) call after it restores that flag.
                    mSourceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mSourceView.setTextSize(underLineTextSize);
                    mSourceView.getPaint().setAntiAlias(true);
                } else if (status == 1) {
                    // The badge text is padded with spaces around "¥", e.g. final price "59" gives
                    // " ¥59 ". The expand icon from the config is placed on the right, with bounds
                    // set by getDrawable.
                    pricetag.setText(listBean.getSourcePrice());
                    mSourceView.setText(" ¥" + listBean.getFinalPrice() + " ");
                    mSourceView.setCompoundDrawables(null, null, getDrawable(mSourceView.getContext(), priceConfig.getExpandIconRes()), null);
                    mSourceView.setBackgroundResource(R.drawable.bg_spike_price);
                    mSourceView.setTextColor(Color.parseColor("#ffffff"));
                    mSourceView.setTextSize(defaultTextSize);
                    // Clearing the flags removes any strike-through an earlier status-2 bind left
                    // on this view; anti-aliasing is then turned back on.
                    mSourceView.getPaint().setFlags(0);
                    mSourceView.getPaint().setAntiAlias(true);
                } else {
                    // Any status other than 1 or 2 sets both texts and then applies the
                    // ordinary-user rules. Those rules may replace the source text with the price2
                    // badge.
                    pricetag.setText(listBean.getFinalPrice());
                    mSourceView.setText(listBean.getSourcePrice());
                    dealOrdinaryPrice(listBean, pricetag, priceConfig);
                }
                break;
            case 2:// 白金vip
                if (status == 2) {
                    pricetag.setText(listBean.getFinalPrice());
                    pricetag.setSourceText(listBean.getSourcePrice());
                    // When the final and source price strings are equal, there is no discount to
                    // show, so the vip styling is reset and the source view is made INVISIBLE,
                    // keeping its space.
                    if (!StringUtils.isEquals(listBean.getFinalPrice(), listBean.getSourcePrice())) {
                        pricetag.setVipBJ();
                        pricetag.getIv_bj().setImageResource(priceConfig.getBjVipIconRes());
                        mSourceView.setBackgroundResource(R.color.white);
                        mSourceView.setTextColor(Color.parseColor("#b2b2b0"));
                        mSourceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mSourceView.setTextSize(underLineTextSize);
                        mSourceView.getPaint().setAntiAlias(true);
                    } else {
                        pricetag.setVipNormal();
                        mSourceView.setVisibility(View.INVISIBLE);
                    }
                } else if (status == 1) {
                    // For type 2 with status 1, setVipNormal is called before the price
                    // comparison, so the tag never gets dealBJ styling in this state.
                    pricetag.setText(listBean.getSourcePrice());
                    mSourceView.setText(" ¥" + listBean.getFinalPrice() + " ");
                    pricetag.setVipNormal();
                    if (!StringUtils.isEquals(listBean.getFinalPrice(), listBean.getSourcePrice())) {
                        mSourceView.setCompoundDrawables(null, null, getDrawable(mSourceView.getContext(), priceConfig.getExpandIconRes()), null);
                        mSourceView.setBackgroundResource(R.drawable.bg_spike_price);
                        mSourceView.setTextColor(Color.parseColor("#ffffff"));
                        mSourceView.setTextSize(defaultTextSize);
                        mSourceView.getPaint().setFlags(0);
                        mSourceView.getPaint().setAntiAlias(true);
                    } else {
                        mSourceView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Other statuses set the "¥"-prefixed source text first; dealBJ then only
                    // styles it or hides it.
                    pricetag.setText(listBean.getFinalPrice());
                    mSourceView.setText("¥" + listBean.getSourcePrice());
                    dealBJ(listBean.getFinalPrice(), listBean.getSourcePrice(), pricetag, priceConfig);
                }
                break;
        }
    }

    /**
     * Hides the source view stored by the last dealSpikePrice call. The view is held on the
     * singleton, so it is that most recent call's view.
     */
    public void hideSourceView() {
        // Stays null until the first dealSpikePrice call. GONE, unlike the INVISIBLE used
        // elsewhere, also frees the view's layout space.
        if (mSourceView!=null)
        mSourceView.setVisibility(View.GONE);
    }



    /**
     * 普通用户价格处理
     * listbean 商品对象
     * priceconfig priceconfig
     */
    public void dealOrdinaryPrice(CategoryCommoditiesResult.ListBean listBean, PriceTagsView pricetag,PriceConfig priceConfig){
        // Scans every promotion once. Any entry with scope 1 sets priceDeal, and any entry of type
        // 1, 3, 4 or 6 sets promotion; these two flags choose the branch in dealOrdinary.
        boolean priceDeal = false;
        boolean promotion = false;
        for (int i = 0; i < listBean.getPromotionSummaryInfos().size(); i++) {
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promoSummaryInfos = listBean.getPromotionSummaryInfos().get(i);
            if (promoSummaryInfos.getScope() == 1) {
                priceDeal = true;
            }
            //处理特价、秒杀、预约、新品类型
            if (promoSummaryInfos.getPromotionType() == 1 || promoSummaryInfos.getPromotionType() == 4 || promoSummaryInfos.getPromotionType() == 3 || promoSummaryInfos.getPromotionType() == 6) {
                promotion = true;
            }
        }
        // Nothing is restyled when the item has no price map, because price2 is needed as the vip
        // comparison price.
        if (listBean.getPriceMap() != null) {
            dealOrdinary(promotion, listBean.getFinalPrice(), listBean.getSourcePrice(), listBean.getPriceMap().getPrice2(), pricetag, priceDeal,priceConfig);
        }
    }

    /**
     * 处理黄金VIP
     */
    public void dealHJ(String finalPrice, String sourcePrice, PriceTagsView pricetag,PriceConfig priceConfig) {
        if (priceConfig ==null){
            priceConfig =new PriceConfig();
        }
        //黄金vip原价
        if (!StringUtils.isEquals(finalPrice, sourcePrice)) {
            // A gold-style badge is shown only when the final and source strings differ. The
            // strike-through colour must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            pricetag.getSourceText().setVisibility(View.VISIBLE);
            pricetag.setVipHJ();
            pricetag.getIv_hj().setImageResource(priceConfig.getHjVipIconRes());
            pricetag.getSourceText().setBackgroundResource(R.color.white);
            pricetag.getSourceText().setTextColor(Color.parseColor(priceConfig.getOriginalPriceUnderlineTextColor()));
            pricetag.getSourceText().setTextSize(priceConfig.getOriginalPriceUnderlineTextSize());
            //设置删除线
            pricetag.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            pricetag.getSourceText().getPaint().setAntiAlias(true);
        } else {
            pricetag.setVipNormal();
            pricetag.getSourceText().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理白金VIP
     */
    public void dealBJ(String finalPrice, String sourcePrice, PriceTagsView pricetag,PriceConfig priceConfig) {
        if (priceConfig ==null){
            priceConfig =new PriceConfig();
        }

        TextView origin = pricetag.getSourceText();
        //白金vip原价
        if (!StringUtils.isEquals(finalPrice, sourcePrice)) {
            // Mirrors dealHJ, but uses setVipBJ and the icon from getBjVipIconRes. When the prices
            // are equal, the source view becomes INVISIBLE and the tag is set to normal.
            origin.setVisibility(View.VISIBLE);
            pricetag.setVipBJ();
            pricetag.getIv_bj().setImageResource(priceConfig.getBjVipIconRes());
            origin.setBackgroundResource(R.color.white);
            origin.setTextColor(Color.parseColor(priceConfig.getOriginalPriceUnderlineTextColor()));
            origin.setTextSize(priceConfig.getOriginalPriceUnderlineTextSize());
            origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            origin.getPaint().setAntiAlias(true);
        } else {
            pricetag.setVipNormal();
            origin.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理普通价格
     */
    public void dealOrdinary(boolean promotion, String finalPrice, String sourcePrice, String strVipp, PriceTagsView pricetag, boolean priceDeal,PriceConfig priceConfig) {
        if (priceConfig ==null){
            priceConfig =new PriceConfig();
        }
        //取出原价标签
        TextView origin = pricetag.getSourceText();
        // A qualifying promotion with a final price that differs from the source price, e.g. final
        // "89" and source "99", shows the source price struck through with no icon.
        if (promotion && !StringUtils.isEquals(finalPrice, sourcePrice)) {//判断特价
            origin.setVisibility(View.VISIBLE);
            origin.setBackgroundResource(R.color.white);
            origin.setCompoundDrawables(null, null, null, null);
            origin.setTextColor(Color.parseColor(priceConfig.getOriginalPriceUnderlineTextColor()));
            origin.setTextSize(priceConfig.getOriginalPriceUnderlineTextSize());
            origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            origin.getPaint().setAntiAlias(true);
        } else if (!StringUtils.isEquals(finalPrice, strVipp)) {//vip 低于数据
            // When a promotion has scope 1, the source price is struck through as in the branch
            // above; setVipBJ is followed by the setVipNormal call at the end of the method.
            if (priceDeal) {
                origin.setVisibility(View.VISIBLE);
                pricetag.setVipBJ();
                origin.setBackgroundResource(R.color.white);
                origin.setCompoundDrawables(null, null, null, null);
                origin.setTextColor(Color.parseColor(priceConfig.getOriginalPriceUnderlineTextColor()));
                origin.setTextSize(priceConfig.getOriginalPriceUnderlineTextSize());
                origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                origin.getPaint().setAntiAlias(true);
            } else {
                origin.setVisibility(View.VISIBLE);
                // Otherwise the source view becomes a badge showing price2, e.g. strVipp "79"
                // gives " ¥79 ". It has the config's normal icon, a rounded background and no
                // strike-through.
                origin.setText(" ¥" + strVipp + " ");
                Drawable bjV = getDrawable(pricetag.getSourceText().getContext(), priceConfig.getNormalIconRes());
                origin.setCompoundDrawables(null, null, bjV, null);
                origin.setBackgroundResource(R.drawable.bg_rd_main_main_5d);
                origin.setTextSize(priceConfig.getOriginalPriceTextSize());
                origin.setTextColor(Color.parseColor(priceConfig.getOriginalPriceTextColor()));
                origin.getPaint().setFlags(0);
                origin.getPaint().setAntiAlias(true);
            }
        } else {//无原价,隐藏原价
            // INVISIBLE keeps the row height steady when no second price is shown.
            origin.setVisibility(View.INVISIBLE);
        }
        // Runs on every path, after each branch above has finished styling the source view.
        pricetag.setVipNormal();
    }

    public Drawable getDrawable(Context context, int drawableId) {
        Drawable drawableWhite = context.getResources().getDrawable(drawableId);
        // TextView.setCompoundDrawables draws a drawable using the bounds it already has, so its
        // bounds are set to its minimum size here; without this the icon would not appear.
        drawableWhite.setBounds(0, 0, drawableWhite.getMinimumWidth(), drawableWhite.getMinimumHeight());
        return drawableWhite;
    }


    /**************************************
     * 处理促销
     **************************************/

    private int bindType;//标签绑定类型

    /**
     * Returns this so that bindType(2) can be chained before dealPromotion. The value stays on the
     * shared instance for every later call until it is changed.
     */
    public ShopPriceCenter bindType(int type){
        this.bindType=type;
        return this;
    }

    /**
     * @param mContext
     * @param listBean
     * @param gridView
     * @param showPurchase         是否显示限购信息
     * @param promotionTextConfig
     * @return 秒杀日期
     */
    @SuppressLint("SetTextI18n")
    public String dealPromotion(Context mContext, CategoryCommoditiesResult.ListBean listBean, TAGFlowLayout gridView, boolean canAddInGroup, boolean showPurchase, boolean singleLine, int maxTagCount, PromotionTextConfig promotionTextConfig) {
        boolean isCanAddInGroup;
        if (promotionTextConfig == null) {
            promotionTextConfig=new PromotionTextConfig();
        }

        // Each qualifying promotion below overwrites this string, so the caller receives the value
        // from the last qualifying entry in sorted order.
        String dateinfo = "";//秒杀日期
        int index = 0;//记录当前promotion

        // Becomes false when the item has any extend tags. In that case the promotion loop adds no
        // labels, but the purchase-limit label can still be added.
        boolean isOtherPromotionCanAddInGroup=true;//其他促销可拼类型

        if (gridView != null) {
            // Clearing first lets the same layout be rebound without stacking old tags.
            gridView.removeAllViews();
            gridView.setSingleLine(singleLine);

            //展示插件标签
            isOtherPromotionCanAddInGroup = addExtendTags(listBean.getExtendTags(), gridView);


        }

        //商品促销信息
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = listBean.getPromotionSummaryInfos();
        //循环遍历促销信息
        if (promotionSummaryInfos != null && promotionSummaryInfos.size() > 1) {

            //查询预售类型
            int preSaleIndex = -1;
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean preSalePromotaion = null;
            // With two or more promotions, the first type-4 entry is taken out before sorting and
            // put back at the front. For example, types [8,4,1,9] become [8,1,9], then [1,8,9],
            // then [4,1,8,9]. The list returned by getPromotionSummaryInfos() is reordered in
            // place.
            for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                if (promotionSummaryInfos.get(i).getPromotionType() == 4) {
                    preSaleIndex = i;
                    preSalePromotaion = promotionSummaryInfos.get(i);
                    break;
                }
            }

            //移除预售类型
            if (preSaleIndex != -1) {
                promotionSummaryInfos.remove(preSaleIndex);
            }

            // Sorts by ascending promotion type; subtraction is a safe comparison for these small
            // type values.
            Collections.sort(promotionSummaryInfos, (o1, o2) -> (o1.getPromotionType() - o2.getPromotionType()));

            //重新放置预售类型
            if (preSaleIndex != -1 && preSalePromotaion != null) {
                promotionSummaryInfos.add(0, preSalePromotaion);
            }
        }

        // index records the entry whose purchase limit is shown later. It is set for types 1 and
        // 4, for type 8 when it has group info, and for any other type except 2, 3, 7, 9 and 10;
        // it stays 0 if none match.
        for (int i = 0; i < promotionSummaryInfos.size(); i++) {
            int promotionType = promotionSummaryInfos.get(i).getPromotionType();
            ViewGroup.MarginLayoutParams lp = createTextLayoutParams(promotionTextConfig.getMargins());
            TextView textView = null;
            if (promotionType == 1) {//促销处理
                index = i;
                String promotionLabel = promotionSummaryInfos.get(i).getCornerLabel();//获取促销标签
                if (!TextUtils.isEmpty(promotionLabel)) {//促销标签不为空
                    textView = new TextView(mContext);
                    // Appends the "折" suffix when the corner label lacks it, e.g. "8.5" becomes
                    // "8.5折"; an empty label produces no text view.
                    if (!promotionLabel.endsWith("折")) {
                        promotionLabel = promotionLabel + "折";
                    }
                    textView.setText(promotionLabel);
                }
            } else if (promotionType == 4) {//预售处理
                textView = new TextView(mContext);
                index = i;
                dateinfo = promotionSummaryInfos.get(i).getCornerLabel();//获取预售标签
                // A type-4 entry yields a label only when its status is 1, but its corner label is
                // always recorded as the return value.
                if (promotionSummaryInfos.get(i).getStatus() == 1) {//预售处理
                    textView.setText("即将开始");
                } else {
                    textView = null;
                }
            } else if (promotionType == 7 || promotionType == 10) {//拼团拼团处理
                // Types 7 and 10 show their tag when it is non-empty. Only type 10 also stores the
                // tag as the return value, and neither type moves index.
                textView = new TextView(mContext);
                String ptlabel = promotionSummaryInfos.get(i).getTag();//获取拼团标签
                if (!TextUtils.isEmpty(ptlabel)) {
                    textView = new TextView(mContext);
                    textView.setText(ptlabel);
                    if (promotionType == 10) {//新人拼单
                        dateinfo = textView.getText().toString();
                    }
                }
            } else if (promotionType == 8) {//限时拼团处理
                // Type 8 needs group-buy info; its label, e.g. "3人拼" for a group size of 3, also
                // becomes the return value.
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean.GroupBuyInfoBean groupBuyInfoBean = promotionSummaryInfos.get(i).getGroupBuyInfo();
                if (groupBuyInfoBean != null) {
                    index = i;
                    textView = new TextView(mContext);
                    textView.setText(groupBuyInfoBean.getGroupBuyNumber() + "人拼");
                    dateinfo = textView.getText().toString();
                }
            } else {//其他促销处理
                // Types 2, 3 and 9 may still show their tag, but they move neither index nor the
                // returned string.
                if(!(promotionType==2||promotionType==3||promotionType==9)){
                    index = i;
                }
                if (!StringUtils.isEmpty(promotionSummaryInfos.get(i).getTag())) {//促销标签存在
                    textView = new TextView(mContext);
                    textView.setText(promotionSummaryInfos.get(i).getTag());
                    if(!(promotionType==2||promotionType==3||promotionType==9)){
                        dateinfo = textView.getText().toString();
                    }
                }
            }

            //添加促销标签
            if (textView != null) {
                if(gridView!=null) {
                    // Types in canAddGroupList depend on the caller's canAddInGroup flag; all
                    // other types are eligible.
                    if (canAddGroupList.contains(promotionType)) {
                        isCanAddInGroup=canAddInGroup;
                    } else {
                        isCanAddInGroup = true;
                    }
                    if(isCanAddInGroup&&isOtherPromotionCanAddInGroup) {
                        // A maxTagCount of -1 means no limit. Otherwise a label is skipped once
                        // the layout already holds that many children, and extend tags count
                        // toward that total.
                        if (maxTagCount != -1) {
                            int currentTagCount=gridView.getChildCount();
                            if (currentTagCount >= maxTagCount) {
                                isCanAddInGroup = false;
                            }
                        }
                        if (isCanAddInGroup) {
                            // The shared config is changed before each label: type-4 labels get no
                            // frame background and zero left and right padding in
                            // createPromotionText.
                            promotionTextConfig.setHasFrame(promotionType!=4);
                            createPromotionText(mContext, textView, promotionTextConfig);
                            gridView.addView(textView, lp);
                        }
                    }
                }
            }

        }


        //展示限购信息
        if (showPurchase) {
            //限购标签
            ViewGroup.MarginLayoutParams lp = createTextLayoutParams(promotionTextConfig.getMargins());
            // Text size, padding and colour are applied to the purchase label even when
            // dealPurchase decides not to show it.
            TextView textView = new TextView(mContext);
            textView.setTextSize(promotionTextConfig.getPurchaseTextSize());
            //处理限购标签
            if (!ListUtils.isEmpty(promotionSummaryInfos)) {
                //限购数量
                int limitBuyNum = promotionSummaryInfos.get(index).getLimitBuyNum();
                //promotionType ：促销类型0:默认促销，1:特价，2：赠品促销，3：套装促销，4预约购，5：限购，6：新品购，7：团购，8：拼团，9：满减
                int promotionType = promotionSummaryInfos.get(index).getPromotionType();
                // Reads the entry chosen by index in the loop above, falling back to the first
                // entry when no entry set it.
                boolean overLimitAvailable = promotionSummaryInfos.get(index).isOverLimitAvailable();
                boolean isPurchaseShow = dealPurchase(limitBuyNum, promotionType, overLimitAvailable, textView);


                int[] paddings = promotionTextConfig.getPurchasePaddings();
                if (paddings.length >= 4) {
                    textView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
                }
                textView.setTextColor(mContext.getResources().getColor(promotionTextConfig.getPurchaseTextColor()));
                // Added only when there is a layout, the tag limit still leaves room (or is -1),
                // and dealPurchase reported a positive limit.
                if (gridView != null && (maxTagCount == -1 || gridView.getChildCount() < maxTagCount) && isPurchaseShow) {
                    gridView.addView(textView, lp);
                }
            }
        }

        return dateinfo;
    }


    /**
     * 展示插件标签
     * @param extendTags
     * @param gridView
     * @return 是否可以拼单
     */
    private boolean addExtendTags(List<ExtendTagEntity> extendTags, TAGFlowLayout gridView) {
        boolean isOtherPromotionCanAddInGroup=true;//其他促销可拼类型
        if (!ListUtils.isEmpty(extendTags)) {
            // Any extend tag blocks the promotion labels that dealPromotion would add after these
            // tags.
            isOtherPromotionCanAddInGroup=false;

            Context context=gridView.getContext();
            int padding1= Decoration.getDistance(R.dimen.dp_1);
            int padding4= Decoration.getDistance(R.dimen.dp_4);
            for (int i=0;i<extendTags.size();i++) {
                ExtendTagEntity entity=extendTags.get(i);
                TextView tagView=new TextView(context);

                // With bind type 2, each extend tag is one line, at most half the layout's current
                // width and at most 4 ems, ending with an ellipsis, and the whole layout is forced
                // into a single line.
                if(bindType==2){
                    tagView.setMaxLines(1);
                    gridView.setSingleLine(true);
                    tagView.setMaxWidth(gridView.getWidth()/2);
                    tagView.setEllipsize(TextUtils.TruncateAt.END);
                    tagView.setMaxEms(4);
                }

                tagView.setPadding(padding4,padding1,padding4,padding1);
                tagView.setText(entity.getValue());
                tagView.setTextSize(13);

                GradientDrawable gradientDrawable = new GradientDrawable();
                // The background and text colours come from the tag entity and must be strings
                // that Color.parseColor can parse.
                gradientDrawable.setColor(Color.parseColor(entity.getBgcolor()));
                gradientDrawable.setCornerRadius(Decoration.getDistance(R.dimen.dp_3));

                tagView.setBackground(gradientDrawable);
                tagView.setTextColor(Color.parseColor(entity.getTxtcolor()));
                // Only left and top margins are given, 4dp and 5px, so right and bottom stay 0.
                ViewGroup.MarginLayoutParams lp = createTextLayoutParams(padding4, 5);

                gridView.addView(tagView,lp);

            }
        }
        return isOtherPromotionCanAddInGroup;
    }

    /**
     * 处理限购标签
     */
    @SuppressLint("SetTextI18n")
    public boolean dealPurchase(int limitBuyNum, int promotionType, boolean isOverLimitAvailable, TextView tvPurchase) {
        boolean isShow = false;
        if (tvPurchase != null) {
            // A limit of 0 or less hides the label with GONE and returns false.
            if (limitBuyNum > 0) {
                //限购信息
                tvPurchase.setVisibility(View.VISIBLE);
                // For types 1, 4, 5 and 6 the wording depends on isOverLimitAvailable, e.g. a
                // limit of 2 gives "限2件优惠" or "限购2件". Type 8 gives "限2件优惠" or "限拼2件". Other types
                // always get "限购N件".
                if (promotionType == 5 || promotionType == 6 || promotionType == 4 || promotionType == 1) {
                    String dealLabel = isOverLimitAvailable ? "限" + limitBuyNum + "件优惠" : "限购" + limitBuyNum + "件";
                    tvPurchase.setText(dealLabel);
                } else if (promotionType == 8) {
                    String dealLabel = isOverLimitAvailable ? "限" + limitBuyNum + "件优惠" : "限拼" + limitBuyNum + "件";
                    tvPurchase.setText(dealLabel);
                } else {
                    tvPurchase.setText("限购" + limitBuyNum + "件");
                }
                isShow = true;
            } else {
                tvPurchase.setVisibility(View.GONE);
            }
        }
        return isShow;
    }


    private ViewGroup.MarginLayoutParams createTextLayoutParams(int... margins) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each margin is applied only if supplied, in left, top, right, bottom order; missing ones
        // stay 0, so calling with no arguments gives all-zero margins.
        if (margins.length > 0) {
            lp.leftMargin = margins[0];
        }
        if (margins.length > 1) {
            lp.topMargin = margins[1];
        }
        if (margins.length > 2) {
            lp.rightMargin = margins[2];
        }
        if (margins.length > 3) {
            lp.bottomMargin = margins[3];
        }
        return lp;
    }

    /**
     * 标签文本通用style设置
     *
     * @param context
     * @param textView
     * @param promotionTextConfig
     */
    public void createPromotionText(Context context, TextView textView, PromotionTextConfig promotionTextConfig) {
        // A null config leaves the text view unstyled.
        if (promotionTextConfig != null) {
            textView.setTextColor(context.getResources().getColor(promotionTextConfig.getContentTextColor()));
            // A max ems of 0 or less is ignored, leaving the TextView default.
            if (promotionTextConfig.getMaxEms() > 0) {
                textView.setMaxEms(promotionTextConfig.getMaxEms());
            }
            textView.setMaxLines(promotionTextConfig.getMaxLines());
            int[] paddings = promotionTextConfig.getPaddings();
            if (paddings.length >= 4) {
                // Padding is applied only when the config supplies at least four values. Labels
                // without a frame drop their horizontal padding so their text lines up without a
                // border.
                textView.setPadding(promotionTextConfig.isHasFrame() ? paddings[0] : 0, paddings[1], promotionTextConfig.isHasFrame() ? paddings[2] : 0, paddings[3]);
            }
            textView.setEllipsize(promotionTextConfig.getTruncateAt());//以后多余部分省略号表示

            textView.setTextSize(promotionTextConfig.getContentTextSize());

            // The frame background is set only for framed labels; unframed ones keep the TextView
            // default background.
            if (promotionTextConfig.isHasFrame()) {
                textView.setBackground(context.getResources().getDrawable(promotionTextConfig.getFrameRes()));
            }
        }
    }

}
