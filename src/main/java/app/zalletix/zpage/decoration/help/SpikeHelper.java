/*
 * Turns a flash-sale decoration module into a vlayout adapter, appends it to the page's adapter
 * list and starts the request that fills it. startDecoration picks the adapter class by module
 * style, gives it a fresh tagId and stores it in one of two SparseArrays under that tag. Each
 * loadData overload passes the tag to CommodityRequest, and its observers find the adapter again
 * by tag when the response arrives. The counter and arrays are shared by every module this
 * instance handles, so a tag is never reused while the helper lives.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.SpikeAdapter;
import app.zalletix.zpage.decoration.adapter.SpikeStyle2Adapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

/**
 * desc:秒杀助手
 */
public class SpikeHelper implements BaseDecorationHelper {

    private Context context;

    /**
     * Raised once for each module that gets an adapter. Its value keys the adapter in a
     * SparseArray and travels with the request, so a late response still reaches the right adapter
     * after later modules were added.
     */
    private int tagId;

    public SpikeHelper(Context context) {
        this.context = context;
    }

    /**
     * Created by whichever loadData overload runs first, then reused for every later request.
     */
    private CommodityRequest commodityRequest;

    /**
     * Style-1 adapters by tag; stays null until the first style-1 module with a non-empty id
     * string arrives.
     */
    private SparseArray<SpikeAdapter> spikeAdapterSparseArray;
    private SparseArray<SpikeStyle2Adapter> spikeStyle2AdapterSparseArray;


    /**
     * Only styles 1 and 2 produce an adapter. Any other style, or an empty detail list, leaves the
     * adapter list and tagId unchanged.
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {

        List<DecorationEntity.DecorationDetail> detailList = module.getDetails();
        int style = module.getStyle();
        switch (style) {

            case 1:
                if (!ListUtils.isEmpty(detailList)) {

                    // Only the first detail's value is read; it carries the activity ids as one
                    // string.
                    String activityIds = detailList.get(0).getValue();

                    if (!TextUtils.isEmpty(activityIds)) {

                        // Raised before use, so the first module gets tag 1 and each later module
                        // the next number.
                        tagId++;

                        int leftAndRight = Decoration.getDp15();

                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        singleLayoutHelper.setPaddingLeft(leftAndRight);
                        singleLayoutHelper.setPaddingRight(leftAndRight);
                        singleLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());

                        SpikeAdapter spikeAdapter = new SpikeAdapter(true, activityIds, singleLayoutHelper);
                        // Hands the adapter this helper and its tag, the same pair reloadData
                        // takes to repeat the request.
                        spikeAdapter.bind(this, tagId);
                        spikeAdapter.setDecorationModule(module);
                        adapters.add(spikeAdapter);

                        if (spikeAdapterSparseArray == null) {
                            spikeAdapterSparseArray = new SparseArray<>();
                        }

                        // Registered before loadData, so the response callbacks can already find
                        // it.
                        spikeAdapterSparseArray.put(tagId, spikeAdapter);

                        loadData(activityIds, tagId);
                    }
                }
                break;

            case 2:
                if (!ListUtils.isEmpty(detailList)) {

                    String activityIds = detailList.get(0).getValue();

                    // Unlike style 1, the tag and adapter are created even when the id string is
                    // empty.
                    tagId++;

                    int leftAndRight = Decoration.getDp15();

                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    singleLayoutHelper.setPaddingLeft(leftAndRight);
                    singleLayoutHelper.setPaddingRight(leftAndRight);
                    singleLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());


                    SpikeStyle2Adapter spikeStyle2Adapter = new SpikeStyle2Adapter(singleLayoutHelper, activityIds,extendEntity.getBackgroundUrl());

                    spikeStyle2Adapter.setDecorationModule(module);
                    adapters.add(spikeStyle2Adapter);

                    if (spikeStyle2AdapterSparseArray == null) {
                        spikeStyle2AdapterSparseArray = new SparseArray<>();
                    }
                    spikeStyle2AdapterSparseArray.put(tagId, spikeStyle2Adapter);

                    if (!TextUtils.isEmpty(activityIds)) {

                        // Comma-separated ids are split into an array, so "12,34" becomes
                        // {"12","34"}, and sent with start-time scope -1. Without ids, null is
                        // sent with scope 1. The type is 5 in both cases.
                        loadData(activityIds.split(","), -1, 5, tagId);

                    } else {
                        loadData(null, 1, 5, tagId);
                    }
                }

                break;

            default:
                break;
        }

    }

    //秒杀
    public static final HashMap<Integer, String> StatusMap = new HashMap<Integer, String>() {
        {
            // Display labels for status codes 1 to 4: about to start, in progress, paused and
            // ended.
            put(1, "即将开始");
            put(2, "进行中");
            put(3, "暂停中");
            put(4, "已结束");
        }
    };

    /**
     * 重新请求数据
     */
    public void reloadData(String ids, int tagId) {
        // Repeats the style-1 request for the given ids and tag, logged at error level.
        Log.e(getClass().getSimpleName(), "重新请求数据");
        loadData(ids, tagId);
    }

