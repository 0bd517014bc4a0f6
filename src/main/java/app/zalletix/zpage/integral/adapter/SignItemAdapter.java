/*
 * Renders the daily sign-in entries as rows, each with an icon and a date label. The caller
 * supplies entities through setList. After a successful sign-in, todaySignSuccess marks today's
 * entry locally and redraws without a new fetch. onBindViewHolder chooses one of four icons from
 * the today and signed flags and formats the date with dealTime. The adapter keeps the caller's
 * list reference and a typeface loaded on the first bind.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SignItemAdapter extends RecyclerView.Adapter<SignItemAdapter.SignItemViewHolder> {

    /**
     * Null until the first non-null setList; until then getItemCount reports 0.
     */
    private List<IntegralSignEntity> list;
    private Typeface typeface;

    public void setList(List<IntegralSignEntity> list) {
        // A null list is ignored, so the previous rows stay on screen.
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    public void todaySignSuccess() {
        if(list!=null){
            // Only the first entry flagged as today is marked, and the whole list is redrawn even
            // when no entry matched.
            for (IntegralSignEntity entity:list) {
                if(entity.isToday()){
                    entity.setSign(true);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public SignItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignItemViewHolder(Decoration.createView(parent.getContext(), R.layout.item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignItemViewHolder holder, int position) {
        if (list != null) {
            Context mContext = holder.itemView.getContext();
            // The asset font is created once and reused for every later row.
            if(typeface==null){
                typeface=getIntegralTypeFace(mContext);
            }
            IntegralSignEntity entity = list.get(position);
            if (entity != null) {
                holder.signTime.setText(dealTime(entity.getTime()));
                // Today's label is drawn fake-bold and keeps its current typeface, while other
                // days get the asset font. Today and earlier days each have their own signed and
                // unsigned icons.
                if (entity.isToday()) {
                    holder.signTime.getPaint().setFakeBoldText(true);
                    holder.signIcon.setImageResource(entity.isSign() ? R.drawable.icon_signon_today_selected : R.drawable.icon_signon_today);
                } else {
                    holder.signTime.getPaint().setFakeBoldText(false);
                    holder.signTime.setTypeface(typeface);
                    holder.signIcon.setImageResource(entity.isSign() ? R.drawable.icon_signon_before_selected : R.drawable.icon_signon_before);
                }
            }
        }
    }


    /**
     * Reads integral.ttf from the assets on every call; the adapter calls it only once, through
     * its cached field.
     */
    public static Typeface getIntegralTypeFace(Context mContext){
        return Typeface.createFromAsset(mContext.getAssets(), "integral.ttf");
    }

    private String dealTime(String time) {
        // The today label is returned unchanged. Otherwise characters 5 to 6 and everything from
        // index 8 are joined with a dot, so a string shaped yyyy-MM-dd becomes MM.dd, and an empty
        // string stays empty.
        if (!time.equals("今天")) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(time)) {
                stringBuilder.append(time.substring(5, 7)).append(".").append(time.substring(8));
            }
            time = stringBuilder.toString();
        }
        return time;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class SignItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.signIcon)
        ImageView signIcon;
        @BindView(R.id.signLineLeft)
        View signLineLeft;
        @BindView(R.id.signLineRight)
        View signLineRight;
        @BindView(R.id.signTime)
        TextView signTime;

        public SignItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
