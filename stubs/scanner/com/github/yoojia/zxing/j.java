/*
 * Stand-in for the camera QR scanner's result listener (the scanner is a device library that is
 * not served): it is told the text of each QR code that is decoded.
 */
package com.github.yoojia.zxing;

public interface j {
    void a(String s);
}
