/*
 * Declares the model, presenter and view roles of the input guide. The presenter receives edit
 * changes and guide results, and the view exposes the edit text and updates from an
 * InputGuideBean.
 */
package cn.lorrolor.inputguide;

import android.graphics.Color;

import cn.lorrolor.base.BaseModel;
import cn.lorrolor.base.BasePresenter;
import cn.lorrolor.base.BaseView;

/**
 * Input guide: suggestions for what the visitor is typing.
 */
public interface InputGuideContract {

    interface InputGuideModel<P> extends BaseModel {
        void requestGuide();
    }

    interface InputGuidePresenter<M, V> extends BasePresenter {
        /**
         * Interface fields are implicitly static final, so this colour is parsed once when the
         * interface is initialised and is shared by all presenters.
         */
        int SPAN_COLOR = Color.parseColor("#1E88E5");

        void onEditContentChanged(String content);

        void onGuideResult(InputGuideBean inputGuideBean);

        boolean sendDirectlyOnGuideClicked();
    }

    interface InputGuideView<P> extends BaseView {
        String getEditContent();

        void onGuideUpdate(InputGuideBean bean);

        void replaceEditContentByGuideItem(String guideItem);

        void sendGuideItem(String guideItem);

        void hideInputGuideArea();
    }
}
