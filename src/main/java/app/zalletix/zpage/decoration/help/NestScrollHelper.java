/*
 * A process-wide registry that pairs an outer list with its inner lists by an integer tag.
 * createTag hands out a fresh tag, and inner lists register their scroll and back-to-top listeners
 * under it. dispatchToParent records, for each tag, whether the outer list currently owns
 * scrolling. All state lives in SparseArrays keyed by tag.
 */
package app.zalletix.zpage.decoration.help;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * 外层列表和内层列表的滑动交接：每对列表用 createTag 得到的标签配对，内层列表登记在标签下，
 * 并通过 dispatchToParent 告知当前由谁处理滑动。
 */
public class NestScrollHelper {

    /** 内层列表：被要求接手或交还滑动 */
    public interface NestScrollChangeListener {
        void onChildDeal();

        void onParentDeal();
    }

    /** 内层列表：被要求回到顶部 */
    public interface ScrollTopListener {
        void onTop();
    }

    private static NestScrollHelper instance;

    private int tag;
    /**
     * One listener per tag: registering again under the same tag replaces the earlier one.
     */
    private final SparseArray<NestScrollChangeListener> changeListeners = new SparseArray<>();
    private final SparseArray<ScrollTopListener> topListeners = new SparseArray<>();
    /**
     * A tag that was never dispatched reads as false, the default of SparseBooleanArray.
     */
    private final SparseBooleanArray parentDealing = new SparseBooleanArray();

    public static synchronized NestScrollHelper getInstance() {
        if (instance == null) {
            instance = new NestScrollHelper();
        }
        return instance;
    }

    /** 新的配对标签，从 1 开始（0 表示未配对） */
    public synchronized int createTag() {
        // Pre-increment makes the first tag 1 and keeps 0 free; synchronized so two lists never
        // receive the same tag.
        return ++tag;
    }

    public void registNestScrollChangeListener(int tag, NestScrollChangeListener listener) {
        changeListeners.put(tag, listener);
    }

    public void registScrollTopListener(int tag, ScrollTopListener listener) {
        topListeners.put(tag, listener);
    }

    /**
     * @param parentDeal true: 外层列表处理滑动；false: 内层列表处理
     */
    public void dispatchToParent(int tag, boolean parentDeal) {
        parentDealing.put(tag, parentDeal);
    }
}
