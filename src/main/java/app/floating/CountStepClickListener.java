/*
 * Steps an integer shown in a TextView by one on each click: it reads the current text, adjusts it
 * and writes it back. The direction chosen at construction fixes whether it counts down toward 1
 * or up toward 30.
 */
package app.floating;

import android.view.View;
import android.widget.TextView;

/**
 * 步长监听器
 */
public final class CountStepClickListener implements View.OnClickListener {
    public final int direction; // 0 减一（最小 1） 其他 加一（最大 30）
    public final TextView view;
    
    public CountStepClickListener(TextView view, int direction) {
        this.direction = direction;
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        // Direction 0 decrements and any other value increments. Each direction clamps at its own end,
        // so 1 stays 1 and 30 stays 30.
        switch (direction) {
            case 0: {
                // Integer.parseInt throws NumberFormatException if the text is not a plain
                // integer, and onClick does not catch it.
                int value = Integer.parseInt(view.getText().toString());
                int newValue = value - 1;
                if (newValue < 1) {
                    newValue = 1;
                }
                view.setText(String.valueOf(newValue));
                break;
            }
            default: {
                int value = Integer.parseInt(view.getText().toString());
                int newValue = value + 1;
                if(newValue > 30) {
                    newValue = 30;
                }
                view.setText(String.valueOf(newValue));
            }
        }
    }
}
