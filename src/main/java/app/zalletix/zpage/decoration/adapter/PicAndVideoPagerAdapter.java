/*
 * Pages through views that are already built and held by PicEntity objects, as a PagerAdapter.
 * instantiateItem adds an entity's main view to the container and loads its URL into its image
 * view when a URL is set. It then returns that same view as the page key, which isViewFromObject
 * matches by identity and destroyItem removes.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.decoration.Decoration;

import java.util.List;

public class PicAndVideoPagerAdapter extends PagerAdapter {
    private List<PicEntity> views;

    public PicAndVideoPagerAdapter(List<PicEntity> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (views != null) {
            PicEntity entity = views.get(position);

            Context context = container.getContext();
            // Each main view must not already have a parent, because addView rejects a view
            // attached elsewhere.
            if (entity != null && entity.getMainView() != null) {
                container.addView(entity.getMainView());

                if (!TextUtils.isEmpty(entity.getUrl())) {
                    // With no separate image view, the main view is used, so it must be an
                    // ImageView for the cast below whenever a URL is present.
                    if (entity.getImgView() == null) {
                        entity.setImgView(entity.getMainView());
                    }
                    if (entity.getImgView() != null) {
                        Decoration.dealPic(context, entity.getUrl(), (ImageView) entity.getImgView(), 0,0,null, null);
                    }
                }
                return entity.getMainView();
            }
        }
        // A null entity or main view falls through to PagerAdapter's default, which throws
        // UnsupportedOperationException.
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (views != null) {
            // The object is the main view returned by instantiateItem, so removing it undoes that
            // addView.
            container.removeView((View) object);
        } else {
            super.destroyItem(container, position, object);
        }
    }
}
