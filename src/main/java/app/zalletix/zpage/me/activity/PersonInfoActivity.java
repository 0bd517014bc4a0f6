/*
 * Shows and edits the signed-in user's profile: avatar, nickname, masked phone number and
 * birthday, plus links to address management and phone change. initData creates the presenters and
 * requests customer info, and the callback getCustomersInfo fills the views and keeps the raw
 * phone in mPhoneNumber for the show/hide toggle. Changing the avatar is a chain: a camera or
 * gallery result is uploaded through mUploadPresenter, getUpload passes the returned path to
 * mPhotoPresenter and remembers it in photo, and getUpdatePhoto draws that path. A date picked in
 * the birthday picker goes straight to mBirthdayPresenter, and the reply arrives in
 * getUpdateBirthday.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.presenter.person.BirthdayModule;
import app.zalletix.presenter.person.BirthdayPresenter;
import app.zalletix.presenter.person.BirthdayView;
import app.zalletix.presenter.person.PhotoModule;
import app.zalletix.presenter.person.PhotoPresenter;
import app.zalletix.presenter.person.UpdateImgView;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.presenter.upload.UploadView;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.me.view.DateFormatUtils;
import app.zalletix.zpage.me.view.PhotoManage;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.quanqiuwa.bussinessutils.utils.CircleTransform;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.bigkoo.pickerview.view.TimePickerView;
import com.squareup.picasso.Picasso;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：个人信息
 */
public class PersonInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, UploadView, UpdateImgView, BirthdayView, CustomersInfoView {
	/**
	 * Starts this screen from any context with no extras, since all data is fetched in initData.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, PersonInfoActivity.class);

		context.startActivity(starter);
	}

	@BindView(R.id.ibt_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.llAlter)
	LinearLayout llAlter;
	@BindView(R.id.tv_personal_details_activity_phone)
	TextView mPhone;
	@BindView(R.id.iv_personal_details_activity_photo)
	ImageView iv_personal_details_activity_photo;
	@BindView(R.id.tv_personal_details_activity_nick_name)
	TextView tv_personal_details_activity_nick_name;
	/**
	 * Eye icon beside the phone number; the click handler swaps its image between show_pwd and
	 * hide_pwd as the number is revealed or masked.
	 */
	@BindView(R.id.iv_personal_activity_show_new)

	/**
	 * 隐藏手机号码或者显示手机号码
	 */
			ImageView ivShowPwd;
	@BindView(R.id.tv_personal_details_activity_birthday)
	/**
	 * 出生日期
	 */
			TextView tv_personal_details_activity_birthday;
	@BindView(R.id.tv_personal_details_activity_address)
	TextView tv_personal_details_activity_address;
	/**
	 * 照片类
	 */
	private PhotoDialog mPhotoDialog;
	/**
	 * 出生日期
	 */
	private TimePickerView mPvTime;
	/**
	 * This value has to differ from PhotoDialog's camera and gallery codes, because
	 * onActivityResult tells the three results apart by requestCode alone.
	 */
	private static final int REQUEST_CODE = 100; //昵称页请求码

	/**
	 * 获取上传图片文件
	 */
	private UploadPresenter mUploadPresenter;
	/**
	 * 更新头像P
	 */
	private PhotoPresenter mPhotoPresenter;
	/**
	 * 图片
	 */
	private String photo;
	/**
	 * 更新出生日期
	 */
	private BirthdayPresenter mBirthdayPresenter;

