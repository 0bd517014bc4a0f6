/*
 * Connects PlatinumActivity's views to its fields by id and sends clicks on the back and renewal
 * buttons to its OnClick method; unbind reverses all of this. Both clickable views are kept in
 * fields so unbind can detach their listeners. target is cleared at the end of unbind, so a second
 * unbind call throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlatinumActivity_ViewBinding<T extends PlatinumActivity> implements Unbinder {
	protected T target;

	private View ibtBackView;
	private View btRenewalView;

	@UiThread
	public PlatinumActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout, and the description string
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
		target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
		ibtBackView = view;
		// The debouncing listener drops repeat clicks that arrive in quick succession, so a double
		// tap reaches OnClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		target.rv_activity_platinum_privilege = Utils.findRequiredViewAsType(source, R.id.rv_activity_platinum_privilege,
				"field 'rv_activity_platinum_privilege'", RecyclerView.class);
		target.headImg = Utils.findRequiredViewAsType(source, R.id.iv_activity_platinum_head,
				"field 'headImg'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_name,
				"field 'tvName'", TextView.class);
		target.vipExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_time,
				"field 'vipExpireTime'", TextView.class);
		target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_spare,
				"field 'tvSave'", TextView.class);

		// The renewal button has no field in the activity; only its click is bound.
		view = Utils.findRequiredView(source, R.id.bt_activity_platinum_renewal, "method 'OnClick'");
		btRenewalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivBack = null;
		target.rv_activity_platinum_privilege = null;
		target.headImg = null;
		target.tvName = null;
		target.vipExpireTime = null;
		target.tvSave = null;

		// Listeners are detached before the view references are dropped, so the views no longer
		// call back into the activity.
		ibtBackView.setOnClickListener(null);
		ibtBackView = null;
		btRenewalView.setOnClickListener(null);
		btRenewalView = null;

		this.target = null;
	}
}
