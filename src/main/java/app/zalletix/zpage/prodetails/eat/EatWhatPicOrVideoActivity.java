/*
 * Full-screen pager that shows the pictures and videos passed in the intent extra "picture" as a
 * PicEntity list. initData gives each entity a new ImageView and builds a PicAndVideoPagerAdapter
 * over the list. It then opens at the first entity's select index and keeps an "n/total" counter
 * in indexText updated on every page change. The back button leaves through onBackPressed, and the
 * status bar is set translucent in dark mode.
 */
package app.zalletix.zpage.prodetails.eat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.decoration.adapter.PicAndVideoPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * 装修图片与视频展示
 */
public class EatWhatPicOrVideoActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.indexText)
    TextView index;
    @BindView(R.id.picViewPager)
    ViewPager picViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through BaseActivity's three-argument onCreate rather than
        // setContentView.
        onCreate(savedInstanceState, R.layout.activity_pic_and_video, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // If the extra is absent, list is null and nothing is set up: no adapter, no counter, no
        // page listener.
        ArrayList<PicEntity> list = getIntent().getParcelableArrayListExtra("picture");
        if(list != null){
            for(PicEntity entity : list){
                ImageView imageView = new ImageView(this);
                // Every entity holds its own ImageView before the adapter is built, so the adapter
                // gets entities that already carry a view.
                entity.setMainView(imageView);
            }
            if(picViewPager != null) {
                PicAndVideoPagerAdapter picAndVideoPagerAdapter = new PicAndVideoPagerAdapter(list);
                picViewPager.setAdapter(picAndVideoPagerAdapter);
                if (list.size() > 0) {
                    // Only the first entity's select index picks the start page; e.g. selectIndex
                    // 2 in a list of 5 opens the third page.
                    int current = list.get(0).getSelectIndex();
                    picViewPager.setCurrentItem(current);
                    if (index != null) {
                        // Java evaluates current + 1 first, then joins the strings, so index 2 of
                        // 5 shows "3/5", not "21/5".
                        index.setText(current + 1 + "/" + list.size());
                    }
                }
                picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Position is 0-based, so the first of 4 pages shows "1/4".
                        EatWhatPicOrVideoActivity.this.index.setText(position + 1 + "/"
                                + list.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    @OnClick(R.id.back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Makes the status bar translucent over the content; null is passed as the second
        // argument.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }
    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setDarkMode(this,true);
    }
}