	/**
	 * Unmasked phone from the last customer-info response, kept so the toggle can switch between
	 * it and the dealPhone mask; it is null until that response arrives.
	 */
	private String mPhoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes the content layout and the default title layout to the base class overload.
		onCreate(savedInstanceState, R.layout.activity_personal_details, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		tvTitle.setText("个人信息");
		//是否开启更换绑定手机入口
		llAlter.setVisibility("1".equals(getString(R.string.open_phone)) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initData() {
		super.initData();
		DateFormatUtils dateFormatUtils = new DateFormatUtils();
		// The birthday click calls mPvTime.show(), so the picker has to be built here before the
		// user can tap that row.
		mPvTime = dateFormatUtils.getDate(tv_personal_details_activity_birthday, this);
		mUploadPresenter = new UploadPresenter(this, this);
		mPhotoPresenter = new PhotoPresenter(this, this);
		mBirthdayPresenter = new BirthdayPresenter(this, this);
		// Only the photo and birthday presenters go into the base class's presenters list; the
		// upload and customer-info presenters are not added.
		presenters.add(mPhotoPresenter);
		presenters.add(mBirthdayPresenter);
		// Each picked date is wrapped in a BirthdayModule and sent as an update; success comes
		// back through getUpdateBirthday.
		dateFormatUtils.setOnClickListener((date, type) -> mBirthdayPresenter.updateBirthday(new BirthdayModule(date)));
		CustomersInfoPresenter mCustomersInfoPresenter = new CustomersInfoPresenter(this);
		// The customer-info presenter is held only in this local variable; its result arrives in
		// getCustomersInfo.
		mCustomersInfoPresenter.getCustomersInfo(this);
	}

	@OnClick({R.id.ibt_back, R.id.iv_personal_details_activity_photo, R.id.tv_personal_details_activity_nick_name,
			R.id.tv_personal_details_activity_birthday,
			R.id.iv_personal_activity_show_new,
			R.id.tv_personal_details_activity_address,R.id.llAlter})
	public void OnClick(View v) {
		switch (v.getId()) {
			/**
			 * 返回
			 */
			case R.id.ibt_back:
				finishAnimation();
				break;
			/**
			 * 打开照片
			 */
			case R.id.iv_personal_details_activity_photo:
				// A dialog is fetched on every tap and stored in mPhotoDialog, which the camera
				// branch of onActivityResult later passes to PhotoManage.
				mPhotoDialog = DialogUtils.getInstance().getPhotoDialog(this);
				mPhotoDialog.show();
				ZhugeSDK.getInstance().track(this, "personal-info_avatar_click");
				break;
			/**
			 * 昵称 设置
			 */
			case R.id.tv_personal_details_activity_nick_name:
				Intent intent = new Intent(this, NickNameActivity.class);
				startActivityForResult(intent, REQUEST_CODE);
				ZhugeSDK.getInstance().track(this, "personal-info_name_click");
				break;
			/**
			 * 显示或者隐藏手机号
			 */
			case R.id.iv_personal_activity_show_new:
				// The view's tag records whether the full number is showing: null (first tap) or
				// false reveals it, true masks it again. Example: the screen opens masked, tap 1
				// sets true and shows 12345678901, and tap 2 sets false and shows 123****8901.
				if (v.getTag() == null) {
					v.setTag(true);
					mPhone.setText(mPhoneNumber);
					ivShowPwd.setImageResource(R.drawable.show_pwd);
				} else {
					if (!(Boolean) v.getTag()) {
						v.setTag(true);
						mPhone.setText(mPhoneNumber);
						ivShowPwd.setImageResource(R.drawable.show_pwd);
					} else {
						v.setTag(false);
						mPhone.setText(dealPhone(mPhoneNumber));
						ivShowPwd.setImageResource(R.drawable.hide_pwd);
					}
				}
				break;
			/**
			 * 出生日期设置
			 */
			case R.id.tv_personal_details_activity_birthday:
				mPvTime.show();
				// The tracked value is the birthday text as it reads before the picker changes it.
				HashMap<String, Object> map = MapFactory.ofObjectMap();
				map.put("生日年分",tv_personal_details_activity_birthday.getText().toString());
				ZhugeSDK.getInstance().track(this, "personal-info_birth_click", map);
				break;
			/**
			 * 收获地址设置
			 */
			case R.id.tv_personal_details_activity_address:

				startActivity(new Intent(this, AddressManagementActivity.class));
				break;
			 //更换手机号码
			case R.id.llAlter:
				startActivity(new Intent(this, AlterPhoneActivity.class),true);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked here; PhotoManage receives whatever intent came back, and the
		// switch picks the branch by requestCode only.
		switch (requestCode) {
			// 拍照
			case PhotoDialog.CAMERA_REQUEST_CODE:
				// PhotoManage turns the capture into a file path using the dialog that started it,
				// and that path is uploaded; the upload reply lands in getUpload.
				mUploadPresenter.getUpload(this, PhotoManage.getInstance().getCamera(this, mPhotoDialog, data));
				break;
			// 相册选图
			case PhotoDialog.GALLERY_REQUEST_CODE:
				// An empty path means nothing usable was picked, so only the loading indicator is
				// dismissed and no upload starts.
				if (StringUtils.isEmpty(PhotoManage.getInstance().getPhoto(this, data))) {
					hintLoading();
				} else {
					mUploadPresenter.getUpload(this, PhotoManage.getInstance().getPhoto(this, data));
				}
				break;
			case REQUEST_CODE:
				// NickNameActivity returns the new name under the "nick_name" extra; a null intent
				// leaves the displayed name unchanged.
				if (data != null) {
					String nickName = data.getStringExtra("nick_name");
					tv_personal_details_activity_nick_name.setText(nickName);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the references to the dialog and the picker so they are not held past this point.
		if (mPhotoDialog != null || mPvTime != null) {
			mPhotoDialog = null;
			mPvTime = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 向EasyPermissions传递执行结果，之后注释方法中的两个回调方法就能收到回调了
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
		FToastUtils.init().show("相关权限获取成功");
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
		FToastUtils.init().show("请同意相关权限，否则功能无法使用");
	}

	@Override
	public void showLoadingDialog() {
		showLoading();
	}

	@Override
	public void hintLoadingDialog() {
		hintLoading();
	}

	/**
	 * On any presenter error only the loading indicator is hidden, and msg is not shown to the
	 * user.
	 */
	@Override
	public void onError(String msg) {
		hintLoading();
	}

	/**
	 * 上传文件成功
	 *
	 * @param msg 路径
	 */
	@Override
	public void getUpload(String msg) {
		// An empty path ends the avatar chain here and no update request is sent. photo is stored
		// so that getUpdatePhoto can draw the uploaded image once the server confirms.
		if (!StringUtils.isEmpty(msg)) {
			mPhotoPresenter.updatePhoto(new PhotoModule(msg));
			photo = msg;
		}

	}

	/**
	 * 更新头像成功
	 *
	 * @param msg 消息
	 */
	@Override
	public void getUpdatePhoto(String msg) {
		if (!StringUtils.isEmpty(msg)) {
			// Loads the path saved by getUpload, not msg, cropped to a circle; the default avatar
			// shows while the image loads and if loading fails.
			Picasso.get().load(String.valueOf(photo)).transform(new CircleTransform())
					.placeholder(R.drawable.center_icon_moren_touxiang).error(R.drawable.center_icon_moren_touxiang)
					.into(iv_personal_details_activity_photo);
			FToastUtils.init().show(msg);
		}
	}

	/**
	 * 更新生日成功
	 *
	 * @param msg 消息
	 */
	@Override
	public void getUpdateBirthday(String msg) {
		if (!StringUtils.isEmpty(msg)) {
			FToastUtils.init().show(msg);
		}
	}

	/**
	 * 获取用户信息
	 *
	 * @param customersInfoResult 用户信息
	 */
	@Override
	public void getCustomersInfo(CustomersInfoResult customersInfoResult) {
		// Every field is read from getCustomerVipInfoDto(); a null result leaves the views as laid
		// out. An empty nickname falls back to the phone number.
		if (customersInfoResult != null) {
			if (!StringUtils.isEmpty(customersInfoResult.getCustomerVipInfoDto().getNickName())) {
				tv_personal_details_activity_nick_name.setText(customersInfoResult.getCustomerVipInfoDto().getNickName());
			} else {
				tv_personal_details_activity_nick_name.setText(customersInfoResult.getCustomerVipInfoDto().getPhone());
			}
			mPhoneNumber = customersInfoResult.getCustomerVipInfoDto().getPhone();
			// The phone starts masked, which matches the null tag state of the toggle, so the
			// first tap reveals it.
			mPhone.setText(dealPhone(mPhoneNumber));
			if (!StringUtils.isEmpty(customersInfoResult.getCustomerVipInfoDto().getAvatar())) {
				Picasso.get().load(String.valueOf(customersInfoResult.getCustomerVipInfoDto().getAvatar()))
						.transform(new CircleTransform())
						.placeholder(R.drawable.center_icon_moren_touxiang).error(R.drawable.center_icon_moren_touxiang)
						.into(iv_personal_details_activity_photo);
			} else {
				iv_personal_details_activity_photo.setImageResource(R.drawable.center_icon_moren_touxiang);
			}
			tv_personal_details_activity_birthday.setText(customersInfoResult.getCustomerVipInfoDto().getBirthday());
		}
	}

	/**
	 * 对手机号特殊处理，隐藏第4到7位
	 */
	private String dealPhone(String phone){
		// Null, empty, or 7-character-or-shorter numbers can't be split as 3 shown + 4 hidden +
		// rest, so they come back unchanged after a toast.
		if(StringUtils.isEmpty(phone) || phone.length()<=7){
			showToast("手机号格式不正确");
			return phone;
		}
		// Keeps indexes 0–2, replaces 3–6 with four asterisks and keeps index 7 onward:
		// 12345678901 becomes 123****8901.
		phone = phone.substring(0, 3) + "****" + phone.substring(7);
		return phone;
	}
}
