/*
 * Sets the contract between a decoration screen and its presenter. The presenter is bound to a
 * list and its refresh layout, loads a page by id, renders the result and handles failures. The
 * view reports refresh completion, errors, title and share settings. The second-level page needs
 * only title and share.
 */
package app.zalletix.zpage.decoration;

import android.support.v7.widget.RecyclerView;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.ShareConfig;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 装修页面：按页面 id 取装修数据并渲染
 */
public interface DecorationContract {

    interface View extends BaseView {
        void finishReFresh();

        void decorationError();

        /** true: 页面已有内容，失败时不再用缓存 */
        boolean isUserCache();

        void setTitle(String title);

        void setShareConfig(ShareConfig shareConfig);
    }

    /** 装修二级页（标题和分享） */
    interface SecondView extends BaseView {
        void setTitle(String title);

        void setShareConfig(ShareConfig shareConfig);
    }

    interface Presenter {
        /**
         * Returns the presenter so binding can be chained with the first data request.
         */
        Presenter bind(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout);

        void getDecorationData(int pageId, boolean showLoadingDialog);

        void startDecoration(DecorationEntity decorationEntity);

        /**
         * Takes the screen size so the error handling can size what it shows to the display.
         */
        void dealDecorationError(int screenWidth, int screenHeight);
    }
}
