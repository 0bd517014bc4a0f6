/*
 * Shows a small centered dialog whose close icon and action button both just dismiss it.
 * newInstance() builds it, onCreate picks the style, onCreateView shapes the window and inflates
 * the layout, and onViewCreated binds the two views and sets their listeners, which has to wait
 * until the view exists.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Tells the user that the group they tapped has already ended; both buttons close it.
 */
public class GroupEndDialog extends DialogFragment {

    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.btn_go)
    TextView mBtnGo;

    public static GroupEndDialog newInstance() {
        // An empty bundle is attached so getArguments() returns a bundle, not null, for any dialog
        // made here.
        Bundle args = new Bundle();
        GroupEndDialog fragment = new GroupEndDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which is why it
        // comes before the layout is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_group_end, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mClose.setOnClickListener(v -> dismiss());
        mBtnGo.setOnClickListener(v -> dismiss());
    }
}
