/*
 * Shows a confirmation dialog with a title, a message and positive and negative buttons, all given
 * as resource ids. The constructor copies the builder's fields and onCreate applies them. There
 * each button gets a listener object that calls the matching DialogInterface listener with this
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. The dialog does not dismiss itself here; the
 * supplied listeners decide that.
 */
package com.dradador.xycard.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dradador.xycard.R;

public class XyDialog extends Dialog {

    private Context context;

    private int animStyle;
    private int titleResId;
    private int contentResId;
    private int positiveColorResId;
    private int positiveTextResId;
    private int negativeTextResId;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    private TextView titleView;
    private TextView contentView;
    private Button positiveButton;
    private Button negativeButton;

    public XyDialog(XyDialogBuilder builder) {
        // The builder's theme goes to the Dialog constructor, which applies it to this dialog's
        // window.
        super(builder.context, builder.theme);

        context = builder.context;
        animStyle = builder.animStyle;
        titleResId = builder.titleResId;
        contentResId = builder.contentResId;
        positiveTextResId = builder.positiveTextResId;
        positiveColorResId = builder.positiveColorResId;
        negativeTextResId = builder.negativeTextResId;
        positiveListener = builder.positiveListener;
        negativeListener = builder.negativeListener;
    }

    public static XyDialogBuilder createBuilder(Context context) {
        return new XyDialogBuilder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xy);
        titleView = (TextView) findViewById(R.id.tv_title);
        positiveButton = (Button) findViewById(R.id.btn_positive);
        negativeButton = (Button) findViewById(R.id.btn_negative);
        contentView = (TextView) findViewById(R.id.tv_content);
        // Title and content ids are used directly, so both must be set on the builder before the
        // dialog is shown.
        titleView.setText(titleResId);
        contentView.setText(contentResId);
        positiveButton.setText(positiveTextResId);
        // Only the positive color can be configured; the negative button always uses the gray text
        // color.
        positiveButton.setTextColor(context.getResources().getColor(positiveColorResId));
        negativeButton.setText(negativeTextResId);
        negativeButton.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
        positiveButton.setOnClickListener(new XyDialogPositiveClickListener(this));
        negativeButton.setOnClickListener(new XyDialogNegativeClickListener(this));
        getWindow().setWindowAnimations(animStyle);
    }
}
