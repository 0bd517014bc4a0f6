/*
 * Loads images into ImageView targets through Glide from one process-wide instance, preferring an
 * existing local file over a remote address. The public String-based DisplayImage overloads
 * normalise the address, store the ready handler and, only while wifiLoader is true, hand off to
 * showPic. showPic picks the scaling and thumbnail size from the type code and loads either the
 * local file or a URL-encoded remote address. Every such load shares localListener, which notifies
 * whichever handler was stored most recently, so callers that share the instance share one
 * handler.
 */
package cn.lorrolor.utils.imageutil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Obtain it through getInstance; the constructor is private.
 */
public class ImageShow {

    private static final int TIME_OUT_CONNECT = 5000;
    private static final int TIME_OUT_LOAD = 30000;

    public static final int IMAGE_ICON = 1;// 头像大小
    public static final int IMAGE_THUMB = 2;// 消息缩略图
    public static final int IMAGE_BIG = 3;// 消息大图
    public static final int IMAGE_NORMAL = 4;// 一般
    public static final int IMAGE_GIF = 5;// gif
    public static final int IMAGE_APP_ICON_GRAY = 6;// XNSDK 入口图标灰色
    public static final int IMAGE_APP_ICON = 7;// XNSDK 入口图
    public static final int IMAGE_PHOTO = 8;

    private ImageCache _fileCache;
    private Map<ImageView, String> _imageViewsMap = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    private Context _context;

    /**
     * When false, the String-based overloads return without loading anything; the int resource
     * overload ignores this flag.
     */
    private boolean wifiLoader = true;

    /**
     * One slot for all requests. Each call to the first two public overloads overwrites it, and
     * localListener reads it when a load completes, not when the load starts.
     */
    private Handler imagereadyhandler;

    private static ImageShow loader = null;

    /**
     * Synchronized so that concurrent first calls build only one instance. The context argument
     * matters only on the call that creates it.
     */
    public synchronized static ImageShow getInstance(Context context) {
        if (loader == null) {
            loader = new ImageShow(context);
        }
        return loader;
    }

    private ImageShow(Context context) {
        // Holding the application context keeps the singleton from retaining an Activity.
        _context = context.getApplicationContext();
    }

    public void setWifiLoader(boolean b) {
        this.wifiLoader = b;
    }

    /**
     * 初始化网络图片加载器，加载本地或者网络图片
     *
     * @param localdir
     *         本地图片
     * @param uri
     *         网络图片
     * @param imageView
     * @param webView
     * @param defIcon
     * @param failDefIcon
     * @param imagereadyhandler
     *         图片加载完成时收到消息 100
     */
    public void DisplayImage(int imageviewtype, String localdir, String uri, ImageView imageView, WebView webView,
                             int defIcon, int failDefIcon, Handler imagereadyhandler) {
        // A blank uri falls back to the local path, so showPic can still try that path as a remote
        // string when the file is absent.
        if (uri == null || uri.trim().length() == 0)
            uri = localdir;
        // On API level 20 or lower, String.replace swaps every "https:" occurrence for "http:",
        // not only the scheme.
        if (Build.VERSION.SDK_INT <= 20 && uri.startsWith("https:")) {
            uri = uri.replace("https:", "http:");
        }
        this.imagereadyhandler = imagereadyhandler;
        if (wifiLoader) {
            showPic(localdir, uri, imageView, defIcon, failDefIcon, imageviewtype, true);
        }
    }

    /**
     * Loads a resource id directly, without the wifiLoader check, the error drawable or the ready
     * notification.
     */
    public void DisplayImage(int imageviewtype, String localdir, int uri, ImageView imageView) {
        Glide.with(_context)
                .load(uri)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .thumbnail(switchType(imageviewtype))
                .into(imageView);
    }

    /**
     * 初始化网络图片加载器，加载本地或者网络图片
     *
     * @param localdir
     *         本地图片
     * @param uri
     *         网络图片
     * @param imageView
     * @param webView
     * @param defIcon
     * @param failDefIcon
     * @param isCompress
     *         是否需要压缩
     */
    public void DisplayImage(int imageviewtype, String localdir, String uri, ImageView imageView, WebView webView,
                             int defIcon, int failDefIcon, boolean isCompress, Handler imagereadyhandler) {
        if (uri == null || uri.trim().length() == 0)
            uri = localdir;
        if (Build.VERSION.SDK_INT <= 20 && uri.startsWith("https:")) {
            uri = uri.replace("https:", "http:");
        }
        this.imagereadyhandler = imagereadyhandler;
        if (wifiLoader) {
            showPic(localdir, uri, imageView, defIcon, failDefIcon, imageviewtype, true);
        }
    }

