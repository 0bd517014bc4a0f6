/*
 * Shows a centered dialog that sets a located city name beside a cached one and reports which the
 * user picks. The constructor applies the style, layout, outside-tap cancelling and animation,
 * then init finds the views and gives three choices one shared click handler. setCityName fills
 * the two labels, and setListener must be called before a tap on the "now" or "other" choice,
 * because the handler calls the listener directly. Those two choices notify the listener and then
 * dismiss; the "always" choice only dismisses.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class CityDiffShowDialog extends BaseDialog{

    private TextView tvCurrentName,tvCacheName;
    private OnCityDiffDialogClickListener listener;

    public CityDiffShowDialog(Context context) {
        super(context, R.style.dialog_common);

        contentView(R.layout.dialog_city_different_show);
        canceledOnTouchOutside(true);
        animType(AnimInType.CENTER);
        init(context);
    }

    public void setListener(OnCityDiffDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Must run after contentView, since each lookup searches the layout set in the constructor.
     */
    public void init(Context mContext)
    {
        LinearLayout locationNow = (LinearLayout) findViewById(R.id.ll_city_diff_dialog_location_now);
        LinearLayout locationAlways = (LinearLayout) findViewById(R.id.ll_city_diff_dialog_location_always);
        TextView locationOther = (TextView) findViewById(R.id.tv_city_diff_dialog_location_other);
        tvCurrentName = (TextView) findViewById(R.id.tv_city_diff_dialog_location_currentName);
        tvCacheName = (TextView) findViewById(R.id.tv_city_diff_dialog_location_cacheName);


        locationNow.setOnClickListener(onClickListener);
        locationAlways.setOnClickListener(onClickListener);
        locationOther.setOnClickListener(onClickListener);
    }
    /**
     * Dispatches on the clicked view's id; the listener fires before dismiss, so it runs while the
     * dialog is still showing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_city_diff_dialog_location_now:
                    listener.OnNowCityClick();
                    dismiss();
                    break;
                case R.id.ll_city_diff_dialog_location_always:
                    dismiss();
                    break;
                case R.id.tv_city_diff_dialog_location_other:
                    listener.OnOtherCityClick();
                    dismiss();
                    break;
            }
        }
    };

    public void setCityName(String locationName,String cacheName)
    {
        tvCurrentName.setText(locationName);
        tvCacheName.setText(cacheName);
    }

    public interface OnCityDiffDialogClickListener{
        void OnNowCityClick();
        void OnOtherCityClick();
    }
}
