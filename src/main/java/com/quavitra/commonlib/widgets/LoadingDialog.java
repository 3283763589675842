/*
 * Alert dialog that shows the common_progress_dialog layout. The back key can dismiss it, but
 * touches outside it cannot. The constructor is protected, so only subclasses or this package can
 * create one.
 */
package com.quavitra.commonlib.widgets;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.quavitra.custom.crosshair.aim.R;

public class LoadingDialog extends AlertDialog {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_progress_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    protected LoadingDialog(Context context) {
        super(context);
    }
}
