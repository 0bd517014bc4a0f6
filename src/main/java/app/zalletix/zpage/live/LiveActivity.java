/*
 * Plays one live room's FLV stream and hosts its chat. initData reads the room id from the intent
 * and asks the presenter to enter the room. When the room details arrive through enterLive, the
 * activity starts the player, binds the chat page, and requests the product list and the like
 * count. A loading mask covers the video until the player reports playback, and it reappears on
 * errors or when the chat page reports that the stream ended. quitLive is the shared exit path: it
 * leaves the chat group, stops the player, releases the video view and can also finish the
 * activity.
 */
package app.zalletix.zpage.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.live.adapter.TabPagerAdapter;
import app.zalletix.zpage.live.contact.LiveContact;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.live.presenter.LivePresenter;
import app.zalletix.zpage.live.widget.LiveMaskLayout;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveActivity extends BaseActivity implements LiveContact.View {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.live_mask)
    LiveMaskLayout maskLayout;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;

    /**
     * Pager pages in order: index 0 is the close page and index 1 is the chat page.
     */
    private List<Fragment> list = new ArrayList<>();

    private ChatFragment chatFragment;

    private TXLivePlayer mLivePlayer;

    /**
     * Chat group of the current room, set only in enterLive; while it is empty, quitLive skips
     * leaving a group.
     */
    private String mGroupId;

    private LivePresenter mLivePresenter;
    // 直播间id
    private int mLiveId;

    /**
     * Stream address set in enterLive and handed to the product list dialog and to product
     * details; it stays empty until a room with a path is entered.
     */
    private String flvUrl = "";

    /**
     * Products for the room, filled by showShopList; the product button does nothing while this is
     * null or empty.
     */
    private List<CategoryCommoditiesResult.ListBean> mShopList;

    /**
     * Starts the room without a liveId extra, so initData falls back to room id 0.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LiveActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_live, 0);
        // Starts a timed analytics event that onDestroy ends under the same name.
        ZhugeSDK.getInstance().startTrack("live_view");
    }

    @Override
    public void initView() {
        super.initView();
        statusBarTransparent(this);
        // The mask stays in its refreshing state until enterLive or enterLiveError stops it, and
        // it is hidden only after playback starts.
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.startRefresh();
        chatFragment = ChatFragment.newInstance();
        NoFragment noFragment = NoFragment.newInstance();

        list.add(noFragment);
        list.add(chatFragment);
        String[] arr = {"", ""};

        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), list, arr));
        // A limit of 2 keeps both pages alive, so the chat page keeps its state while the close
        // page is shown.
        mViewPager.setOffscreenPageLimit(2);
        // Open on the chat page; swiping back to index 0 reveals the close page.
        mViewPager.setCurrentItem(1);
        chatFragment.setOnChatFragListener(new ChatFragment.OnChatFragListener() {
            @Override
            public void onLiveStatusChange(String longTime) {
                try {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskLayout.endLive(longTime);
                    // Stops the stream and leaves the group but keeps the activity open, so the
                    // end-of-live mask stays on screen.
                    quitLive(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSendMsgClick(String msg) {
                // The current user's id comes from the stored login info, parsed as JSON.
                Gson gson = new Gson();
                LoginResult.CustomerInfoBean customerInfoBean =
                        gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                List<String> userIdList = new ArrayList<>();
                userIdList.add(String.valueOf(customerInfoBean.getUserId()));
                // Looks up this user's member record in the chat group to check the mute time
                // before sending; nothing is sent if the lookup fails or returns no matching
                // member.
                V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, userIdList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0) {
                            V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberFullInfos.get(0);
                            if (v2TIMGroupMemberFullInfo.getUserID().equals(String.valueOf(customerInfoBean.getUserId()))) {
                                // When compareDate returns true for the mute-until value, the user
                                // gets the muted toast instead of the message being sent.
                                if (DateUtils.compareDate(v2TIMGroupMemberFullInfo.getMuteUntil())) {
                                    ToastCenter.init().showCenter("您已被禁言,无法发送");
                                } else {
                                    chatFragment.sendMsg(msg);
                                }
                            }
                        }

                    }
                });

            }

            @Override
            public void onProductClick(String commondityId, String commondityName) {
                startProDetailActivity(commondityId, commondityName);
            }

            @Override
            public void onProButtonClick() {
                if (mShopList != null && mShopList.size() > 0) {
                    ZhugeSDK.getInstance().track(LiveActivity.this, "live_list_click");
                    // The dialog receives the stream address along with the product list.
                    ShopListDialog shopListDialog = DialogUtils.getInstance().getShopListDialog(flvUrl);
                    shopListDialog.setList(mShopList);
                    shopListDialog.show(getSupportFragmentManager(), null);
                }
            }

            @Override
            public void onLikeClick() {
                // The like request uses the stored room id and group id.
                mLivePresenter.getLike(mLiveId, mGroupId);
            }
        });
        // The close page exits the room entirely.
        noFragment.setOnNoFragListener(() -> quitLive(true));
        maskLayout.setOnBtnClickListener(new LiveMaskLayout.OnBtnClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry repeats the same enter request with the stored room id.
                mLivePresenter.getEnterLive(mLiveId);
            }

            @Override
            public void onCloseCLick() {
                quitLive(true);
            }
        });
        // initData dereferences mLivePlayer, so the player has to be created here before initData
        // runs.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mVideoView);
    }

    public void leaveLiveRoom() {
        mLivePresenter.getLeaveLive(mLiveId);
    }

    @Override
    public void initData() {
        // Room id from the launching intent; it is 0 when the extra is absent, as with start().
        mLiveId = getIntent().getIntExtra("liveId", 0);
        mLivePresenter = new LivePresenter(this, this);
        mLivePresenter.getEnterLive(mLiveId);

        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                switch (i) {
                    case 2006:
                    case -2301:  //播放失败，停止播放
                        // breakOff(false) marks a failed play, where the player is also stopped;
                        // breakOff(true) below marks a lost connection, where the player is left
                        // as is.
                        maskLayout.breakOff(false);
                        if (mLivePlayer != null) {
                            mLivePlayer.stopPlay(false);
                        }
                        break;
                    case 2103://网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放
                        maskLayout.breakOff(true);
                        break;
                    case 2003://播放成功，关闭loading
                        if (maskLayout != null) {
                            // Hides the mask one second after playback begins; the inner null
                            // check covers the mask being gone by the time the delayed task runs.
                            new Handler().postDelayed(() -> {
                                if (maskLayout != null) {
                                    maskLayout.setVisibility(View.GONE);
                                }
                            }, 1000);
                        }
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume the stream in step with the screen's lifecycle.
        mLivePlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLivePlayer.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the shared cleanup when the screen is destroyed.
        quitLive(true);
        ZhugeSDK.getInstance().endTrack("live_view", null);
    }

    @Override
    public void enterLive(LiveBean mLiveBean) {
        if (mLiveBean != null) {
            // A room without a stream path is ignored, which leaves the mask refreshing.
            if (TextUtils.isEmpty(mLiveBean.getLivePath())) {
                return;
            }
            maskLayout.stopRefresh();
            // Stored first because quitLive and the message-send check read it.
            mGroupId = mLiveBean.getGroupId();
            maskLayout.bindData(mLiveBean.getAnchorName(), mLiveBean.getAnchorAvatar(), mLiveBean.getBackgroundPic());
            flvUrl = mLiveBean.getLivePath();
            // Plays the path as a live FLV stream.
            mLivePlayer.startPlay(flvUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            chatFragment.bindData(mLiveBean);
            mLivePresenter.getShopList(mLiveBean.getDefaultStoreId(), mLiveBean.getLiveId());
            chatFragment.bindLike(mLiveBean.getMemberNum(), mLiveBean.getLikeNum());
            // Initial counts come from the room details; a like request for the same room and
            // group follows.
            mLivePresenter.getLike(mLiveBean.getLiveId(), mLiveBean.getGroupId());
        }
    }

    @Override
    public void enterLiveError(String code, String errormsg) {
        ToastCenter.init().defaultLongShow(errormsg);
        // The mask stays visible with refreshing stopped, so its refresh button can retry through
        // getEnterLive.
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.stopRefresh();
    }

    @Override
    public void leaveLive() {
        // The presenter's leave result closes the screen.
        quitLive(true);
    }

    @Override
    public void showShopList(CommondEntity commondEntityList) {
        // Replaces the list that the product button shows.
        mShopList = commondEntityList.getCommodities();

    }

    @Override
    public void onLiveConfigSuccess(LiveConfigBean configBean) {
        // The config returned by the presenter goes straight back to it to set up the SDK.
        mLivePresenter.initLiveSDK(configBean);
    }

    @Override
    public void onLikeSuccess(int likeNum) {

    }

    /**
     * quit true also finishes the activity, and false keeps it open, which is the case used when
     * the stream ends. Each step checks for empty or null, and finish checks isFinishing, so
     * repeated calls only repeat the cleanup.
     */
    private void quitLive(boolean quit) {
        if (!TextUtils.isEmpty(mGroupId)) {
            V2TIMManager.getInstance().quitGroup(mGroupId, null);
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(false);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }

        if (quit && !isFinishing()) {
            finish();
        }
    }

    private void startProDetailActivity(String commondityId, String commondityName) {
        List<Integer> storeIdList = new ArrayList<>();
        // Both ids are parsed with Integer.parseInt, so a non-numeric store or product id throws
        // NumberFormatException here.
        storeIdList.add(Integer.parseInt(Constants.getStoreId()));
        List<Integer> goodIdList = new ArrayList<>();
        goodIdList.add(Integer.parseInt(commondityId));
        // The server maps this store and product to store-specific commodity ids; the first id
        // opens the detail page, and the stream path is passed along with it.
        NetFactory.SERVICE_API.getGoodsIdSwitchStoreId(new GoodsStoreModule(storeIdList, goodIdList))
                .subscribe(new SuccessObserver<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> liveDataList) {
                        if (liveDataList != null && liveDataList.size() > 0) {
                            HashMap<String, Object> map = MapFactory.ofObjectMap();
                            map.put("商品名称", commondityName);
                            ZhugeSDK.getInstance().track(LiveActivity.this, "live_goods-push_click", map);
                            Intent intent = new Intent();
                            intent.setClass(LiveActivity.this, ProDetailsActivity.class);
                            intent.putExtra("storeCommodityId", String.valueOf(liveDataList.get(0)));
                            intent.putExtra("livePath", flvUrl);
                            startActivity(intent);
                        } else {
                            // An empty or null result means the store does not carry the product.
                            ToastCenter.init().showCenter("该门店没有此商品");
                        }
                    }
                });


    }
}
