/*
 * Collects a delivery address (recipient, phone, picked area, house number, tag, default flag,
 * optional ID name and number, and two ID photo URLs) and saves it through SaveAddressPresenter,
 * either as a new address or as an edit of the one whose id came in the intent. initView picks the
 * mode from intent extras and records it only in the title text, which initData and the save click
 * read back. In edit mode, initData asks the presenter for the stored address, and the answer
 * comes back through showAddressDetails to fill the form. Area fields come from the location
 * screen through onActivityResult. ID photos go through a photo dialog, the upload presenter and
 * getUpload, with the mark field recording which side is waiting.
 */
package app.zalletix.zpage.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.listener.OnMatchStoreListener;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.AddressListView;
import app.zalletix.presenter.address.SaveAddressModule;
import app.zalletix.presenter.address.SaveAddressPresenter;
import app.zalletix.presenter.address.SaveAddressView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.presenter.upload.UploadView;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.zpage.address.view.LocationView;
import app.zalletix.zpage.me.view.PhotoManage;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.LogUtil;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Serves as the callback target for three presenters. The loading, error, list, delete and
 * default-address callbacks have empty bodies, so those events change nothing on this screen.
 */
public class BuildAddressActivity extends BaseActivity implements SaveAddressView, UploadView, AddressListView {
    @BindView(R.id.et_build_address_activity_name)
    EditText etName;
    @BindView(R.id.et_build_address_activity_phone)
    EditText etPhone;
    @BindView(R.id.tv_build_address_activity_city)
    TextView tvCity;
    @BindView(R.id.tv_build_address_activity_dis)
    TextView mDisTv;
    @BindView(R.id.et_build_address_activity_address)
    EditText etAddress;
    @BindView(R.id.rg_build_address_activity_tag)
    RadioGroup rgTag;
    @BindView(R.id.ck_build_address_activity_default)
    SwitchButton ckDefault;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_build_address_activity_c)
    LinearLayout mLinearLayout;
    @BindView(R.id.iv_build_address_activity_card_reverse)
    ImageView iv_build_address_activity_card_reverse;//反面
    @BindView(R.id.iv_build_address_activity_card_just)
    ImageView iv_build_address_activity_card_just;//正面
    @BindView(R.id.iv_build_address_activity_card_reverse_delete)
    ImageView iv_build_address_activity_card_reverse_delete;//反面删除
    @BindView(R.id.iv_build_address_activity_card_just_delete)
    ImageView iv_build_address_activity_card_just_delete;//正面删除
    @BindView(R.id.ed_build_address_activity_name)
    EditText ed_build_address_activity_name;//身份证姓名
    @BindView(R.id.ed_build_address_activity_card)
    EditText ed_build_address_activity_card;//身份证号
    @BindView(R.id.rb_build_address_activity_tag_home)
    RadioButton rb_home;//家
    @BindView(R.id.rb_build_address_activity_tag_company)
    RadioButton rb_company;//公司
    @BindView(R.id.rb_build_address_activity_tag_school)
    RadioButton rb_school;//学校
    /**
     * Used both as the intent extra key and as its expected value: a caller opens edit mode by
     * putting this string under this same key, with the address id under "id".
     */
    public static final String REQUEST_CODE_EDIT_ADDRESS = "edit_address";
    private SaveAddressPresenter mPresenter;
    private ShareResultToast resultToast;
    private PhotoDialog mPhotoDialog;
    private UploadPresenter mUploadPresenter;
    private String mEdit_Address_Id;
    /**
     * These area fields and their codes are set together, either from the location picker result
     * or from showAddressDetails, and are copied unchanged into the save request.
     */
    private String mDistrict;//区
    private String mDistrictCode;
    private String mCity;//市
    private String mCityCode;
    private String mProvince;//省
    private String mProvinceCode;
    /**
     * Coordinates stay 0 until a location is picked, the cached location is prefilled, or stored
     * details load; they are also what store matching uses after a save.
     */
    private double mLat;
    private double mLng;
    /**
     * mAddress is the detailed address text, while mTitle is the area label shown in mDisTv and
     * sent as the area field.
     */
    private String mAddress;
    private String mTitle;
    /**
     * Set by the two card image clicks before the photo dialog opens, and read later in getUpload
     * to route the uploaded URL; while it is still -1 an upload result is dropped.
     */
    private int mark = -1;    //标志 0为正面  1为反面
    private String mCard_just;//正面图片地址
    private String mCard_reverse;//反面图片地址
    /**
     * Read from the "refreshCard" extra, -1 when absent; only the value 1 posts a shopping-cart
     * event after a new address is saved outside the confirm-order flow.
     */
    private int mRefreshCard; // 1 刷新购物车
    private AddressListPresenter addressListPresenter;//用于配送小区匹配门店


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title-bar layout to the base class overload.
        onCreate(savedInstanceState, R.layout.activity_build_address, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        //地址输入框允许换行。
        etAddress.setHorizontallyScrolling(false);
        etAddress.setSingleLine(false);
        Intent intent = getIntent();
        if (intent != null) {
            String code = intent.getStringExtra(REQUEST_CODE_EDIT_ADDRESS);
            mEdit_Address_Id = intent.getStringExtra("id");
            // Edit mode is chosen only when the extra equals the constant; from here on the title
            // text is the mode flag checked by initData and the save click.
            if (REQUEST_CODE_EDIT_ADDRESS.equals(code)) {//修改
                tvTitle.setText("修改收货地址");
            } else {
                // This local mark is separate from the mark field; a value of 1 prefills area,
                // coordinates and detail text from the location cached on App.
                int mark = intent.getIntExtra("mark", -1);
                mRefreshCard = intent.getIntExtra("refreshCard", -1);
                if (mark == 1) {//定位数据
                    mTitle = App.getContext().address;
                    mLat = App.getContext().customerLat;
                    mLng = App.getContext().customerLng;
                    mDisTv.setText(App.getContext().address);
                    mAddress = App.getContext().addressDetails;
                }
            }
        }
        // Every other case, including a null intent, gets the new-address title, so later mode
        // checks treat it as a new address.
        if (!"修改收货地址".equals(tvTitle.getText().toString())) {
            tvTitle.setText("新建收货地址");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The presenters are built here, after initView has set the title, so the edit-mode check
        // below sees the final mode.
        mPresenter = new SaveAddressPresenter(this, this);
        mUploadPresenter = new UploadPresenter(this, this);
        addressListPresenter = new AddressListPresenter(this, this);
        if ("修改收货地址".equals(tvTitle.getText().toString())) {
            //显示地址数据
            mPresenter.showAddressDetails("" + mEdit_Address_Id);
        }
    }

    @OnClick({R.id.ibt_back, R.id.tv_build_address_activity_dis,
            R.id.bt_address_list_activity_add, R.id.tv_build_address_activity_location,
            R.id.iv_build_address_activity_card_just, R.id.iv_build_address_activity_card_reverse,
            R.id.iv_build_address_activity_card_just_delete, R.id.iv_build_address_activity_card_reverse_delete,
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_build_address_activity_location:
            case R.id.tv_build_address_activity_dis:
                // The picker opens only when LocationView reports that location is available;
                // otherwise the tap does nothing. Request code 88 is matched in onActivityResult.
                if (new LocationView().isOpen(this)) {
                    Intent intent = new Intent(this, AddressLocationActivity.class);
                    startActivityForResult(intent, 88);
                }

                break;
            case R.id.bt_address_list_activity_add:
                // The whole save runs only when DateUtils.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (DateUtils.isFastClick()) {
                    // Checks run in this order: name, phone presence and format, area, then ID
                    // number format. The first failure shows a toast and returns before anything
                    // is sent.
                    SaveAddressModule saveAddressBean = new SaveAddressModule();
                    //名字
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        FToastUtils.init().show("请输入姓名");
                        return;
                    } else {
                        // Spaces are stripped from the name, so "Li Ming" is sent as "LiMing".
                        saveAddressBean.setName(etName.getText().toString().replaceAll(" ", ""));
                    }
                    //手机
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        FToastUtils.init().show("请输入电话");
                        return;
                    } else if (!PatternUtil.isMobileNO(etPhone.getText().toString())) {
                        FToastUtils.init().show("手机号码不正确");
                        return;
                    } else {
                        saveAddressBean.setMobile(etPhone.getText().toString().replaceAll("", ""));
                    }
                    //收货地址
                    if (TextUtils.isEmpty(mDisTv.getText().toString())) {
                        FToastUtils.init().show("请选择所在区域");
                        return;
                    } else {
                        saveAddressBean.setArea(mTitle);
                        saveAddressBean.setLat(mLat);
                        saveAddressBean.setLng(mLng);
                    }
                    //门牌信息
                    saveAddressBean.setHouseNumber(etAddress.getText() == null ? "" : etAddress.getText().toString().replaceAll("", ""));
                    //详细地址
                    saveAddressBean.setAddress(StringUtils.isEmpty(mAddress) ? "" : mAddress);
                    //默认设置
                    if (ckDefault.isChecked()) {
                        saveAddressBean.setIsDefault(1);
                    } else {
                        saveAddressBean.setIsDefault(0);
                    }
                    //标签
                    if (rb_home.isChecked()) {
                        saveAddressBean.setRemark("1");
                    } else if (rb_company.isChecked()) {
                        saveAddressBean.setRemark("2");
                    } else if (rb_school.isChecked()) {
                        saveAddressBean.setRemark("3");
                    } else {//自定义
                        saveAddressBean.setRemark("6");
                    }
                    //省
                    saveAddressBean.setProvince(mProvince);
                    saveAddressBean.setProvinceCode(mProvinceCode);
                    //市
                    saveAddressBean.setCity(mCity);
                    saveAddressBean.setCityCode(mCityCode);
                    //区
                    saveAddressBean.setDistrict(mDistrict);
                    // The district code sent is mDistrictCode, or the last cached one when it is
                    // empty.
                    saveAddressBean.setDistrictCode(StringUtils.isEmpty(mDistrictCode) ? Constants.getAdCode() : mDistrictCode);
                    //身份证
                    saveAddressBean.setRealName(ed_build_address_activity_name.getText().toString());
                    if (!StringUtils.isEmpty(ed_build_address_activity_card.getText().toString())) {
                        boolean result = PatternUtil.isIdCardNum(ed_build_address_activity_card.getText().toString());
                        if (result) {
                            saveAddressBean.setIdCardNo(ed_build_address_activity_card.getText().toString());
                        } else {
                            FToastUtils.init().show("身份证号码格式不正确");
                            return;
                        }
                    } else {
                        saveAddressBean.setIdCardNo("");
                    }

                    //正反面
                    if (StringUtils.isEmpty(mCard_reverse)) {
                        saveAddressBean.setIdCardBackUrl("");
                    } else {
                        saveAddressBean.setIdCardBackUrl(mCard_reverse);
                    }

                    if (StringUtils.isEmpty(mCard_just)) {
                        saveAddressBean.setIdCardFrontUrl("");
                    } else {
                        saveAddressBean.setIdCardFrontUrl(mCard_just);
                    }
                    LogUtil.e(TAG, "新建保存上传参数：" + new Gson().toJson(saveAddressBean));
                    //上传
                    if ("修改收货地址".equals(tvTitle.getText().toString())) {
                        //修改
                        mPresenter.editAddress(mEdit_Address_Id, saveAddressBean);
                    } else {
                        //添加
                        mPresenter.newAddress(saveAddressBean);
                    }
                }
                break;
            case R.id.iv_build_address_activity_card_just://正面
                // The side is recorded before the dialog opens because the upload result arrives
                // later, in getUpload. The dialog is kept in mPhotoDialog because the camera
                // branch of onActivityResult passes it to PhotoManage.
                mark = 0;
                mPhotoDialog = DialogUtils.getInstance().getPhotoDialog(this);
                mPhotoDialog.show();
                break;
            case R.id.iv_build_address_activity_card_just_delete: //删除正面
                // Clearing the URL makes the next save send "" for this side; the placeholder
                // image comes back and the delete button is hidden.
                mCard_just = null;
                iv_build_address_activity_card_just.setImageResource(R.drawable.zhengmian);
                iv_build_address_activity_card_just_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_build_address_activity_card_reverse://反面
                mark = 1;
                mPhotoDialog = DialogUtils.getInstance().getPhotoDialog(this);
                mPhotoDialog.show();
                break;
            case R.id.iv_build_address_activity_card_reverse_delete://删除反面
                mCard_reverse = null;
                iv_build_address_activity_card_reverse.setImageResource(R.drawable.fangmian);
                iv_build_address_activity_card_reverse_delete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both photo request codes are handled whatever the resultCode is. The chosen image goes
        // to the upload presenter, whose URL comes back through getUpload.
        switch (requestCode) {
            // 如果是直接从相册获取
            case PhotoDialog.GALLERY_REQUEST_CODE:
                mUploadPresenter.getUpload(this, PhotoManage.getInstance().getPhoto(this, data));
                break;
            //如果是调用相机拍照
            case PhotoDialog.CAMERA_REQUEST_CODE:
                mUploadPresenter.getUpload(this, PhotoManage.getInstance().getCamera(this, mPhotoDialog, data));
                break;

        }
        // A location is accepted only for request 88 with LocationView.RESULT_LOCATION. All area
        // fields are overwritten from the extras, and missing coordinates become 0.
        if (requestCode == 88 && resultCode == LocationView.RESULT_LOCATION) {
            mAddress = data.getStringExtra("address");
            mTitle = data.getStringExtra("title");
            mProvince = data.getStringExtra("province");
            mProvinceCode = data.getStringExtra("provinceCode");
            mCity = data.getStringExtra("city");
            mCityCode = data.getStringExtra("cityCode");
            mDistrict = data.getStringExtra("district");
            mDistrictCode = data.getStringExtra("districtCode");
            // The district code is also cached globally. The save step sends mDistrictCode and
            // falls back to Constants.getAdCode() only when it is empty.
            Constants.cacheAdCode(mDistrictCode);
            mLat = data.getDoubleExtra("lat", 0);
            mLng = data.getDoubleExtra("lng", 0);
            mDisTv.setText(mTitle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhotoDialog != null) {
            mPhotoDialog = null;
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String str) {

    }

    /**
     * The result toast is created on first use and reused after that.
     */
    private void showMsg(String string) {
        if (resultToast == null) {
            resultToast = new ShareResultToast(this);
        }
        resultToast.successByContent(string);
    }

    @Override
    public void saveAddressSuccess(final String deliveryId) {
        // In the confirm-order flow, the saved address must match a store by its coordinates
        // before the screen returns.
        if (getIntent().getBooleanExtra("confirmOrder", false)) {
            // Coordinates are sent as decimal strings, so 31.2 becomes "31.2".
            addressListPresenter.matchStore(String.valueOf(mLat), String.valueOf(mLng), null, false, new OnMatchStoreListener() {//配送小区匹配门店
                @Override
                public void dealMatchStoreSuccess(HomePageEntity.MatchedStore matchedStore, AddressListBean matchedAddress) {
                    showMsg("新建成功");

                    // 返回结果
                    Intent result = new Intent();
                    result.putExtra("deliveryId", deliveryId);
                    result.putExtra("configId", String.valueOf(matchedStore.getConfigId()));
                    result.putExtra("storeId", matchedStore.getStoreId());
                    result.putExtra("matchedStore", matchedAddress);
                    //缓存定位信息
                    App.getContext().customerLat = mLat;
                    App.getContext().customerLng = mLng;
                    App.getContext().address = mAddress;
                    App.getContext().addressAdCode = Constants.getAdCode();
                    //触发匹配成功的动作
                    AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, false, false));

                    setResult(RESULT_OK, result);
                    finish();
                }

                @Override
                public void dealMatchStoreFail(String msg) {
                    // On a failed match, only a toast appears. No result is set and the screen
                    // stays open, even though the address has already been saved.
                    ToastCenter.init().showCenter(msg);
                }
            });
        } else {
            showMsg("新建成功");
            // Outside the confirm-order flow, the cart is notified only when the caller passed
            // refreshCard 1. The screen then returns just the deliveryId.
            if (mRefreshCard == 1) {
                RxBus.getDefault().post(new ShoppingCartEvent().new AddressListFragment(deliveryId));
            }

            Intent intent = new Intent();
            intent.putExtra("deliveryId", deliveryId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void editAddressSuccess(String string) {
        showMsg("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Fills the form and every area field, so saving an unchanged edit sends the same area, codes
     * and coordinates back. A remark other than 1 to 3 leaves the radio buttons as they were.
     */
    @Override
    public void showAddressDetails(SaveAddressModule info) {
        etName.setText(info.getName());
        etPhone.setText(info.getMobile());
        etAddress.setText(info.getHouseNumber());
        mDisTv.setText(info.getArea());
        mTitle = info.getArea();
        mAddress = info.getAddress();
        if ("1".equals(info.getRemark())) {
            rb_home.setChecked(true);
        } else if ("2".equals(info.getRemark())) {
            rb_company.setChecked(true);
        } else if ("3".equals(info.getRemark())) {
            rb_school.setChecked(true);
        }
        // Only 0 turns the default switch off; any other value turns it on.
        if (info.getIsDefault() == 0) {
            ckDefault.setChecked(false);
        } else {
            ckDefault.setChecked(true);
        }
        //省
        mProvince = info.getProvince();
        mLat = info.getLat();
        mLng = info.getLng();
        mProvinceCode = info.getProvinceCode();
        mCity = info.getCity();
        mCityCode = info.getCityCode();
        mDistrict = info.getDistrict();
        mDistrictCode = info.getDistrictCode();

        //身份证
        ed_build_address_activity_name.setText(info.getRealName());
        ed_build_address_activity_card.setText(info.getIdCardNo());
        //正反面
        if (!StringUtils.isEmpty(info.getIdCardFrontUrl())) {
            mCard_just = info.getIdCardFrontUrl();
            iv_build_address_activity_card_just_delete.setVisibility(View.VISIBLE);
            PicassoUtils.loadImage(this, info.getIdCardFrontUrl(), iv_build_address_activity_card_just);
        } else {
            iv_build_address_activity_card_just_delete.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(info.getIdCardBackUrl())) {
            mCard_reverse = info.getIdCardBackUrl();
            iv_build_address_activity_card_reverse_delete.setVisibility(View.VISIBLE);
            PicassoUtils.loadImage(this, info.getIdCardBackUrl(), iv_build_address_activity_card_reverse);
        } else {
            iv_build_address_activity_card_reverse_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUpload(String string) {
        //更改图片
        if (!StringUtils.isEmpty(string)) {
            if (mark == 0) {
                mCard_just = string;
                PicassoUtils.loadImage(this, mCard_just, iv_build_address_activity_card_just);
                iv_build_address_activity_card_just_delete.setVisibility(View.VISIBLE);
            } else if (mark == 1) {
                mCard_reverse = string;
                PicassoUtils.loadImage(this, mCard_reverse, iv_build_address_activity_card_reverse);
                iv_build_address_activity_card_reverse_delete.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showAddressList(List<AddressListBean> list) {

    }

    @Override
    public void onDeleteSuccess(String string) {

    }

    @Override
    public void setDefaultAddress(String string) {

    }

    @Override
    public void onError() {

    }
}
