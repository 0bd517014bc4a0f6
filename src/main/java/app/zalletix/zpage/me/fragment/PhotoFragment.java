/*
 * Shows one picture that Glide loads from a URL given at creation. The URL travels in the fragment
 * arguments, so it is still there when the system recreates the fragment.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** One full-screen picture of a review's picture pager. */
public class PhotoFragment extends Fragment {
    private static final String URL = "url";

    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code with no layout; FIT_CENTER scales the whole picture to fit
        // without cropping.
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = getArguments() == null ? null : getArguments().getString(URL);
        // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops when the
        // fragment is destroyed.
        Glide.with(this).load(url).into(image);
        return image;
    }
}
