/*
 * Base activity whose showResetTip shows a short toast with the hold_on_notify_reset_tip string
 * resource, and shows nothing when that string is empty.
 */
package com.quavitra.commonlib.activitys;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitra.custom.crosshair.aim.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * 重启提示
     */
    public final void showResetTip() {
        String tip = getString(R.string.hold_on_notify_reset_tip);
        if (!TextUtils.isEmpty(tip)) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        }
    }

}
