/*
 * Fragment for one of four text-and-color pages. The caller picks the page with setMode, and
 * onCreateView then fills the layout's two text views and background color from the string and
 * color resources chosen by that mode. Only the page for mode 3 reacts to taps. It hands the click
 * to BackClickListener, which stores the "bHello" flag and goes back.
 */
package com.dradador.xycard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CacheConfig;

public class HelloFragment extends Fragment implements CacheConfig {

    /**
     * Page index, read only in onCreateView. It must be set before the view is created, because
     * changing it later does not restyle an existing view. Defaults to 0, the first page.
     */
    private int mode;
    private TextView txtTop;
    private TextView txtBottom;
    private LinearLayout llytBackground;

    public void setMode(int arg) {
        mode = arg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hello, container, false);
        txtTop = (TextView) view.findViewById(R.id.txt_top);
        txtBottom = (TextView) view.findViewById(R.id.txt_bottom);
        llytBackground = (LinearLayout) view.findViewById(R.id.llyt_background);

        switch (mode) {
            case 0:
                txtTop.setText(getString(R.string.hellostr_11));
                txtBottom.setText(getString(R.string.hellostr_12));
                llytBackground.setBackgroundColor(getResources().getColor(R.color.PURE_INDIGO_500));
                break;
            case 1:
                txtTop.setText(getString(R.string.hellostr_21));
                txtBottom.setText(getString(R.string.hellostr_22));
                llytBackground.setBackgroundColor(getResources().getColor(R.color.PURE_RED_500));
                break;
            case 2:
                txtTop.setText(getString(R.string.hellostr_31));
                txtBottom.setText(getString(R.string.hellostr_32));
                llytBackground.setBackgroundColor(getResources().getColor(R.color.PURE_BLUE_GRAY_500));
                break;
            case 3:
                txtTop.setText(getString(R.string.hellostr_41));
                txtBottom.setText(getString(R.string.hellostr_42));
                llytBackground.setBackgroundColor(getResources().getColor(R.color.PURE_BLUE_500));
                llytBackground.setOnClickListener(new BackClickListener(this));
                break;
            // A mode outside 0 to 3 leaves the texts and background as the layout defines them and
            // adds no click handler.
            default:
                break;
        }

        return view;
    }

}
