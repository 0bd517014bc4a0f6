/*
 * A dialog fragment that lists the open groups for the product shown in ProDetailsActivity, using
 * CanJoinGroupAdapter. The list comes in through bindData, which can be called before the view
 * exists, because onViewCreated applies the stored list again. Tapping a row's button opens
 * JoinGroupDialog for that group. Its go-buy callback runs checkHasJoin, which asks the server
 * whether the user may join. If the user may join and the group has not ended, OnPressBuyListener
 * gets the group order number and this dialog closes; if the group has ended, GroupEndDialog is
 * shown.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.groupbuy.adapter.CanJoinGroupAdapter;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class CanJoinGroupDialog extends DialogFragment {
    private CanJoinGroupAdapter mAdapter;

    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * The latest list passed to bindData; row taps read from it, not from the adapter.
     */
    private List<GroupBuyInfoBean.ListBean> list;
    /**
     * Receives the group order number once joining has been checked and allowed.
     */
    private OnPressBuyListener mlistener;

    /**
     * The argument bundle is empty; the data always arrives through bindData.
     */
    public static CanJoinGroupDialog newInstance() {

        Bundle args = new Bundle();

        CanJoinGroupDialog fragment = new CanJoinGroupDialog();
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
        // The title must be removed before content is added to the dialog window, which is why
        // this runs before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_canjoingroup,container);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CanJoinGroupAdapter(null );
        mRecycler.setAdapter(mAdapter);


        mClose.setOnClickListener(v -> dismiss());

        // Fires for the go-to-group child view registered by the adapter; an empty or null list
        // ignores the tap.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {

            if (list == null || list.size() == 0) {
                return;
            }
            JoinGroupDialog joinGroupDialog = JoinGroupDialog.newInstance();
            // The host activity must be ProDetailsActivity, because its fragment manager is used
            // to show the next dialogs.
            ProDetailsActivity context = (ProDetailsActivity) getActivity();
            // The position is taken modulo the list size; for example, position 4 in a list of 3
            // selects index 1.
            joinGroupDialog.setData(list.get(position%list.size()));
            joinGroupDialog.show(context.getSupportFragmentManager(), null);

            joinGroupDialog.setOnGoBuyClickListener(groupOrderNo -> {
                //判断是否参团过
                checkHasJoin(list.get(position%list.size()),context);
            });

        });

        // Applies a list given before the view existed, since the adapter is only created here.
        bindData(list);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Full-width, content-height window, set in onStart after the dialog window exists.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Always stores the list, but updates the adapter only when the adapter exists and the list is
     * non-empty; a null or empty list leaves the old rows on screen.
     */
    public void bindData(List<GroupBuyInfoBean.ListBean> listBeans) {
        list = listBeans;
        if (mAdapter != null && listBeans != null && listBeans.size() > 0) {
            mAdapter.setNewData(listBeans);
        }
    }

    public void setOnPressBuyListener(OnPressBuyListener listener) {
        this.mlistener = listener;
    }

    public interface OnPressBuyListener {
        void onPressBuyClick(String groupOrderNo);
    }

    private void checkHasJoin(GroupBuyInfoBean.ListBean data,ProDetailsActivity activity){
        // The check sends the group order number and the logged-in user's customer id;
        // DialogObserver is bound to the activity.
        NetFactory.SERVICE_API.checkGroupAccess(data.getGroupOrderNo(), String.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId())).subscribe(new DialogObserver<Boolean>(activity) {
            @Override
            public void onSuccess(Boolean model) {

                // When the server answers false, nothing happens and the dialog stays open.
                if (model){
                    //判断是否在拼团有效时间内
                    if(checkTimeEnd(data.getEndTime())){
                        if (mlistener != null) {
                            mlistener.onPressBuyClick(data.getGroupOrderNo());
                        }
                        dismiss();
                    }else {
                        GroupEndDialog.newInstance().show(activity.getSupportFragmentManager(),null);

                    }

                }
            }
        });
    }


    /**
     * Returns true, meaning the group is still open, unless DateUtils.isDateOneBigger reports the
     * current time as the bigger of the two.
     */
    private boolean checkTimeEnd(String endTime){
        return !DateUtils.isDateOneBigger(DateUtils.getNowTime(),endTime);
    }

}
