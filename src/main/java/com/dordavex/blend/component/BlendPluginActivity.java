/*
 * Opens the payment center. Before the channel fragment is added, the pay request passed in the
 * "sj_pay_info" extra is completed and written back into this activity's own intent, so anything
 * that later reads getIntent sees the finished object. The uid comes from the remembered login
 * when the caller left it empty, and the agent comes from the package channel. When the activity
 * is destroyed, a close result is posted to the event bus.
 */
package com.dordavex.blend.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dordavex.blend.core.EventBus;
import com.galneza.common.PaymentInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.module.BaseActivity;
import com.dordavex.blend.module.payment.ui.PayChannelFragment;
import com.dordavex.blend.user.LoginRecord;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.AgentFileReader;
import com.galneza.utils.ResourceUtils;

public class BlendPluginActivity extends BaseActivity {

	PayChannelFragment fragment;

	SjyxPaymentInfo info;

	private void setPayInfo() {
		Intent intent = getIntent();
		// If the extra is missing, a toast is shown and the activity finishes without changing the
		// intent.
		info = (SjyxPaymentInfo) intent.getParcelableExtra("sj_pay_info");
		if (info == null) {
			Toast.makeText(this, "充值失败", Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}

		LoginRecord loginRecord = UserManager2.getInstance().getCurrent();
		if ("".equals(info.getUid()) && loginRecord.remembered){
			info.setUid(loginRecord.uid);
		}

		String agent = CommonUtils.getChannel(this);
		// A channel that begins with "appbox" is not used directly; the value AgentFileReader
		// reads for that channel replaces it.
		if (agent.startsWith("appbox")){
			agent = AgentFileReader.readAgentFile(agent);
		}

		info.setAgent(agent);
		Bundle extras = intent.getExtras();

		// The same key is overwritten with PaymentInfo.create(info), so the extra changes type
		// from SjyxPaymentInfo to PaymentInfo. setIntent makes later getIntent calls return this
		// updated intent.
		extras.putParcelable("sj_pay_info", PaymentInfo.create(info));
		intent.putExtras(extras);
		setIntent(intent);
	}

	@Override
	public int getContentViewId() {
		return ResourceUtils.getResourceId(this, "sjactivity_base", "layout");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPayInfo();
		setResult(49001);
		if (savedInstanceState == null) {
			// 开启充值中心
			fragment = new PayChannelFragment();
			addFragmentToActivity(getFragmentManager(), fragment,
					ResourceUtils.getResourceId(this, "contentFrame", "id"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Posts code 2 with "close" on every destroy, whether or not a payment finished.
		EventBus.getInstance().postResult(2, "close");
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
