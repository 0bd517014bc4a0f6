/*
 * Presents a full-screen city picker with an alphabetical city list, a row of hot-city tags, a
 * search panel and a relocate action, and passes the chosen city to a CityListChangeInterface
 * callback. The constructor stores the activity and list, then init sets up the window, views,
 * adapters and text watcher, adds the header, requests hot cities and wires the letter index.
 * Presenter results return through the CityListView methods, which swap between the full list and
 * the search panel or fill the hot tags. Locationword, set only when relocation succeeds, controls
 * whether tapping the header city does anything.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.model.javabean.CityListBean;
import app.zalletix.presenter.address.CityListPresenter;
import app.zalletix.presenter.address.CityListView;
import app.zalletix.view.customeview.QuickIndexView;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.maplocation.BaseMapLocation;
import app.quanqiuwa.maplocation.LocationCenter;
import app.quanqiuwa.maplocation.OnceLocationBusiness;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hotapk.fastandrutils.utils.FConvertUtils;
import cn.hotapk.fastandrutils.utils.FScreenUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhuge.analysis.stat.ZhugeSDK;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CityListDialog extends BaseDialog implements View.OnClickListener,BaseView,CityListView {
    private LinearLayout layListAll, layListSearch, llInput,llHot;
    private QuickIndexView sortList;
    private List<CityListBean> mData;
    private RecyclerView citylistall, citysearch;
    private ImageView ivClear;
    private TextView tvAddress,tvHeadCityName;
    private EditText etInput;
    private CityListAllAdapter mCartListAdapter;
    private SearchAdapter searchadapter;
    private LinearLayoutManager layoutManager;
    private CityListChangeInterface mCityUpdataNewChangeInterface;
    private CityListPresenter mCityListPresenter;
    private String mSearchName;
    private TagFlowLayout mFlowHotLayout;
    /**
     * Hot cities and their names are kept as parallel lists, so a tag's position in hotTitles
     * indexes the matching bean here.
     */
    private List<CityListBean> cityHotData = new ArrayList<>();
    private List<String> hotTitles = new ArrayList<>();
    /**
     * Stays null until initLocation succeeds; the header city tap does nothing while it is null.
     */
    private CityListBean Locationword;
    private LayoutInflater inflater;
    private int width;
    private Activity activity;


    public void setOnUpdateListener(CityListChangeInterface onUpdateListener) {
        this.mCityUpdataNewChangeInterface = onUpdateListener;
    }

    /**
     * The activity must be an RxAppCompatActivity, because init casts it when creating the
     * presenter; the city list is held by reference and is also read by the letter index.
     */
    public CityListDialog(Activity context,List<CityListBean> cityListData) {
        super(context);
        this.activity = context;
        this.mData=cityListData;
        contentView(R.layout.dialog_city_list_show);
        init();
    }

    public void init() {
        mCityListPresenter=new CityListPresenter(this, (RxAppCompatActivity) activity);
        // Setting MATCH_PARENT for both width and height makes the dialog cover the whole screen
        // instead of wrapping its content.
        Window window=getWindow();
        //修改Dialog布局参数
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.CENTER;
        window.setAttributes(lp);

        layListAll= findViewById(R.id.dialog_city_updata_new_lay_listall);
        ImageView ivBack =  findViewById(R.id.iv_city_list_dialog_close);
        llInput =  findViewById(R.id.ll_city_list_dialog_input);
        etInput =  findViewById(R.id.et_city_list_dialog_input);
        ivClear =  findViewById(R.id.iv_city_list_dialog_clear);
        tvAddress =  findViewById(R.id.tv_city_list_dialog_address);
        TextView tvReload =  findViewById(R.id.tv_city_list_dialog_reload);

        ivBack.setOnClickListener(this);
        llInput.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvReload.setOnClickListener(this);

        ivClear.setVisibility(View.GONE);

        sortList =  findViewById(R.id.qiv_main_new);
        citylistall =  findViewById(R.id.recy_city_all_change);
        layoutManager = new LinearLayoutManager(activity);
        citylistall.setLayoutManager(layoutManager);
        // The adapter starts with no data; intListdata supplies the list after the header has been
        // added.
        mCartListAdapter = new CityListAllAdapter(null);
        citylistall.setAdapter(mCartListAdapter);
        //列表尺寸不随内容变化
        citylistall.setHasFixedSize(true);

        layListSearch =  findViewById(R.id.dialog_city_updata_new_lay_listsearch);
        citysearch = findViewById(R.id.recy_city_edit_change);
        searchadapter = new SearchAdapter(activity);
        citysearch.setAdapter(searchadapter);
        citysearch.setLayoutManager(new LinearLayoutManager(activity));

        //监听输入框
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each edit, including one that empties the box, trims the text, stores it in
                // mSearchName and issues a new search request; getCitySearchList reads that stored
                // value to choose which panel to show.
                mSearchName=etInput.getText().toString().trim();
                // The clear icon becomes visible even when the edit leaves the box empty.
                ivClear.setVisibility(View.VISIBLE);
                mCityListPresenter.getCitySearchList(mSearchName);
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Order matters: the header must exist before hot-city results arrive, because
        // showHotDataList writes into views found in initHeadView.
        initHeadView();
        intListdata();
        setSortListener();
    }

    /**
     * Returns true only when source starts with str; a null or empty source gives false, and so
     * does a str longer than source. Example: source "Chengdu" and str "Cheng" compare the first
     * five characters and match.
     */
    private boolean myContains(String source, String str) {
        if (source == null || "".equals(source))
            return false;

        if (source.length() >= str.length()) {
            String subStr = source.substring(0, str.length());
            if (subStr.equals(str))
                return true;
        }
        return false;
    }

    private void initHeadView() {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against citylistall without attaching, then registered as the adapter's header,
        // so each city row sits one position below its index in mData.
        View headView = LayoutInflater.from(activity).inflate(R.layout.head_city_list_dialog, citylistall, false);

        mCartListAdapter.addHeaderView(headView);

        tvHeadCityName = (TextView) headView.findViewById(R.id.item_head_city_list_dialog_cityName);
        mFlowHotLayout =  headView.findViewById(R.id.item_head_city_list_dialog_hots);
        llHot =  headView.findViewById(R.id.ll_head_city_list_dialog_hot);

        int displayWidth = FScreenUtils.getScreen(activity)[0];
        int dp = FConvertUtils.dip2px(13);
        // Integer division of pixel values; for example, a 1080-pixel-wide screen with dip2px(13)
        // returning 39 gives (1080 - 30) / 39 = 26.
        width = (displayWidth - 30) / dp ;

        getHeadData();

        tvAddress.setText(App.getContext().address);
        tvHeadCityName.setText(App.getContext().cityName);
        tvHeadCityName.setOnClickListener(this);
    }

    public void getHeadData() {
    }

    private void intListdata() {
        mCityListPresenter.getHotCitys();

        // Passes the dialog's own mData reference, so the letter index and the adapter read the
        // same positions.
        mCartListAdapter.CityListAllSetData(mData);

        // The scroll listener only prints the drag and settle states and does nothing when idle or
        // on scroll offsets.
        citylistall.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {

                    //SCROLL_STATE_DRAGGING 表示RecyclerView正在被拖拽(手指触碰屏幕并拖动)
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("recyclerview正在被拖拽");
                        break;

                    //SCROLL_STATE_SETTLING 表示RecyclerView依靠惯性继续滚动(手指抬起)
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;

                    //SCROLL_STATE_IDLE 表示RecyclerView不在滚动(手指抬起后RecyclerView继续惯性滚动,当它完全停止滚动时)
                    case RecyclerView.SCROLL_STATE_IDLE:

                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void setSortListener() {
        sortList.setOnIndexChangeListener(new QuickIndexView.OnIndexChangeListener() {
            @Override
            public void OnIndexChanged(String word) {

                //根据快速索引的字母找到对应的条目的索引值
                if ("#".equals(word)) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    return;
                }
                // Apart from "#", which jumps to the header at position 0, this scans for the
                // first city whose leading pinyin letter equals the tapped letter; if none
                // matches, nothing scrolls. Example: if mData index 7 is the first "G" city, the
                // list scrolls to position 8 because of the one header row.
                for (int i = 0; i < mData.size(); i++) {
                    String firstPinYin = mData.get(i).getCityPingyiFirst();

                    if (word.equals(firstPinYin)) {
                        //跳转到对应条目并置顶显示（+1 跳过headerView）
                        layoutManager.scrollToPositionWithOffset(i + 1, 0);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_city_list_dialog_close:
                dismiss();
                break;
            case R.id.ll_city_list_dialog_input:
                // Focuses the field and asks the activity window to keep the soft keyboard shown,
                // then records a city_search_click analytics event.
                etInput.requestFocus();
                llInput.setVisibility(View.VISIBLE);
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                ZhugeSDK.getInstance().track(getContext(), "city_search_click");
                break;
            case R.id.iv_city_list_dialog_clear:
                // Clearing the text fires the watcher, which issues a search with an empty term;
                // getCitySearchList restores the full list for that term. The icon is hidden
                // afterwards because the watcher has just made it visible.
                etInput.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_city_list_dialog_reload:
                initLocation();
                break;
            case R.id.item_head_city_list_dialog_cityName:
                // Acts only after a successful relocation has built Locationword; the dialog
                // closes before the callback receives that city.
                if (Locationword != null) {
                    dismiss();
                    mCityUpdataNewChangeInterface.getCityDataNewChange(Locationword);
                }
                break;
        }
    }

    public interface CityListChangeInterface {
        void getCityDataNewChange(CityListBean cityBean);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void getCityList(List<CityBean> cityListBeans) {

    }

    @Override
    public void getCitySearchList(List<CityListBean> cityListBeans) {
        // mSearchName, not the result list, chooses the panel: a non-empty term shows the search
        // panel with the results, while an empty or null term clears the search data and shows the
        // full list.
        if (mSearchName != null && !"".equals(mSearchName)) {

            layListAll.setVisibility(View.GONE);
            layListSearch.setVisibility(View.VISIBLE);
            searchadapter.setData(cityListBeans);
        } else {
            searchadapter.setData(null);
            layListAll.setVisibility(View.VISIBLE);
            layListSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHotDataList(List<CityListBean> cityListBeans) {
        // An empty hot list hides the whole hot section; otherwise the beans replace the earlier
        // contents of cityHotData and the tags are rebuilt.
        if (ListUtils.isEmpty(cityListBeans)) {
            llHot.setVisibility(View.GONE);
        } else {
            llHot.setVisibility(View.VISIBLE);
            cityHotData.clear();
            cityHotData.addAll(cityListBeans);
            setFlowLayoutData();
        }
    }

    @Override
    public void onError() {

    }

    private void setFlowLayoutData() {
        // Names are collected in the same order as cityHotData, which keeps each tag position
        // aligned with its bean.
        if (cityHotData.size() > 0) {
            hotTitles.clear();
            for (int i = 0; i < cityHotData.size(); i++) {
                hotTitles.add(cityHotData.get(i).getName());
            }
            mFlowHotLayout.setAdapter(new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    // Uses the inflater field set in initHeadView, so tags can only be built after
                    // that method has run.
                    TextView tv = (TextView) inflater.inflate(R.layout.item_head_city_list_dialog_hot, parent, false);
                    tv.setText(s);
                    return tv;
                }
            });

            // The tag position indexes cityHotData directly; the click is tracked as
            // city_hot_click and passed to the callback, and only then is the dialog dismissed.
            // Returning true marks the click as handled.
            mFlowHotLayout.setOnTagClickListener((view, position, parent) -> {
                CityListBean word = cityHotData.get(position);
                ZhugeSDK.getInstance().track(getContext(), "city_hot_click");
                mCityUpdataNewChangeInterface.getCityDataNewChange(word);
                dismiss();
                return true;
            });
        }
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public SearchViewHolder(View view) {
            super(view);

            tv = (TextView) view.findViewById(R.id.item_dialog_change_show_search_text);
        }
    }

    class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
        private LayoutInflater inflater;
        private List<CityListBean> data;

        public SearchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new SearchViewHolder(inflater.inflate(R.layout.item_city_list_search_dialog_show, parent, false));
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            CityListBean modularData = data.get(position);
            holder.tv.setText(modularData.getName());
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击某一项的处理
                    dismiss();
                    mCityUpdataNewChangeInterface.getCityDataNewChange(modularData);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, as set when the search term is empty, yields zero rows.
            return data != null ? data.size() : 0;
        }

        public void setData(List<CityListBean> pDatas) {

            data = pDatas;

            notifyDataSetChanged();
        }
    }


    static class cityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_city_list_dialog_head)
        TextView head;

        @BindView(R.id.tv_item_city_list_dialog_title)
        TextView title;

        @BindView(R.id.tv_item_city_list_dialog_name)
        TextView text;


        cityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class CityListAllAdapter extends RecyclerView.Adapter {
        private List<CityListBean> mData;
        private SparseArray<View> mHeaderViews;
        /**
         * Header view types start at 10000000 and rise by one for each added header, which keeps
         * them apart from the row types 0, 1 and 2.
         */
        private int BASE_ITEM_TYPE_HEADER = 10000000;
        private Context context;

        public CityListAllAdapter(List<CityListBean> data) {
            this.mData = data;
            mHeaderViews = new SparseArray<>();


        }

        public void CityListAllSetData(List<CityListBean> data) {

            this.mData = data;

        }

        private RecyclerView.ViewHolder createHeaderFooterViewHolder(View view) {
            return new RecyclerView.ViewHolder(view) {
            }; //匿名内部类
        }

        private boolean isHeaderViewType(int viewType) { //判读是否为headerview
            // Header view types are the SparseArray keys, so a type is a header exactly when it is
            // present as a key.
            int position = mHeaderViews.indexOfKey(viewType); //通过key（自增的）获取数组的索引值
            return position >= 0; //返回位置值
        }

        public void addHeaderView(View view) { //添加headerview
            // A view that is already registered is not added again, but the adapter still redraws.
            int position = mHeaderViews.indexOfValue(view); //获取该值的索引值
            if (position < 0) {
                mHeaderViews.put(BASE_ITEM_TYPE_HEADER++, view); //将索引值保存在数组的key中
                // 只有在add header或footer的时候调用了这个notifyDataSetChanged,
                // 才能更新getItemCount()的改变
            }
            notifyDataSetChanged(); //更新数据
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            context = parent.getContext();

            RecyclerView.ViewHolder holder;
            if (isHeaderViewType(viewType)) {
                View headerView = mHeaderViews.get(viewType); //返回相应的header
                holder = createHeaderFooterViewHolder(headerView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list_dialog_show, parent, false);
                holder = new cityViewHolder(view);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            int TYPE ;
            if (isHeaderPosition(position)) {
                // For a header position the type is the key stored at that index, and
                // onCreateViewHolder maps that key back to the view.
                TYPE = mHeaderViews.keyAt(position);
            } else if (position == mHeaderViews.size()) {
                // The first city row is type 0, which shows the letter title but no group head.
                TYPE = 0;
            } else {
                // Each later row compares its own letter with the previous city's letter. Example
                // with one header and letters A, A, B: position 1 is type 0, position 2 compares A
                // with A and is type 1, and position 3 compares A with B and is type 2.
                String Word = mData.get(position - mHeaderViews.size() - 1).getCityPingyiFirst();
                String preWord = mData.get(position - mHeaderViews.size()).getCityPingyiFirst();
                if (Word.equals(preWord)) {
                    TYPE = 1;
                } else {
                    TYPE = 2;
                }
            }
            return TYPE;
        }

        private boolean isHeaderPosition(int position) { //判断是否为headerview
            return position < mHeaderViews.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { //刷新
            if (isHeaderPosition(position)) {
                return;
            }
            // Converts the list position to an mData index by subtracting the header count.
            int adapterPosition = position - mHeaderViews.size();

            setItemDatas((cityViewHolder) holder, mData.get(adapterPosition), getItemViewType(position));
        }

        private void setItemDatas(cityViewHolder holder, CityListBean modularData, int type) {

            // Type 0 hides the head and shows the letter title; type 1, a repeated letter, hides
            // both; type 2, a new letter, shows both.
            switch (type) {
                case 0:
                    holder.head.setVisibility(View.GONE);
                    holder.title.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.head.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.head.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    break;
            }

            // The letter and name are set on every row whatever its type, so a reused holder never
            // keeps an earlier city's text.
            holder.title.setText(modularData.getCityPingyiFirst());
            holder.text.setText(modularData.getName());

            // Tapping the name closes the dialog first and then passes the city to the callback.
            holder.text.setOnClickListener(v -> {
                //点击某一项的处理
                dismiss();
                mCityUpdataNewChangeInterface.getCityDataNewChange(modularData);

            });
        }

        @Override
        public int getItemCount() {
            // With no list the count is zero, so the header is not shown either; otherwise the
            // count is the cities plus the headers.
            return mData != null ? mData.size() + mHeaderViews.size() : 0;
        }
    }

    private void initLocation() {
        LocationCenter.getCenter().getLocation(activity, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                // Builds a fresh bean from the fix, using the address name as its name and the
                // city type as its adcode; the header label shows the city, while the bean carries
                // the address name.
                Locationword = new CityListBean();
                Locationword.setName(baseMapLocation.getAddressName());
                Locationword.setAdcode(baseMapLocation.getCityType());
                tvHeadCityName.setText(baseMapLocation.getCity());
                tvAddress.setText(baseMapLocation.getAddressName());
            }

            @Override
            public void needOpenGps() {

            }

            @Override
            public void setFailAction() {
                tvAddress.setText("定位失败");
                tvHeadCityName.setText(Constants.getCacheCityName());
            }
        });
    }
}
