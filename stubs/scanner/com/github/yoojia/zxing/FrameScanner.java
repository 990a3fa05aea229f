/*
 * Stand-in for the camera QR scanner (a device, not served): there is no camera, so it decodes the
 * frames it is handed with zxing core's QR reader and tells its listener each text it finds.
 */
package com.github.yoojia.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class FrameScanner {

    private final j listener;

    public FrameScanner(j listener) {
        this.listener = listener;
    }

    /**
     * Decodes one frame; returns false when it holds no readable QR code.
     */
    public boolean scan(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            listener.a(new QRCodeReader().decode(image).getText());
            return true;
        } catch (ReaderException e) {
            return false;
        }
    }
}
