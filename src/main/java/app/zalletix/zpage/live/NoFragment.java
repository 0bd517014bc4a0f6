/*
 * A nearly empty pager page whose only control is a close button; a tap is reported to the
 * listener the host activity sets.
 */
package app.zalletix.zpage.live;

import android.os.Bundle;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.BaseNFragment;

public class NoFragment extends BaseNFragment {
    private OnNoFragListener mlistener;

    public static NoFragment newInstance() {
        // Empty argument bundle, since the page needs no parameters.
        Bundle args = new Bundle();
        NoFragment fragment = new NoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_no;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        View close = root.findViewById(R.id.iv_no_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when no listener has been set.
                if (mlistener != null) {
                    mlistener.onCloseClick();
                }
            }
        });
    }

    public void setOnNoFragListener(OnNoFragListener listener) {
        mlistener = listener;
    }

    public interface OnNoFragListener {
        void onCloseClick();
    }
}