    private void loadData(String ids, int tagId) {

        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        // Two observers receive the results. The first gets the promotion entity and uses the tag
        // captured from this call; the second gets a commodity map and uses the tag found inside
        // it.
        commodityRequest.getSpikeCommodity(ids, 5, 1, tagId, new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);

                //填装秒杀数据
                SpikeAdapter spikeAdapter = spikeAdapterSparseArray.get(tagId);
                if (spikeAdapter != null) {
                    spikeAdapter.setPromotionEntity(promotionEntity);
                }
            }
        }, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> integerCategoryCommoditiesResultHashMap) {
                super.onNext(integerCategoryCommoditiesResultHashMap);

                // The map is read as one entry keyed by the request's tag, and only the first key
                // is used. An empty map makes next() throw NoSuchElementException.
                if (integerCategoryCommoditiesResultHashMap != null) {
                    //填装秒杀商品
                    Integer tagId = integerCategoryCommoditiesResultHashMap.keySet().iterator().next();
                    CategoryCommoditiesResult categoryCommoditiesResult = integerCategoryCommoditiesResultHashMap.get(tagId);

                    SpikeAdapter spikeAdapter = spikeAdapterSparseArray.get(tagId);
                    if (spikeAdapter != null && categoryCommoditiesResult != null) {
                        List<CategoryCommoditiesResult.ListBean> beanList = categoryCommoditiesResult.getList();
                        spikeAdapter.setDataList(beanList);

                        // Once the list is in the adapter, it is also passed to NumHelper's
                        // bindPurchase.
                        NumHelper.getInstance().bindPurchase(beanList);
                    }
                }
            }
        });
    }

    /**
     * Style-2 request: the result map keys a PromotionCommodityEntity list by tag, which routes it
     * to the matching SpikeStyle2Adapter.
     */
    private void loadData(String[] ids, int startTimeScope, int type, int tagId) {

        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getSpikeData(ids, startTimeScope, type, tagId,
                new BaseObserver<HashMap<Integer, List<PromotionCommodityEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<PromotionCommodityEntity>> promotionResultEntityHashMap) {
                super.onNext(promotionResultEntityHashMap);

                if (promotionResultEntityHashMap != null) {

                    // As in the style-1 commodity response, the first key is taken as the tag.
                    Integer tagId = promotionResultEntityHashMap.keySet().iterator().next();

                    List<PromotionCommodityEntity> list = promotionResultEntityHashMap.get(tagId);

                    //填装秒杀数据
                    SpikeStyle2Adapter spikeStyle2Adapter = spikeStyle2AdapterSparseArray.get(tagId);
                    // A tag with no registered adapter, or a null list, is dropped without
                    // updating anything.
                    if (spikeStyle2Adapter != null && list != null) {
                        spikeStyle2Adapter.setList(list);
                    }
                }
            }
        });
    }

}
