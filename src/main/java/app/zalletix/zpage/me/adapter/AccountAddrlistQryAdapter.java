/*
 * Shows a list of image URL strings as image tiles and opens ExaminePublishActivity when one is
 * tapped. onCreateViewHolder inflates item_all_publish_img. onBindViewHolder loads the URL at that
 * position through PicassoUtils, attaches the tap handler and sizes the row's root view with
 * setVisibility. The caller's Activity serves both as the image-loading context and as the starter
 * of the viewer. The caller's list is read directly rather than copied.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.me.activity.ExaminePublishActivity;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountAddrlistQryAdapter extends RecyclerView.Adapter<AccountAddrlistQryAdapter.ViewHolder> {

    private Activity activity;
    private List<String> list;
    public AccountAddrlistQryAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_publish_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.iv_item_all_publish_img.setOnClickListener((View v)->{
            // The list is built at tap time from every URL, so the viewer gets all the images and
            // not just this one: with three URLs and the second tile tapped, "picture" holds three
            // PicEntity objects and "position" is 1.
            ArrayList<PicEntity> picEntities = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PicEntity en = new PicEntity();
                en.setUrl(list.get(i));
                picEntities.add(en);
            }
            Intent intent = new Intent(activity, ExaminePublishActivity.class);
            intent.putExtra("picture", picEntities);
            intent.putExtra("position", position);
            activity.startActivity(intent);
        });
        PicassoUtils.loadImage(activity,list.get(position),viewHolder.iv_item_all_publish_img);
        if (list != null && list.size() > 0) {
            setVisibility(true, viewHolder.rl_item);
        } else {
            setVisibility(false, viewHolder.rl_item);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_all_publish_img;
        RelativeLayout rl_item;
        public ViewHolder(View view) {
            super(view);
            iv_item_all_publish_img = (ImageView) view.findViewById(R.id.iv_item_all_publish_img);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_root);
        }
    }

    public void setVisibility(boolean isVisible, View itemView) {
        // The cast needs itemView to be laid out directly inside a RecyclerView; LayoutParams from
        // another kind of parent would throw ClassCastException.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;  // 这里注意使用自己布局的父布局params
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            // Zero width and height together with GONE make the row take no space in the list; the
            // visible branch restores WRAP_CONTENT height and full width.
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }
}
