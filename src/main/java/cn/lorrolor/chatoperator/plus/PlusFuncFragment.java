/*
 * One list, funcs, feeds both the adapter and the click handler, so they always agree by position.
 * updateFuncs rebuilds it from XNSDKUICore, default functions first and then the app's own, and
 * refreshes the grid if it already exists. initView calls it once at the end to fill the first
 * view. Items that are not clickable are drawn disabled and do nothing on tap.
 */
package cn.lorrolor.chatoperator.plus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.funcplus.FunctionCallBack;
import cn.lorrolor.funcplus.FunctionSettingsBody;

/**
 * The "plus" panel: the default and the app's own functions; a tap runs the function.
 */
public class PlusFuncFragment extends BaseChatExtensionFragment {
    /**
     * Only updateFuncs changes this list, and the adapter reads it live rather than keeping a
     * copy.
     */
    private final List<FunctionSettingsBody> funcs = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(4);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return funcs.size();
            }

            @Override
            public FunctionSettingsBody getItem(int position) {
                return funcs.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused when the grid offers one. Text, gravity, icon and
                // enabled state are all reset below, so nothing carries over from the previous
                // item.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                FunctionSettingsBody body = getItem(position);
                tv.setText(body.functionName);
                tv.setGravity(Gravity.CENTER);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, body.functionIcon, 0, 0);
                tv.setEnabled(body.isClickable);
                return tv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FunctionSettingsBody body = funcs.get(position);
                // isClickable is checked here as well as in getView, so a non-clickable item never
                // runs its function even when its item click fires.
                if (body.isClickable) {
                    FunctionCallBack.getInstance().lorrolorCallBack(view.getContext(), body.functionName);
                }
            }
        });
        updateFuncs();
        return grid;
    }

    /**
     * Can run before initView: the list is filled and the refresh is skipped while adapter is
     * null.
     */
    public void updateFuncs() {
        // The list is cleared first so repeated calls do not duplicate entries.
        funcs.clear();
        funcs.addAll(XNSDKUICore.getInstance().getAllDefaultPlusFunctions());
        funcs.addAll(XNSDKUICore.getInstance().getAllDefinePlusFunctions());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
