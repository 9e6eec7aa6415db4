// Stand-in for the pay screen and the billing behind it: nothing can be bought; it answers unpaid and closes.
package com.elrorex.mfriend.pay;

import android.app.Activity;
import android.os.Bundle;

import com.elrorex.mfriend.utils.ToastUtils;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast("支付未完成");
        setResult(RESULT_CANCELED);
        finish();
    }
}
