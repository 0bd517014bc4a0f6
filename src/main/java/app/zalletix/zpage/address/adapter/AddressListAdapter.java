/*
 * Binds each AddressListBean to one list row showing name, phone, area with house number and a
 * strip of tags. The tag strip is emptied on every bind and refilled with a default tag when
 * isDefault is 1, plus one label tag when remark is "1", "2" or "3".
 */
package app.zalletix.zpage.address.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.view.customeview.AddressTagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean,BaseViewHolder>{

    public AddressListAdapter(int layoutResId, @Nullable List<AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        TextView personNameTv = helper.getView(R.id.personName);
        TextView phoneTv = helper.getView(R.id.personPhone);
        AddressTagView addressTag = helper.getView(R.id.addressTag);
        TextView addressTv = helper.getView(R.id.address);

        personNameTv.setText(item.getName());

        // Area and house number are joined with three spaces, e.g. area "A" and number "12" show
        // as "A   12".
        addressTv.setText(item.getArea() + "   " + item.getHouseNumber());
        phoneTv.setText(item.getMobile());

        // Clearing first stops tags of an item bound earlier from staying on a reused row.
        addressTag.clear();
        addressTag.settingMaginLeft(helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_5));
        // The default tag is added before the label tag, so it always comes first when both
        // appear.
        if (item.getIsDefault() == 1) {
            addressTag.addItem("默认", false);
        }

        // A remark of "-1", or any value besides "1" to "3", adds no label, so such a row shows at
        // most the default tag.
        if (!item.getRemark().equals("-1")) {
            switch (item.getRemark()) {
                case "1":
                    addressTag.addItem("家", true);
                    break;
                case "2":
                    addressTag.addItem("公司", true);
                    break;
                case "3":
                    addressTag.addItem("学校", true);
                    break;
            }
        }

    }


}
