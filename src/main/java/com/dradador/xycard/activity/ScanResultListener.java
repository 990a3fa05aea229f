/*
 * Receives scanned text. When the text matches the expected user link, it returns the user id to
 * the caller with result code 5 and closes the scan screen; any other text is shown as a toast.
 */
package com.dradador.xycard.activity;

import android.content.Intent;

import com.github.yoojia.zxing.j;
import com.dradador.xycard.tool.ToastUtil;

class ScanResultListener implements j {
    ActivityScan scan;

    ScanResultListener(ActivityScan theScan){
        this.scan = theScan;
    }

    @Override
    public void a(String s) {
        // Everything up to and including the last = must equal the prefix; text with no = yields
        // an empty prefix and falls through to the toast.
        if(s.substring(0, s.lastIndexOf("=")+1).equals("www.cards.example/app/?uid=")){
            String user_id = s.substring(s.lastIndexOf("=")+1);
            Intent intent = new Intent();
            intent.putExtra("user_id", user_id);
            scan.setResult(5, intent);
            scan.onBackPressed();
        }else {
            ToastUtil.showToast(scan, s);
        }
    }
}
