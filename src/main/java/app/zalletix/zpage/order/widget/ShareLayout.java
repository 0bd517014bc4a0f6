/*
 * A tappable share-option cell. It inflates item_share into itself and shows a ShareFlavorEntity's
 * label with the entity's drawable above the text. When the text is tapped, it reports the
 * entity's type to a registered listener. bindData can run before or after setShareItemClick,
 * because the click handler reads the listener field at tap time.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShareFlavorEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ShareLayout extends FrameLayout {
    @BindView(R.id.shareItem)
    TextView itemText;
    private Context mActivity;
    private onShareItemClick shareItemClick;

    public ShareLayout(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShareLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareLayout(Context context) {
        super(context);
        this.mActivity = context;
        init();
    }

    private void init() {
        // Because attachToRoot is true, the inflated views become children of this FrameLayout,
        // and binding against them fills itemText.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_share, this, true);
        ButterKnife.bind(this, view);
    }

    public void bindData(ShareFlavorEntity shareFlavorEntity) {
        itemText.setText(shareFlavorEntity.getFlavor());

        Drawable top = itemText.getResources().getDrawable(shareFlavorEntity.getDrawableId());
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its own
        // minimum width and height.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        itemText.setCompoundDrawables(null, top, null, null);
        itemText.setOnClickListener(view -> {
            // A tap with no listener set is ignored.
            if (shareItemClick != null) {
                shareItemClick.onItemClick(shareFlavorEntity.getType());
            }
        });
    }

    public void setShareItemClick(onShareItemClick shareItemClick) {
        this.shareItemClick = shareItemClick;
    }

    public interface onShareItemClick {
        void onItemClick(int type);
    }
}
