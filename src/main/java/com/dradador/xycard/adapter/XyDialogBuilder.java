/*
 * Collects the settings of an XyDialog through chained setters that each return this builder.
 * build() passes the builder to the XyDialog constructor, which reads every field.
 */
package com.dradador.xycard.adapter;

import android.content.Context;
import android.content.DialogInterface;

public class XyDialogBuilder {

    /**
     * Package-private so XyDialog can read the fields directly; unset ints remain 0.
     */
    Context context;
    int theme;
    int animStyle;
    int titleResId;
    int contentResId;
    int positiveTextResId;
    int positiveColorResId;
    int negativeTextResId;
    /**
     * Both listeners are required, because the button click handlers call them directly.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * Package-private, so callers get a builder through XyDialog.createBuilder.
     */
    XyDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new dialog from the current settings, so one builder can produce several
     * dialogs.
     */
    public XyDialog build() {
        return new XyDialog(this);
    }

    public XyDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public XyDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public XyDialogBuilder setTitle(int titleId) {
        this.titleResId = titleId;
        return this;
    }

    public XyDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public XyDialogBuilder setAnimation(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public XyDialogBuilder setContent(int contentId) {
        this.contentResId = contentId;
        return this;
    }

    public XyDialogBuilder setPositiveText(int positiveTextId) {
        this.positiveTextResId = positiveTextId;
        return this;
    }

    public XyDialogBuilder setPositiveColor(int positiveColorId) {
        this.positiveColorResId = positiveColorId;
        return this;
    }

    public XyDialogBuilder setNegativeText(int negativeTextId) {
        this.negativeTextResId = negativeTextId;
        return this;
    }

}
