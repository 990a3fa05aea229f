/*
 * Collects the settings of a PickerDialog through chained setters that each return this builder.
 * build() passes the builder to the PickerDialog constructor, which reads every field.
 */
package com.dradador.xycard.adapter;

import android.content.Context;
import android.content.DialogInterface;

public class PickerDialogBuilder {

    /**
     * Unset ints stay 0. The dialog passes the resource ids straight to setText and getColor, so
     * the title, the button texts and the positive color need real ids before it is shown.
     */
    Context context;
    int theme;
    int animStyle;
    int titleResId;
    int positiveTextResId;
    int positiveColorResId;
    int negativeTextResId;
    int defaultValue;
    /**
     * Must be set before the dialog is shown, because onCreate sizes the picker from its length;
     * both listeners are also called directly by the button handlers.
     */
    String[] displayedValues;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * Package-private, so callers get a builder through PickerDialog.createBuilder.
     */
    PickerDialogBuilder(Context context) {
        this.context = context;
    }

    public PickerDialog build() {
        return new PickerDialog(this);
    }

    public PickerDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public PickerDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public PickerDialogBuilder setItems(String[] v) {
        this.displayedValues = v;
        return this;
    }

    public PickerDialogBuilder setTitle(int titleId) {
        this.titleResId = titleId;
        return this;
    }

    public PickerDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public PickerDialogBuilder setAnimation(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * Index of the item shown first, which getSelectedPosition returns until the picker moves.
     */
    public PickerDialogBuilder setCheckedItem(int v) {
        this.defaultValue = v;
        return this;
    }

    public PickerDialogBuilder setPositiveText(int positiveTextId) {
        this.positiveTextResId = positiveTextId;
        return this;
    }

    public PickerDialogBuilder setPositiveColor(int positiveColorId) {
        this.positiveColorResId = positiveColorId;
        return this;
    }

    public PickerDialogBuilder setNegativeText(int negativeTextId) {
        this.negativeTextResId = negativeTextId;
        return this;
    }

}
