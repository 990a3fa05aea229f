/*
 * Shows a titled NumberPicker over a list of labels, with positive and negative buttons. The
 * constructor copies the builder's settings and onCreate applies them, installing three listener
 * objects that point back at this dialog. The value listener updates selectedValue, and the button
 * listeners call the positive or negative DialogInterface listener with this dialog and the button
 * constant. Neither button dismisses the dialog here, so the supplied listeners decide that, and
 * they can read the choice through getSelectedPosition.
 */
package com.dradador.xycard.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CacheConfig;

public class PickerDialog extends Dialog
        implements CacheConfig {

    private Context context;

    private int animStyle;
    private int titleResId;
    private int positiveColorResId;
    private int positiveTextResId;
    private int negativeTextResId;
    private int defaultValue;
    private String[] displayedValues;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    private NumberPicker pickerView;

    /**
     * Starts at the default index and follows the value-change listener as the user moves the picker.
     */
    int selectedValue;

    public PickerDialog(PickerDialogBuilder builder) {
        // The builder's theme goes to the Dialog constructor, so it applies from creation; 0 means
        // the platform's default dialog theme.
        super(builder.context, builder.theme);

        context = builder.context;
        animStyle = builder.animStyle;
        titleResId = builder.titleResId;
        defaultValue = builder.defaultValue;
        displayedValues = builder.displayedValues;
        positiveTextResId = builder.positiveTextResId;
        positiveColorResId = builder.positiveColorResId;
        negativeTextResId = builder.negativeTextResId;
        positiveListener = builder.positiveListener;
        negativeListener = builder.negativeListener;
    }

    public static PickerDialogBuilder createBuilder(Context context) {
        return new PickerDialogBuilder(context);
    }

    public int getSelectedPosition() {
        return selectedValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker);
        titleView = (TextView) findViewById(R.id.tv_title);
        positiveButton = (Button) findViewById(R.id.btn_positive);
        negativeButton = (Button) findViewById(R.id.btn_negative);
        pickerView = (NumberPicker) findViewById(R.id.pickerview);
        titleView.setText(titleResId);
        positiveButton.setText(positiveTextResId);
        positiveButton.setTextColor(context.getResources().getColor(positiveColorResId));
        negativeButton.setText(negativeTextResId);
        negativeButton.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
        // The labels are set before the range so every index from 0 to length - 1 has a label; for
        // three items the picker runs from 0 to 2.
        pickerView.setDisplayedValues(displayedValues);
        pickerView.setMinValue(0);
        pickerView.setMaxValue(displayedValues.length - 1);
        pickerView.setValue(defaultValue);
        // Seeded here so that confirming without moving the picker still reports the default
        // index.
        selectedValue = defaultValue;
        pickerView.setOnValueChangedListener(new PickerValueChangeListener(this));
        positiveButton.setOnClickListener(new PickerPositiveClickListener(this));
        negativeButton.setOnClickListener(new PickerNegativeClickListener(this));
        getWindow().setWindowAnimations(animStyle);
    }
}
