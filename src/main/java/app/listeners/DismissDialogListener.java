/*
 * Dialog button listener that closes the dialog; every kind value, 0 or otherwise, just dismisses
 * it, so kind has no effect on the result.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                break;
            }

            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
