/*
 * Shows saved addresses in a multi-type list in which only item type 0 is registered, each row
 * carrying an edit icon. Row content is filled like a plain address list: name, phone, area and
 * house number, and a tag strip rebuilt on each bind. Tapping the edit icon passes the row's
 * AddressListBean to the listener given to setOnClickListener, if any.
 */
package app.zalletix.zpage.address.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.view.customeview.AddressTagView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressManagementListAdapter extends BaseMultiItemQuickAdapter<AddressListBean, BaseViewHolder>{
    /**
     * May stay null, in which case taps on the edit icon do nothing.
     */
    private OnClickListener mOnClickListener;

    public AddressManagementListAdapter(List<AddressListBean> data) {
        super(data);
        // Only type 0 is mapped to a layout, so every bean must report item type 0 to get this row
        // layout.
        addItemType(0, R.layout.item_address_management_activity_show);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        TextView personNameTv = helper.getView(R.id.personName);
        AddressTagView addressTag = helper.getView(R.id.addressTag);
        TextView addressTv = helper.getView(R.id.address);
        TextView phoneTv = helper.getView(R.id.personPhone);
        ImageView ivEdit  = helper.getView(R.id.edit);
        // A fresh listener is set on every bind, replacing one left by an earlier item on a reused
        // row, so the callback always receives the bean currently shown.
        ivEdit.setOnClickListener(view -> {
            if (mOnClickListener !=null){
                mOnClickListener.OnClick(item);
            }
        });

        personNameTv.setText(item.getName());

        addressTv.setText(item.getArea() + "   " + item.getHouseNumber());
        phoneTv.setText(item.getMobile());

        // Emptied before refilling so tags from a previously bound item never carry over.
        addressTag.clear();
        addressTag.settingMaginLeft(helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_5));
        if (item.getIsDefault() == 1) {
            addressTag.addItem("默认", false);
        }

        // Remark values "1", "2" and "3" each add one highlighted label; "-1" or any other value
        // adds none.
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

    /**
     * The field is read at click time, so this can be called before or after rows are bound.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Receives the whole bean of the tapped row rather than its position.
     */
    public interface OnClickListener {
        void OnClick(AddressListBean item);
    }
}
