/*
 * Shows the payment flow for a PaymentInfo passed under the "sj_pay_info" extra. setPayInfo fills
 * that object in from the logged-in session and the channel agent, then writes it back into the
 * activity's intent so that later readers of the intent see the updated copy. onCreate picks the
 * native or web payment fragment by type. result swaps in a result screen, and onDestroy posts
 * message 2 to SjyxSDK.
 */
package com.galneza.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galneza.common.PaymentInfo;
import com.galneza.controller.SjyxSDK;
import com.galneza.module.BaseActivity;
import com.galneza.module.pay.ui.PayResultFragment;
import com.galneza.module.pay.ui.PayWebFragment;
import com.galneza.module.pay.ui.PaymentFragment;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;

public class PaymentActivity extends BaseActivity {
    PaymentInfo info;
    
    PaymentFragment fragment;
    private void setPayInfo() {
        Intent intent = getIntent();
        // A missing extra shows a toast and calls finish, but finish does not stop onCreate, which
        // checks info for null itself.
        info = intent.getParcelableExtra("sj_pay_info");
        if(info==null){
        	Toast.makeText(this, "充值失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        UserSession session = UserManager.getInstance().getCurrentUser();

        // Only an empty string is replaced; a null uid stays null because "".equals(null) is
        // false.
        if ("".equals(info.getUid()) && session.loggedIn) {
            info.setUid(session.uid);
        }
        if ("".equals(info.getGameuid())&& session.loggedIn) {
            info.setGameuid(session.uid);
        }


        String agent = ViewUtils.getAgentName(this);
        // Agent names starting with "appbox" or "yxhz" are replaced by whatever readAgentFile
        // returns for them.
        if (agent.startsWith("appbox")
                || agent.startsWith("yxhz")) {
            agent = ViewUtils.readAgentFile(this, agent);
        }
        info.setAgent(agent);
        // Putting the updated info back into the extras means later getIntent() callers see the
        // filled-in uid, game uid and agent.
        Bundle extras = intent.getExtras();
        extras.putParcelable("sj_pay_info", info);
        intent.putExtras(extras);
        setIntent(intent);
    }

    @Override
    public int getContentViewId() {
        return ResourceUtils.getResourceId(this, "sjactivity_base", "layout");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment is assigned only when type is 1 on a fresh start, so in the web path and after
        // recreation results are not forwarded.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPayInfo();
        // Result code 49001 is set before the null check, so the caller receives it even when the
        // activity finishes early.
        setResult(49001);
        if (info == null) {
            return;
        }
        if (savedInstanceState == null) {
        	if(info.getType()==1){
        		 fragment = new PaymentFragment();
        		addFragmentToActivity(getFragmentManager(), fragment,
                         ResourceUtils.getResourceId(this, "contentFrame", "id"));
        	}else{
        		PayWebFragment payWebfragment = new PayWebFragment();
        		addFragmentToActivity(getFragmentManager(), payWebfragment,
                        ResourceUtils.getResourceId(this, "contentFrame", "id"));
        	} 
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SjyxSDK.getInstance().postMessageWithData(2, "close");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    public void result(int code) {
        // Replacing, rather than adding, lets the result screen take over contentFrame from the
        // payment fragment.
        replaceFragmentToActivity(getFragmentManager(),PayResultFragment.newInstance(code), ResourceUtils.getResourceId(this, "contentFrame", "id"));
    }
}