    /**
     * Unlike the public overloads, it neither falls back to localdir nor replaces the stored
     * handler.
     */
    private void DisplayImage(String localdir, String uri, ImageView imageView, WebView webView, int defIcon,
                              int requiredSize, int failDefIcon, int imageviewtype, boolean isCompress) {
        if (Build.VERSION.SDK_INT <= 20 && uri.startsWith("https:")) {
            uri = uri.replace("https:", "http:");
        }
        if (wifiLoader) {
            showPic(localdir, uri, imageView, defIcon, failDefIcon, imageviewtype, true);
        }
    }

    /**
     * Leaves the stored handler untouched and passes false as showPic's place flag.
     */
    public void DisplayImageNoPlace(String localdir, String uri, ImageView imageView, int defIcon, int failDefIcon,
                                    int imageviewtype) {
        if (Build.VERSION.SDK_INT <= 20 && uri.startsWith("https:")) {
            uri = uri.replace("https:", "http:");
        }
        if (wifiLoader) {
            showPic(localdir, uri, imageView, defIcon, failDefIcon, imageviewtype, false);
        }
    }

    /**
     * Both callbacks return false, so Glide still applies the error drawable or sets the loaded
     * drawable on the view itself.
     */
    RequestListener<Drawable> localListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            // Message 100 is the completion signal; destoryHandler removes pending ones.
            if (imagereadyhandler != null)
                imagereadyhandler.sendEmptyMessage(100);
            return false;
        }
    };

    private void showPic(String localdir, String uri, ImageView imageView, int defIcon, int failDefIcon,
                         int imageviewtype, boolean place) {
        RequestOptions options = new RequestOptions()
                .error(failDefIcon);
        // IMAGE_PHOTO crops to fill the view and IMAGE_BIG fits the whole image. Other types keep
        // Glide's default handling for the view.
        if (imageviewtype == IMAGE_PHOTO) {
            options.centerCrop();
        } else if (imageviewtype == IMAGE_BIG) {
            options.fitCenter();
        }
        // An existing local file wins and the early return skips the network, so a cached copy is
        // shown even when a uri is given.
        if (localdir != null && localdir.length() != 0) {
            File fLocaldir = new File(localdir);
            if (fLocaldir.exists()) {
                Glide
                        .with(_context)
                        .load(fLocaldir)
                        .listener(localListener)
                        .transition(new DrawableTransitionOptions().crossFade(50))
                        .apply(options)
                        .thumbnail(switchType(imageviewtype))
                        .into(imageView);
                return;
            }
        }

        // With no usable address, the view is left as it is and no error drawable is set.
        if (uri == null || uri.length() == 0) {
            return;
        }

        Glide.with(_context)
                .load(toURLEncoded(uri))
                .listener(localListener)
                .transition(new DrawableTransitionOptions().crossFade(50))
                .thumbnail(switchType(imageviewtype))
                .apply(options)
                .into(imageView);
    }



    /**
     * Gives the fraction of the target size used for the quick preview request. For example,
     * IMAGE_THUMB maps to 0.3, so a 300px view first shows a 90px preview. IMAGE_NORMAL maps to
     * 0.8, and every other code, including IMAGE_ICON, IMAGE_GIF and unknown values, maps to 1.
     */
    private float switchType(int imageviewtype) {
        float sizeMultiplier = 1;
        switch (imageviewtype) {
            case IMAGE_THUMB:
            case IMAGE_BIG:
            case IMAGE_PHOTO:
                sizeMultiplier = 0.3f;
                break;
            case IMAGE_NORMAL:
                sizeMultiplier = 0.8f;
                break;
            default:
                sizeMultiplier = 1;
                break;
        }
        return sizeMultiplier;
    }

    /**
     * Percent-encodes only characters whose default-charset form takes more than one byte and
     * leaves ASCII intact. With Android's UTF-8 default, "a/中.jpg" becomes "a/%E4%B8%AD.jpg".
     * replace rewrites every occurrence of that character at once, and the inserted escapes are
     * single-byte, so the loop passes over them.
     */
    private String toURLEncoded(String paramString) {
        if (paramString != null) {
            try {
                for (int i = 0; i < paramString.length(); i++) {
                    String temp = "" + paramString.charAt(i);
                    if (temp.getBytes().length > 1) {
                        temp = paramString.substring(i, i + 1);
                        String str = URLEncoder.encode(temp, "UTF-8");
                        paramString = paramString.replace(temp, str);
                    }
                }
            } catch (Exception ex) {
                // On an encoding error, the string is returned as encoded so far.
                ex.printStackTrace();
            }
        }
        return paramString;
    }

    /**
     * Only drops the static reference. The next getInstance builds a fresh instance with
     * wifiLoader reset to true.
     */
    public static void destoryInstance() {
        if (null != loader) {
            loader = null;
        }
    }

    public void destoryHandler() {
        if (imagereadyhandler != null) {
            // Drops queued completion messages first, then clears the field so that loads
            // finishing later send nothing.
            imagereadyhandler.removeMessages(100);
        }
        imagereadyhandler = null;
    }

}
