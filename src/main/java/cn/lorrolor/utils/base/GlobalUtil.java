/*
 * Holds shared SDK session state in public mutable fields (user, conversation, sending, storage
 * directories, history mode) together with helpers for device info, input checks, time formatting
 * and network status. Several helpers read GlobalUtilFactory.appContext, which must be set before
 * they run. The machine id, the encryption flag and the trail info are read from SDKCoreManager's
 * config store, and the machine id is saved back there. getUserId and getUserName check and
 * truncate caller input only while the encryption flag is 0, and they toast on the main thread
 * when input is rejected.
 */
package cn.lorrolor.utils.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class GlobalUtil implements Serializable{
	/**
	 * 判断用户级别
	 * @return ulevel为0时返回0，否则返回1
	 */
	public int getUserLevel(){
		// Any nonzero level, negative ones included, maps to 1.
		if(this.ulevel == 0){
			return 0;
		}else{
			return 1;
		}
	}



	public Bitmap vistorPortrait;	// 发送人头像
	public Bitmap waiterIcon;		// 客服头像
	public String leaveMsgNotice;	// 留言页提示信息
	public String waiterIcon4KF;		// 客服头像
	public String serverHeader = "";
    public String xfyunAppKey = "YOUR_XFYUN_APP_KEY";//科大讯飞key
    public String customerId="";  // 用于优先分流
	public String templateId="";
	public int unreadNum = 1;		// 未读消息数

	public int vistorIcon = 0;		// 缓存 用户头像
	public long serverTime_correct = 0L;
	public boolean newchat;
	public boolean isShowKFName=true;	// 是否显示客服名称
	public Map<String, String> extraparams;	// 扩展属性
	public Map<String, String> robotparams;	// 感谢语要素
	public String snapHtml;		// 快照内容
	public String snapUrl;		// 快照地址
	public Map<String, String> hyperdata;	// 超链数据
	public int functype = 0;		// 聊窗功能区类型

	/*
	 * 个人资料
	 */
	public int ulevel;			// 用户级别
	public String goodsDetailUrl;
	public volatile String videoTaskId;
	public int pageLevel = 1;

    public String erpparam = "";
    public String kfSendMsg = "";
	public volatile boolean isAvailableInviteEvaluate = true;	// 是否可以拉起邀请评价

	// ========================================发送相关========================================
	// 设置发送
	public int forbidden = 0;				// 禁止发言
	public boolean showVisitorSendMsg = true;	// 直接客户发言
	public boolean showWaiterMsgToVisitor = false; // 客服选择要发言的客户
	public String visitorSendMsg = "";	// 当前要发言的客户

	public String appVersion="3.0";

	//--------------------------------------目录--------------------------------------------------
	private String path=Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * All five default directories hang off the external storage root read when the object is
	 * built. They are not created here; createFileDirs does that when called with them.
	 */
	public String picdir=path+"/xnstorage/picture/source/";//默认目录
	public String picthumbdir=path+"/xnstorage/picture/thumb/";//默认目录
	public String audiodir=path+"/xnstorage/audio/";//默认目录
	public String videodir=path+"/xnstorage/video/";//默认目录
	public String filedir=path+"/xnstorage/file/";//默认目录

	/**
	 * Download directories sit under the public DCIM, Music and Movies folders.
	 */
	public String picdir_download=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/xnstorage/source/";//下载目录
	public String picthumbdir_download=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/xnstorage/thumb/";//下载目录
	public String audiodir_download=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)+"/xnstorage/";//下载目录
	public String videodir_download=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)+"/xnstorage/";//下载目录
	/**
	 * Stays -1 until checkNetState first runs, which then sets it to 1 or 0.
	 */
	public int netStatus = -1; // 1有网络 0无网络

	// ========================================参数========================================
	public boolean initSuccess = false;
	public volatile String toUser = "";	// 发送对象
	public String converId = "";
	public String phone = "";
	public int startConverModel=0;                    //用于发起会话
	
	// 启动APP
	public boolean isDebug = true;
	public boolean isNIMOK = false;			// 网易IM初始化成功
	public String startPageUrl = "";		// 启动网页
	public String startPageTitle = "";		// 启动页面标题
	
	private int historyDataMode=0;			// 历史消息加载模式

	/**
	 * 获取临时sid
	 */
	private String trail_sid = "";
	/**
	 * Lazily creates a time-based session id and renews it once it is older than four hours
	 * (1000*60*60*4 = 14,400,000 ms). An id made at t=0 is still returned at t=14,400,000 and
	 * replaced by the current time at t=14,400,001.
	 */
	public String getTrail_sid() {
		if(TextUtils.isEmpty(trail_sid)) {
			trail_sid = String.valueOf(System.currentTimeMillis()); // 生成sid时间戳
			return trail_sid;
		}

		// trail_sid is private, and this method only assigns it from currentTimeMillis, so a
		// non-empty value parses as a long.
		long sid_num = Long.parseLong(trail_sid);
		long cur_time = System.currentTimeMillis();
		if(cur_time - sid_num > 1000 * 60 * 60 * 4) {	// 时间间隔大于四小时， 重新生成sid
			trail_sid = String.valueOf(cur_time);
		}

		return trail_sid;
	}

	/**
	 * Builds Android_<release>_<model> from android.os.Build fields. If reading them throws, it
	 * returns the fixed unknown-device text.
	 */
	public String getDeviceInfo() {
		String res = null;
		try {
			if (Build.VERSION.RELEASE != null) {
				res = "Android_" + Build.VERSION.RELEASE;
			}
			if (Build.MODEL != null) {
				res = res + "_" + Build.MODEL;
			}
			if (res == null || res.length() < 2) {
				res = "Android unkonwn device";// 无法取到手机信息
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = "Android unkonwn device";
		}
		return res;
	}
	
	/** 创建文件夹 */
	public void createFileDirs(String ...paths)
	{
		// Creates each missing directory together with its missing parents; existing directories
		// are left alone.
		for (String path:paths){
			File filepath=new File(path);
			if(!filepath.exists())
			{
				filepath.mkdirs();
			}
		}
	}
	
	/** 获取当前分辨率宽 */
	public int getScreenWidth() {
		// Returns 0 when appContext is not yet set; getScreenHeight behaves the same way.
		int width = 0;
		if(GlobalUtilFactory.appContext!=null)
		{
			DisplayMetrics dm = GlobalUtilFactory.appContext.getResources().getDisplayMetrics();
			width=dm.widthPixels;
		}
		return width;
	}
	/** 获取当前分辨率高 */
	public int getScreenHeight() {
		int height = 0;
		if(GlobalUtilFactory.appContext!=null)
		{
			DisplayMetrics dm = GlobalUtilFactory.appContext.getResources().getDisplayMetrics();
			height=dm.heightPixels;
		}
		return height;
	}

	/**
	 * 判断uid是否合法
	 * @param uid
	 * @return true表示合法，false为非法
	 */
	public boolean checkUserid(String uid) {
		// Allows ASCII letters, digits, underscore, @, dot and hyphen. Because of the *
		// quantifier, an empty string also matches.
		String regEx=  "[a-zA-Z0-9_@.-]*";
		return uid.matches(regEx);
	}
	
	/**
	 * 判断username是否合法
	 * @param uname
	 * @return true表示合法，false为非法
	 */
	public boolean checkUserName(String uname) {
		String regEx=  "[a-zA-Z0-9_\u4e00-\u9fa5@._-]*";
		return uname.matches(regEx);
	}
	
	public boolean checkAppid(String appid) {
		// Requires a non-empty id with at least one underscore and nothing but letters, digits and
		// underscores. For example, abc_123 passes, while abc123 and abc-1_2 fail.
		if(TextUtils.isEmpty(appid))return false;
		if(appid.contains("_"))
		{
			String regEx=  "[a-zA-Z0-9_]*";
			return appid.matches(regEx);
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * 获取时间戳
	 * @return 时间戳
	 */
	 public long getTime_millis() {
		return System.currentTimeMillis();
	}
	 
	/**
	 * 获取时间戳的内容
	 * @param time
	 * @return
	 */
	public String getTime(long time) {
		// A new formatter is made per call, using the default locale and time zone;
		// getTimeWithYear adds the year.
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		Date date = new Date(time);
		return formatter.format(date);
	}

	/**
	 * 获取时间戳的内容
	 * @param time
	 * @return
	 */
	public String getTimeWithYear(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(time);
		return formatter.format(date);
	}
	
	/**
	 * 获取机器码
	 */
	public String getMachineId()
	{
        // Reads the id from the NMachineid config under the key machineid. When it is empty, a
        // random UUID with hyphens removed (32 hex characters) is generated and saved, so later
        // calls return the same value.
        String cid = (String) SDKCoreManager.getInstance().getConfig("machineid", "","NMachineid");
		NLogger.t("机器码").i("获取本地机器码"+cid);
		if (TextUtils.isEmpty(cid)) {
			cid = UUID.randomUUID().toString().replace("-", "");
			NLogger.t("机器码").i("生成本地机器码"+cid);
            SDKCoreManager.getInstance().saveConfig("machineid", cid,"NMachineid");
		}
		return cid;
	}
	
	/**
	 * 获取视频任务id
	 * @return
	 */
	public String getVideoTaskId(int to)
	{
		Random rand = new Random();  
	    // nextInt(89999) yields 0..89998, so the suffix is a six-digit number from 100000 to
	    // 189998. The id is converId, then this number, then the value of to, concatenated.
	    String tasklength = "" + (rand.nextInt(89999) + 100000);
		return converId+tasklength+to;
	}
	 
	/** 获取应用程序包名 */
	public String getAppPageName() {
		return GlobalUtilFactory.appContext.getPackageName();
	}

	/** 获取应用程序  名称信息 */
	public String getAppName() {
		// Stays null if the package lookup or the label resource lookup throws.
		String applicationName = null;
		try {
			Context mContext = GlobalUtilFactory.appContext;
			PackageManager pm = mContext.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			 applicationName = mContext.getResources().getString(labelRes);
		}catch (Exception e){
				e.printStackTrace();
		}

		return applicationName;
	}

	public String getDefaultLanguage(){
		return GlobalUtilFactory.appContext.getResources().getConfiguration().locale.getDisplayLanguage();
	}

	/** 获取设备的IMEI，失败时使用机器码 */
	public String getImei() {
		// Falls back to the machine id only when the lookup throws; a null returned by getDeviceId
		// is passed on as is.
		String ret = "";
		try {
			TelephonyManager phoneMgr = (TelephonyManager) GlobalUtilFactory.appContext.getSystemService(Context.TELEPHONY_SERVICE);
			ret = phoneMgr.getDeviceId();
		} catch (Exception e) {
			ret = getMachineId();
		}
		return ret;
	}
	
	/**
	 *	获取传入的用户id
	 * @param uid
	 * @return
	 */
	public String getUserId(String uid) {

		// The encryption flag is read per platformId from sdkParamData, defaulting to "0". Checks
		// run only when it parses to 0 and uid is non-empty, so an empty uid comes back unchanged.
		// A rejected uid becomes empty after a toast, and a valid one longer than 60 characters is
		// cut to its first 60.
		String encode = (String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0","sdkParamData");
		if(Integer.parseInt(encode) == 0 && !TextUtils.isEmpty(uid)){
			//判断数字字母下划线
			boolean flag = checkUserid(uid);
			if(!flag){
				showToast("20003, uid非法");
				uid = "";
			}else if(uid.length() > 60){
				uid= uid.substring(0, 60);
			}
		}
		return uid;
	}
	
	/**
	 *	获取传入的用户名
	 * @param uname
	 * @return
	 */
	public String getUserName(String uname) {
        String encode = (String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0","sdkParamData");
		// Unlike getUserId, there is no empty check here. A rejected name becomes xnerror, a valid
		// one is cut to 128 characters, and an empty name matches the pattern and is returned as
		// is.
		if(Integer.parseInt(encode) == 0){
			boolean flag = checkUserName(uname);
			if(!flag){
				showToast("username 非法");
				uname = "xnerror";
			}else if(uname.length() > 128){
				uname = uname.substring(0,128);
			}
		}
		return uname;
	}
	
	/**
	 *	若不传入的用户id
	 * @return
	 */
	public String getDefaultUserId() {

		String uid =getMachineId();
		return uid;
	}

	/**
	 * 释放ImageView的内存
	 * @param rootview
	 */
	public void recyleImageView(View rootview){
		// Only BitmapDrawable content is handled. The view's image is cleared before the bitmap is
		// recycled, so the view no longer holds a recycled bitmap.
		if (rootview!=null&&rootview instanceof ImageView)
		{
			Drawable d=((ImageView)rootview).getDrawable();
			if (d instanceof BitmapDrawable)
			{
				 Bitmap bmp=((BitmapDrawable)d).getBitmap();
				 if (bmp!=null&&!bmp.isRecycled())
				 {
					 ((ImageView)rootview).setImageBitmap(null);
					 bmp.recycle();
				 }
			}
		}
	}

	/**
	 * 检测网络状态
	 * @return true表示有网，false表示无网
	 */
	public boolean checkNetState() {
		boolean netstate = false;
		try {
			// netStatus becomes 1 only for a connected active network and 0 otherwise, including
			// when the lookup throws, so it always matches the return value.
			ConnectivityManager connectivity = (ConnectivityManager) GlobalUtilFactory.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				netstate = true;
				netStatus = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!netstate) {
			netStatus = 0;
			return false;
		}
		return true;
	}
	//内部使用的弹窗
	private void showToast(final String str) {
		// Toasts are shown on the main thread: called there, it shows directly; otherwise it posts
		// to the main looper, with errors caught and printed.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(GlobalUtilFactory.appContext,str,Toast.LENGTH_SHORT).show();
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Toast.makeText(GlobalUtilFactory.appContext,str,Toast.LENGTH_SHORT).show();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	private String trailSignId = "";
    // trail signid
	public String getTrailSignId() {
		return trailSignId;
	}

	public void setTrailSignId(String trailSignId) {
		this.trailSignId = trailSignId;
	}

	public boolean isLoadHistory = false; 	// 是否还有更多消息可以拉取
	public boolean initListFinish = false;
	//历史消息模式设置
	public void setHistoryDataMode(int mode)
	{
		historyDataMode=mode;
	}
	
	public int getHistoryDataMode()
	{
		return historyDataMode;
	}

	/**
	 * 创建默认的轨迹信息
	 * @return
	 */
	public JSONObject createDefaultTrailInfo() {
		// Returns a fixed skeleton: empty location fields, terminal Phone/Android App and source
		// android. If a put throws, the error is printed and the partly filled object is still
		// returned.
		JSONObject jobjInfo = new JSONObject();
		JSONObject lbs = new JSONObject();
		JSONObject terminal = new JSONObject();
		JSONObject source = new JSONObject();

        try {
        	// lbs信息
			lbs.put("country", "");
			lbs.put("province", "");
			lbs.put("city", "");
			jobjInfo.put("lbs", lbs);

			// 终端信息
			terminal.put("dv", "Phone");
			terminal.put("tml", "Android App");
			jobjInfo.put("terminal", terminal);

			// 来源信息
			source.put("source", "android");
			source.put("keyword", "");
			jobjInfo.put("source", source);

			NLogger.t("轨迹信息").i("创建默认轨迹信息: " + jobjInfo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
        return jobjInfo;
     }
	
	 public JSONObject getTrailInfo() {
		JSONObject jobjInfo = null;
         // Uses the saved trail JSON from the trailInfo config and falls back to the default
         // skeleton when nothing is stored. If the saved text does not parse, the result is null.
         String trailInfo = (String) SDKCoreManager.getInstance().getConfig("trail", "","trailInfo");
		 if (TextUtils.isEmpty(trailInfo)) {
			 jobjInfo = createDefaultTrailInfo();
		 } else {
			 try {
				jobjInfo = new JSONObject(trailInfo);
			 } catch (Exception e) {
				e.printStackTrace();
			}
		 }
		 
		NLogger.t("轨迹信息").i("获取轨迹信息: " + jobjInfo);

		 return jobjInfo;
	 }
}
