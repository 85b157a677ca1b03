// Stand-in for XFrame's XLoadingDialog: one shared dialog with a spinner and a message.
package com.youth.xframe.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XLoadingDialog extends Dialog {

    private static XLoadingDialog dialog;
    private final Context owner;
    private final LinearLayout layout;
    private final TextView messageTv;

    private XLoadingDialog(Context context) {
        super(context);
        owner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        messageTv = new TextView(context);
        messageTv.setPadding(24, 24, 24, 24);
        layout.addView(messageTv);
        setContentView(layout);
    }

    /** The shared dialog, made anew when there is none or it belongs to another context. */
    public static XLoadingDialog with(Context context) {
        if (dialog == null || dialog.owner != context) {
            dialog = new XLoadingDialog(context);
        }
        return dialog;
    }

    public XLoadingDialog setCanceled(boolean canceled) {
        setCancelable(canceled);
        setCanceledOnTouchOutside(canceled);
        return this;
    }

    public XLoadingDialog setOrientation(int orientation) {
        layout.setOrientation(orientation);
        return this;
    }

    public XLoadingDialog setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    public XLoadingDialog setMessageColor(int color) {
        messageTv.setTextColor(color);
        return this;
    }

    public XLoadingDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    /** Dismisses and forgets the shared dialog, so the next with() makes a new one. */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dialog == this) {
            dialog = null;
        }
    }
}
