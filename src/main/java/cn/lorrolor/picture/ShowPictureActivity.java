/*
 * Full-screen viewer for one chat picture, with a bottom bar offering a save action. onCreate
 * reads the source URL, file name and local path from the intent, then asks ImageShow to load the
 * picture into the ImageView. It passes picHandler, whose message 100 attaches PhotoViewAttacher
 * zoom and the tap and long-press handling. Tapping hides the bottom bar if it is showing and
 * otherwise closes the screen, while a long press or the menu key brings the bar back. The save
 * action copies the Glide download into the public Pictures directory on a worker thread, then
 * reports the outcome with a toast on the UI thread.
 */
package cn.lorrolor.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.imageutil.ImageShow;
import cn.lorrolor.utils.photoview.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import com.lorrolor.nttools.FileUtil;
import com.lorrolor.xnchatui.R;

import java.io.File;
import java.io.IOException;

public class ShowPictureActivity extends NBaseActivity {
	/**
	 * Replaced by localdir when the intent passes "unknown"; it is also the address Glide
	 * downloads when saving.
	 */
	private String sourceurl;
	private String picName;
	private String extension;
	/**
	 * Timestamps of the last down and up touches on the web view, used to tell a tap from a long
	 * press.
	 */
	private long start = 0, end = 0;
	private String localdir;
	private LinearLayout ll_Bottom;
	private SafeWebView wv_biggif;
	private PhotoViewAttacher pva;
	private ImageView iv_bigpicture;
	private Handler picHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_Bottom = (LinearLayout) findViewById(R.id.ll_pic_bottom);
		wv_biggif = (SafeWebView) findViewById(R.id.wv_biggif);
		iv_bigpicture = (ImageView) findViewById(R.id.iv_show_image_item);
		iv_bigpicture.setDrawingCacheEnabled(true);
		TextView tv_Pic_back = (TextView) findViewById(R.id.tv_pic_back);
		TextView tv_Stolocal = (TextView) findViewById(R.id.tv_stolocal);
		Intent intent = getIntent();
		sourceurl = intent.getStringExtra("picturesource");
		picName = intent.getStringExtra("picName");
		extension = intent.getStringExtra("pictureextension");
		localdir = intent.getStringExtra("picturelocal");
		if(!TextUtils.isEmpty(sourceurl)) {
			// For the literal "unknown" the local path stands in as the source, so loading and
			// saving both use that path.
			if(sourceurl.equals("unknown")) {
				sourceurl = localdir;
			}
			// Only the suffix is checked: "a/b.gif" and "a/bgif" both set extension to "gif".
			if(sourceurl.endsWith("gif")) {
				extension = "gif";
			} 
		}
		tv_Pic_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_Stolocal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					downloadImage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		wv_biggif.setVisibility(View.GONE);
		iv_bigpicture.setVisibility(View.VISIBLE);
		// 图片加载完成后再绑定缩放及手势监听
		picHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 100:
					pva = new PhotoViewAttacher(iv_bigpicture);
					pva.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
						@Override
						public void onPhotoTap(View view, float x, float y) {
							if(ll_Bottom.getVisibility() == View.VISIBLE) {
								ll_Bottom.setVisibility(View.GONE);
							} else {
								finish();
							}
						}
					});
					pva.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View arg0) {
							ll_Bottom.setVisibility(View.VISIBLE);
							// Returning false leaves the long press unconsumed, so other listeners
							// on the view can still react.
							return false;
						}
					});
					break;
				}
			};
		};

		iv_bigpicture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// picHandler goes to ImageShow, which is what sends message 100 back; the same drawable is
		// passed for both drawable arguments.
		ImageShow.getInstance(ShowPictureActivity.this).DisplayImage(
				ImageShow.IMAGE_BIG, localdir, sourceurl, iv_bigpicture, null,
				R.drawable.nt_pic_download_default,
				R.drawable.nt_pic_download_default, picHandler);
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			// Back is consumed here; the menu key only shows the bar and still falls through to
			// the default handling.
			return true;
		case KeyEvent.KEYCODE_MENU:
			ll_Bottom.setVisibility(View.VISIBLE);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected int initLayout() {
		return R.layout.nt_activity_show_bigimg;
	}
	// 使用webView来加载GIF图片,使用GIF图片全地址
	private void webViewPicture(String paramString) {
		wv_biggif.setDrawingCacheEnabled(true);
		wv_biggif.getSettings().setUseWideViewPort(true);
		wv_biggif.getSettings().setLoadWithOverviewMode(true);
		wv_biggif.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		wv_biggif.setBackgroundColor(Color.parseColor("#00000000"));
		wv_biggif.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		wv_biggif.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(ll_Bottom.getVisibility() == View.GONE) {
					ll_Bottom.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});
		wv_biggif.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				
				switch (arg1.getAction()) {
				case MotionEvent.ACTION_DOWN:
					start = System.currentTimeMillis();
					
					break;
				
				case MotionEvent.ACTION_MOVE:
					
					break;
					
				case MotionEvent.ACTION_UP:
					
					end = System.currentTimeMillis();
					// 按下不足500ms视为点击
					if ((end - start) < 500) {
						if (ll_Bottom.getVisibility() == View.VISIBLE) {
							ll_Bottom.setVisibility(View.GONE);
						} else {
							finish();
						}
					}
					break;

				}
				// Returning false leaves the event to the web view, so its long-press listener
				// still fires after a press of 500 ms or more.
				return false;
			}
		});
		String Ourl = "file://" + localdir;
		String executeurl = "<html><body><div align=center><IMG style='width:100%;'" + "src='" + sourceurl
				+ "'/></div></body></html>";
		wv_biggif.loadDataWithBaseURL(Ourl, executeurl, "text/html", "UTF-8",
				null);
	}
	private void downloadImage() {
        new Thread(new Runnable() {
            @Override
            public void run()
            {
            	try {
            		final Context context = ShowPictureActivity.this.getApplicationContext();
            		FutureTarget<File> future;

            		// Integer.MIN_VALUE for both sizes is Glide's original-size value, so the file
            		// is fetched unscaled; future.get() later blocks, which is why this runs on
            		// its own thread.
            		future = Glide.with(context).load(sourceurl)
            				.downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

            		final File path = new File(Environment
            				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
            		if(!path.exists()) {
            			path.mkdirs();
            		}
            		// The target must resolve inside Pictures; otherwise result 2 is used and
            		// future.get() is never called. Result 0 from copyFile shows success and
            		// triggers a media scan, and result 1 shows a failure naming the directory.
            		final int result = isInsideDirectory(path, new File(path + "/" + picName))
            				? FileUtil.copyFile(future.get(), path + "/" + picName) : 2;
            		ShowPictureActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            switch (result) {
                            case 0:
                                toast(context.getResources()
                                        .getString(R.string.xn_tt_savepicture_success));
                                upDataPic(context, path);
                                break;
                            case 1:
                                toast(context.getResources()
                                        .getString(R.string.xn_tt_savepicture_fail_1)
                                        + String.valueOf(path));
                                break;
                            case 2:
                                toast(context.getResources()
                                        .getString(R.string.xn_tt_savepicture_fail));
                                break;
                            }
                        }

                    });
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
        }).start();
	}
	/**
	 * Canonical paths resolve ".." and links before comparing, and the added separator stops a
	 * sibling such as "/x/Pictures2/a" from matching base "/x/Pictures"; a picName of "../a.jpg"
	 * resolves outside and returns false.
	 */
	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}
	// 通知媒体库扫描已保存的图片
	private void upDataPic(Context context, File path) {
		Uri uri = Uri.fromFile(new File(path.getAbsolutePath() + "/" + picName));
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageShow.getInstance(this).destoryHandler();
	}
}
