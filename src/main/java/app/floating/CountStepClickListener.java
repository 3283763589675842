package app.floating;

import android.view.View;
import android.widget.TextView;

/**
 * 步长监听器
 */
public final class CountStepClickListener implements View.OnClickListener {
    public final int delta; // 0 减一（最小 1） 其他 加一（最大 30）
    public final TextView view;
    
    public CountStepClickListener(TextView view, int delta) {
        this.delta = delta;
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        // Delta 0 decrements and any other value increments. Each direction clamps at its own end,
        // so 1 stays 1 and 30 stays 30.
        switch (delta) {
            case 0: {
                int value = Integer.parseInt(view.getText().toString());
                int diff = value - 1;
                if (diff < 1) {
                    diff = 1;
                }
                view.setText(String.valueOf(diff));
                break;
            }
            default: {
                int value = Integer.parseInt(view.getText().toString());
                int diff = value + 1;
                // Only the upper bound is checked on increment. A value already below 1 still just
                // rises by one.
                if(diff > 30) {
                    diff = 30;
                }
                view.setText(String.valueOf(diff));
            }
        }
    }
}
