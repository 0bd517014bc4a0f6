/*
 * Shows the search page's history and hot-word tag clouds and routes each search, by the formFlag
 * set through setFlag, to SearchSecondActivity (flag 1), SearchResultActivity (flag 2) or nowhere
 * (flag 0). Typed searches arrive through onSearch, suggestion picks through onSearchItemClick and
 * tag taps through the flow layouts' listeners. Button searches, suggestion picks, flag-2 searches
 * and hot-word taps store the term in the greenDAO SearchHistory table and redraw the history. A
 * hot word may link to a custom page: the presenter's hasPageInfo answer comes back through
 * dealPageInfo or dealPageInfoError. These use isHot, linkValue, searchContent and pos, saved
 * before the request, to open that page or fall back to a normal search.
 */
package app.zalletix.zpage.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.db.SearchHistory;
import app.zalletix.db.SearchHistoryDao;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.SearchHotRestBean;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zhuge.analysis.stat.ZhugeSDK;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 客户端首页搜索
 */
public class HeaderSearchLayout extends FrameLayout implements SearchLayout.OnSearchListener, SearchLenovoLayout.OnSearchItemClickListener {

    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;
    @BindView(R.id.flow_recommend)
    TagFlowLayout flow_recommend;
    @BindView(R.id.rl_activity_search)
    RelativeLayout rl_activity_search;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.constraintCommon)
    ConstraintLayout constraintCommon;

    /**
     * qb and historyDao are set only in getCache, so showHistoryView must run once before
     * insertSearchContent or deleHistory use them.
     */
    private QueryBuilder qb;
    private SearchHistoryDao historyDao;
    private List<SearchHistory> historyList;
    /**
     * Rebuilt on each showHistoryView over historyList; deleHistory clears that list and notifies
     * this adapter.
     */
    private TagAdapter mTagAdapter;
    private TagAdapter mHotSearchAdapter;
    private HotSearchPresenter mHotSearchPresenter;
    private SearchHotRestBean searchHotRestBean;
    /**
     * Hot words parsed by dealHotResult; flag-2 searches match typed terms against it, and the
     * page-info callbacks index it by pos.
     */
    private List<SearchHotRestBean> restBeanList;
    /**
     * Tells dealPageInfo and dealPageInfoError whether the pending page check came from a hot-word
     * tap (true, use pos) or a flag-2 search (false, use linkValue and searchContent).
     */
    private boolean isHot;
    /**
     * Hold the link and term of the latest flag-2 page check for the callbacks; a newer search
     * overwrites them.
     */
    private String linkValue, searchContent;
    /**
     * Index of the last tapped link-type-9 hot word within restBeanList, read back by the
     * page-info callbacks and position().
     */
    private int pos;

    /**
     * Set only by the Activity constructor; bindData, routing, analytics and tag inflation all
     * read it.
     */
    private Activity activity;

    //区分启动Activtiy  产品搜索界面 0 默认
    private int formFlag = 0;

    public HeaderSearchLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    public HeaderSearchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderSearchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation goes through the view's own context, so every constructor can inflate here; only
     * the Activity constructor sets the activity field.
     */
    private void init() {
        // With attachToRoot true the header is added under this layout, so binding below reaches
        // every bound view.
        View headerSearchView = LayoutInflater.from(getContext()).inflate(R.layout.header_search, this, true);
        // The @BindView fields stay null until this runs.
        ButterKnife.bind(this, headerSearchView);
    }

    /**
     * Call after setFlag, since the hint and the select control depend on formFlag; also takes the
     * edit box hint from the launching Intent's "name" extra.
     */
    public void bindData(SearchLayout search_layout, SeachEditView et_search) {
        switch (formFlag) {
            case 0:
                break;
            case 1:
                search_layout.setHintText("请您输入商品、品牌、店铺");
                search_layout.showSelect();
                break;
            case 2:
                search_layout.setHintText("搜索商品");
                break;
            default:
                break;
        }

        search_layout.setOnSearchListener(this);
        search_layout.getFocus();
        layout_search_lenovo.setOnSearchItemClickListener(this);
        et_search.setHint(activity.getIntent().getStringExtra("name"));

        // The analytics event is sent before the rows are deleted.
        iv_delete.setOnClickListener(view -> {
            //诸葛统计
            ZhugeSDK.getInstance().track(activity, "search_delete");
            deleHistory();
        });
        constraintCommon.setOnClickListener(v -> {
            ZhugeSDK.getInstance().track(activity, "search_bought_more_click");
            UIHelper.startCommonProduct(activity);
        });
    }

    @Override
    public void onSearch(String search, boolean isBtn) {
        // A button press stores the term and opens the result page whatever formFlag is; other
        // submits follow searchContent's per-flag rules.
        if (isBtn) {
            insertSearchContent(search);
            startSearchActivity(search);
            showHistoryView();
            return;
        }
        searchContent(search);
    }

    @Override
    public void onSearchTextChanged(String newSearchText) {
        //搜索联想
        layout_search_lenovo.search(newSearchText);
    }

    @Override
    public void onSearchItemClick(String search) {
        // The pick is stored even under flag 0, where no page opens.
        insertSearchContent(search);

        // Flag 0 and unknown flags open nothing but still redraw the history.
        switch (formFlag) {
            case 1:
                Intent toSearch = new Intent(activity, SearchSecondActivity.class);
                toSearch.putExtra("SEARCH_NAME", search);
                activity.startActivity(toSearch);
                break;
            case 2:
                SearchResultActivity.start(activity, search);
                break;
            default:
                break;
        }
        showHistoryView();
    }

    public void setFlag(int formFlag) {
        this.formFlag = formFlag;
    }

    public int position() {
        return pos;
    }

    public void searchContent(String search) {
        // Kept so a deferred flag-2 search can be stored and run later by the page-info callbacks.
        searchContent = search;
        switch (formFlag) {
            case 0:
                break;
            case 1:
                Intent toSearch = new Intent(activity, SearchSecondActivity.class);
                toSearch.putExtra("SEARCH_NAME", search);
                activity.startActivity(toSearch);
                break;
            case 2://这个要走的先调接口，看一下是一期的关键词还是二期的自定义页面
                // Flag 2 checks the term against restBeanList, which dealHotResult fills. A term
                // matching no hot entry, or any term while there are none, is stored and searched
                // for, and a term matching several entries is acted on once per match.
                boolean isHotWord = false;
                for (int i = 0; restBeanList != null && i < restBeanList.size(); i++) {
                    searchHotRestBean = restBeanList.get(i);
                    if (search.equals(searchHotRestBean.getName())) {
                        isHotWord = true;

                        // Link type 9 with a non-empty value asks the presenter whether that page
                        // exists; storing and searching are then left to dealPageInfo or
                        // dealPageInfoError.
                        if (searchHotRestBean.getLinkType() == 9) {

                            if (!StringUtils.isEmpty(searchHotRestBean.getLinkValue())) {
                                isHot = false;
                                linkValue = searchHotRestBean.getLinkValue();
                                mHotSearchPresenter.hasPageInfo(searchHotRestBean.getLinkValue());
                            } else {
                                insertSearchContent(search);
                                startSearchActivity(search);

                            }
                        } else {
                            insertSearchContent(search);
                            startSearchActivity(search);
                        }
                    }
                }
                if (!isHotWord) {
                    insertSearchContent(search);
                    startSearchActivity(search);
                }
                break;
            default:
                break;
        }
        // History is redrawn even when the search is deferred to the page-info callback.
        showHistoryView();
    }

    public void startSearchActivity(String searchKey) {
        SearchResultActivity.start(activity, searchKey);
    }

    /**
     * @param value 计算字符串 长度
     *              ps:中文长度 直接定为space 1
     *              英文、数字 定为space 0.5
     * @return 向上取整后的长度
     */
    private double getLength(String value) {
        // For "ab中" the loop adds 0.5, 0.5 and 1, giving 2.0; "abc" sums to 1.5, which Math.ceil
        // raises to 2.0.
        double valueLength = 0;
        // Only characters in this CJK ideograph range count as 1; letters, digits, punctuation and
        // other scripts count as 0.5.
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为1，否则为0.5
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1;

            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }
        return Math.ceil(valueLength);
    }

    //加载搜索记录
    public void showHistoryView() {
        // getCache also sets qb and historyDao, which the insert and delete methods reuse.
        historyList = getCache();
        //翻转，最新的数据在前
        Collections.reverse(historyList);
        if (historyList != null && historyList.size() > 0) {
            rl_activity_search.setVisibility(View.VISIBLE);

            mTagAdapter = new TagAdapter<SearchHistory>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, SearchHistory searchHistory) {
                    LayoutInflater mInflater;
                    View view;
                    try {
                        // Terms over 4 units, e.g. nine ASCII letters (4.5, rounded up to 5), get
                        // the wider item layout; if measuring throws, the wider layout is used as
                        // well.
                        if (getLength(historyList.get(position).getHistoryContent()) > 4) {
                            mInflater = LayoutInflater.from(activity);
                            view = mInflater.inflate(R.layout.item_search_activity_two, parent, false);
                        } else {
                            mInflater = LayoutInflater.from(activity);
                            view = mInflater.inflate(R.layout.item_search_activity, parent, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mInflater = LayoutInflater.from(activity);
                        view = mInflater.inflate(R.layout.item_search_activity_two, parent, false);
                    }

                    TextView tv = (TextView) view.findViewById(R.id.tab_text);
                    tv.setText(historyList.get(position).getHistoryContent());
                    return view;
                }
            };

            flow_history.setAdapter(mTagAdapter);


            // History taps open the page for the current flag and send two analytics events with
            // the term, but do not store it again or reorder the history.
            flow_history.setOnTagClickListener((view, position, parent) -> {
                switch (formFlag) {
                    case 0:
                        break;
                    case 1:
                        Intent toSearch = new Intent(activity, SearchSecondActivity.class);
                        toSearch.putExtra("SEARCH_NAME", historyList.get(position).getHistoryContent());
                        activity.startActivity(toSearch);

                        HashMap<String, Object> hotEventAttr = MapFactory.ofObjectMap();
                        hotEventAttr.put("热词", historyList.get(position).getHistoryContent());
                        ZhugeSDK.getInstance().track(activity, "search_recmd-item_click", hotEventAttr);
                        ZhugeSDK.getInstance().track(activity, "search_result", hotEventAttr);
                        break;
                    case 2:
                        SearchResultActivity.start(activity, historyList.get(position).getHistoryContent());

                        HashMap<String, Object> hotHashMap = MapFactory.ofObjectMap();
                        hotHashMap.put("热词", historyList.get(position).getHistoryContent());
                        ZhugeSDK.getInstance().track(activity, "search_recmd-item_click", hotHashMap);
                        ZhugeSDK.getInstance().track(activity, "search_result", hotHashMap);
                        break;
                    default:
                        break;
                }
                return false;
            });
        } else {
            rl_activity_search.setVisibility(View.GONE);
        }
    }

    private List<SearchHistory> getCache() {
        //查询历史搜索
        historyDao = App.getContext().getDaoSession().getSearchHistoryDao();
        qb = historyDao.queryBuilder();
        return qb.list();
    }

    public void insertSearchContent(String search) {
        // With six rows stored and a new term, the first returned row is deleted and the term
        // inserted, leaving six; if the term was already among them, its old row also goes,
        // leaving five.
        List<SearchHistory> list = qb.list();
        //如果数据条数≥6  ,删除最早插入的数据
        if (list.size() >= 6) {
            historyDao.deleteByKey(list.get(0).getId());
        }
        //在所有的数据 中，如果有查询的 ，删除
        for (SearchHistory searchHistory : list) {
            if (search.equals(searchHistory.getHistoryContent())) {
                historyDao.deleteByKey(searchHistory.getId());
            }

        }

        //插入查询的关键字
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setHistoryContent(search);
        historyDao.insert(searchHistory);
    }

    /**
     * 清空历史搜索
     */
    private void deleHistory() {
        // Deletes every stored row, then empties the shown list and hides the history block;
        // historyList is null only before showHistoryView has run.
        List<SearchHistory> list = qb.list();
        historyDao.deleteInTx(list);
        if (historyList != null) {
            historyList.clear();
            mTagAdapter.notifyDataChanged();
            rl_activity_search.setVisibility(View.GONE);
        }
    }

    //加载热搜
    public void getHotSearchList(List<SearchHotRestBean> list) {
        // A null or empty list hides the hot title and leaves the old tags in place; tags and taps
        // both index the given list.
        if (list != null && list.size() > 0) {
            tv_hot.setVisibility(View.VISIBLE);
            mHotSearchAdapter = new TagAdapter<SearchHotRestBean>(list) {
                @Override
                public View getView(FlowLayout parent, int position, SearchHotRestBean resBean) {
                    LayoutInflater mInflater;
                    View view;
                    try {
                        // Hot words switch to the wide layout above 3 units, e.g. "abcdefg"
                        // measures 3.5, rounded up to 4.
                        if (getLength(list.get(position).getName()) > 3) {
                            mInflater = LayoutInflater.from(activity);
                            view = mInflater.inflate(R.layout.item_search_hot_two, parent, false);
                        } else {
                            mInflater = LayoutInflater.from(activity);
                            view = mInflater.inflate(R.layout.item_search_hot, parent, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mInflater = LayoutInflater.from(activity);
                        view = mInflater.inflate(R.layout.item_search_hot_two, parent, false);
                    }

                    TextView tv = (TextView) view.findViewById(R.id.tab_text);
                    tv.setText(list.get(position).getName());
                    return view;
                }
            };

            flow_recommend.setAdapter(mHotSearchAdapter);

            flow_recommend.setOnTagClickListener((view, position, parent) -> {

                // A link-type-9 word with a page link waits for the presenter's hasPageInfo
                // answer, saving isHot and pos for the callbacks; other words are stored and
                // opened at once.
                if (list.get(position).getLinkType() == 9) {
                    if (!StringUtils.isEmpty(list.get(position).getLinkValue())) {
                        isHot = true;
                        pos = position;
                        mHotSearchPresenter.hasPageInfo(list.get(position).getLinkValue());
                    } else {
                        insertSearchContent(list.get(position).getName());
                        dealHot(list, position);
                    }

                } else {
                    insertSearchContent(list.get(position).getName());
                    dealHot(list, position);
                }
                // In the deferred case the word is not stored yet; the callback's fallback stores
                // it and redraws again.
                showHistoryView();
                return false;
            });
        } else {
            tv_hot.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the hot word for the current formFlag and sends two analytics events keyed "热词" with
     * the SearchHotRestBean itself as value; flag 0 does nothing.
     */
    public void dealHot(List<SearchHotRestBean> list, int position) {
        switch (formFlag) {
            case 0:
                break;
            case 1:
                //记录 搜索的内容
                Intent toSearch = new Intent(activity, SearchSecondActivity.class);
                toSearch.putExtra("SEARCH_NAME", list.get(position).getName());
                activity.startActivity(toSearch);
                HashMap<String, Object> hotEventAttr = MapFactory.<String, Object>ofObjectMap();
                hotEventAttr.put("热词", list.get(position));
                ZhugeSDK.getInstance().track(activity, "search_recmd-item_click", hotEventAttr);
                ZhugeSDK.getInstance().track(activity, "search_result", hotEventAttr);
                break;
            case 2:
                //启动 搜索结果展示页面
                SearchResultActivity.start(activity, list.get(position).getName());

                HashMap<String, Object> hotHashMap = MapFactory.<String, Object>ofObjectMap();
                hotHashMap.put("热词", list.get(position));
                ZhugeSDK.getInstance().track(activity, "search_recmd-item_click", hotHashMap);
                ZhugeSDK.getInstance().track(activity, "search_result", hotHashMap);
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before any hot-word tap or flag-2 search reaches hasPageInfo.
     */
    public void setP(HotSearchPresenter presenter) {
        mHotSearchPresenter = presenter;
    }

    /**
     * Status 1 means the linked page is shown: its id and a store-page marker are cached in
     * Constants before DecorationSecondActivity starts; any other status falls back to an ordinary
     * search of the saved term or, for a hot word, to dealHot.
     */
    public void dealPageInfo(PageInfoResult model) {
        if (!isHot) {
            if (model.getStatus() == 1) {
                Intent intents = new Intent();
                intents.setClass(activity, DecorationSecondActivity.class);
                Constants.cachePageId(linkValue);
                Constants.cacheIsStorePageId(true);
                activity.startActivity(intents);
            } else {
                insertSearchContent(searchContent);
                startSearchActivity(searchContent);
            }
        } else {
            if (model.getStatus() == 1) {
                Intent intents = new Intent();
                intents.setClass(activity, DecorationSecondActivity.class);
                // pos indexes restBeanList, the same list the tags were built from when
                // dealHotResult called getHotSearchList.
                Constants.cachePageId(restBeanList.get(pos).getLinkValue());
                Constants.cacheIsStorePageId(true);
                activity.startActivity(intents);
            } else {
                insertSearchContent(restBeanList.get(pos).getName());
                dealHot(restBeanList, pos);
                showHistoryView();
            }
        }
    }

    /**
     * A failed check takes the same fallback as a status other than 1.
     */
    public void dealPageInfoError() {
        if (!isHot) {
            insertSearchContent(searchContent);
            startSearchActivity(searchContent);
        } else {
            insertSearchContent(restBeanList.get(pos).getName());
            dealHot(restBeanList, pos);
            showHistoryView();
        }
    }

    /**
     * Hot words come from the first page module only: its extend JSON must hold a "link" array,
     * which Gson turns into SearchHotRestBean objects. With no modules, or an empty content list
     * in the first one, restBeanList and the hot tags stay as they were.
     */
    public void dealHotResult(MerHomeFramePageResult resultEntity) {
        List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = resultEntity.getPageModuleList();

        if (!ListUtils.isEmpty(pageModuleList)) {
            //取第一个模板，即应该是热词模板
            JsonObject parse = new JsonParser().parse(pageModuleList.get(0).getExtend()).getAsJsonObject();
            List<MerHomeFramePageResult.PageModuleListBean.PmContentListBean> pmContentList = pageModuleList.get(0).getPmContentList();
            if (!ListUtils.isEmpty(pmContentList)) {
                restBeanList = new Gson().fromJson(parse.get("link").getAsJsonArray().toString(), new TypeToken<List<SearchHotRestBean>>() {
                }.getType());
                getHotSearchList(restBeanList);
            }
        }
    }

    /**
     * The null check covers calls after unbind has cleared the field.
     */
    public void hideCommon() {
        if (constraintCommon != null)
            constraintCommon.setVisibility(View.GONE);
    }


    /**
     * Returns null once unbind has cleared the field.
     */
    public TextView getTvRight() {
        return tvRight != null ? tvRight : null;
    }
}
