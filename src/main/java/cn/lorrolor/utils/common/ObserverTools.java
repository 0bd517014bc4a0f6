/*
 * Runs a per-type registry of java.util.Observable instances: getInstance keeps one ObserverTools
 * per integer type in a static SparseArray. Each listener is wrapped in an XNObserver, which
 * subscribes itself on construction, and is filed in observerMap by the context's toString() and
 * the listener's hashCode. setMsg fills a shared ObMsgBean, marks the instance changed and
 * notifies every subscribed XNObserver synchronously. Each XNObserver passes the message items,
 * followed by the caller path, to its listeners. Observers are removed per listener, per context
 * or all at once; deleteObservers also drops the instance so the next getInstance builds a fresh
 * one.
 */
package cn.lorrolor.utils.common;

import android.content.Context;
import android.util.SparseArray;

import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.ObMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 *    功能描述 ： 自定义 观察者 使用完毕后，记得移除
 */

public class ObserverTools extends Observable {

    private static SparseArray<ObserverTools> observables = new SparseArray<>();
    /**
     * Outer key is context.toString(), inner key is listener.hashCode(); adding the same listener
     * again for the same context replaces the stored wrapper.
     */
    private HashMap<String, SparseArray<XNObserver>> observerMap = new HashMap<>();
    /**
     * One ObMsgBean is reused by every setMsg call on this instance, so observers receive the same
     * object each time.
     */
    private ObMsgBean obMsgBean;
    private final int taskType;//类型 识别自己 可用于 松耦合

    private ObserverTools(int type) {
        this.taskType = type;
        obMsgBean = new ObMsgBean();
    }

    public static ObserverTools getInstance(int type) {
        ObserverTools obserable = null;
        if (observables.get(type) != null) {
            obserable = observables.get(type);
        } else {
            obserable = new ObserverTools(type);
            observables.put(type, obserable);
        }
        return obserable;
    }

    public ObserverTools addXNObserver(final Context context, OnObserverToolListener listener) {
        if (listener == null) {
            return null;
        }
        // Constructing the wrapper already registers it with this Observable, so the listener is
        // live before it is filed in the map.
        XNObserver xnObserver = new XNObserver(this);
        xnObserver.setListener(listener);

        String key = context.toString();
        if (observerMap.containsKey(key)) {
            observerMap.get(key).put(listener.hashCode(), xnObserver);
        } else {
            SparseArray<XNObserver> xnObservers = new SparseArray<>();
            xnObservers.put(listener.hashCode(), xnObserver);
            observerMap.put(key, xnObservers);
        }
        return this;
    }

    @Override
    public void deleteObservers() {
        super.deleteObservers();
        observerMap.clear();
        observables.remove(taskType);
    }

    public void deleteContextObservers(Context context) {
        String key = context.toString();
        if (observerMap.containsKey(key)) {
            // Every wrapper stored for the context is unsubscribed first, then the whole context
            // entry is dropped.
            final int nsize = observerMap.get(key).size();
            for (int i = 0; i < nsize; i++) {
                XNObserver xnObserver = observerMap.get(key).valueAt(i);
                deleteObserver(xnObserver);
            }
            observerMap.remove(key);
        }
    }

    public void disposeObserver(Context context, OnObserverToolListener listener) {
        if (listener == null) {
            return;
        }
        if (observerMap.containsKey(context.toString())) {
            String key = context.toString();
            // Only the Observable registration is removed; the wrapper stays in observerMap under
            // this context.
            XNObserver xnObserver = observerMap.get(key).get(listener.hashCode());
            deleteObserver(xnObserver);
        }
    }

    /**
     * 可传递多个参数
     *
     * @param type
     * @param parm
     */
    public void setMsg(int type, Object... parm) {
        obMsgBean.setType(type);
        // The caller's file and line are recorded only while debug mode is on.
        if (GlobalUtilFactory.isDebug) {
            try {
                obMsgBean.setPath("文件 : " + getCurrentFileName() + " 行号 : " + _LINE_());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < parm.length; i++) {
            obMsgBean.setMsg(parm[i]);
        }
        // java.util.Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(obMsgBean);
    }

    private static String getCurrentFileName() {
        // Frame 0 is this method, 1 is setMsg, 2 is whoever called setMsg, so index 3 is one level
        // higher: if A calls B and B calls setMsg, A's file is recorded.
        StackTraceElement thisFile = new Exception().getStackTrace()[3];
        return thisFile != null && thisFile.getFileName() != null ? thisFile.getFileName().replace(".java", "") : "";
    }

    private static int _LINE_() {
        StackTraceElement thisFile = new Exception().getStackTrace()[3];
        return thisFile != null ? thisFile.getLineNumber() : 0;
    }

    /**
     * 继承 自带java的观察者模式    接通SDK里 通用的事件监听  设计思路：上游App(SDK)事件+动作作为值传递到Observer
     */
    public class XNObserver implements Observer {
        // 观察者
        ArrayList<OnObserverToolListener> listeners = new ArrayList<>();

        public XNObserver(Observable observable) {
            observable.addObserver(this);
        }

        @Override
        public void update(Observable observable, Object value) {
            ObMsgBean obMsgBean = (ObMsgBean) value;
            // 当被观察者变化后，通知观察者
            Object[] objects = new Object[obMsgBean.getMsg().size() + 1];
            for (int i = 0; i < obMsgBean.getMsg().size(); i++) {
                objects[i] = obMsgBean.getMsg().get(i);
            }
            objects[obMsgBean.getMsg().size()] = obMsgBean.getPath();

            // A throwing listener stops the remaining listeners of this wrapper only; other
            // observers are still notified by the Observable.
            try {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onNext(obMsgBean.getType(), objects);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A listener already in the list (by equals) is not added twice.
         */
        public void setListener(OnObserverToolListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * TYPE is the value passed to setMsg; msg holds its arguments followed by the path string.
     */
    public interface OnObserverToolListener {
        void onNext(int TYPE, Object... msg) throws Exception;
    }
}
