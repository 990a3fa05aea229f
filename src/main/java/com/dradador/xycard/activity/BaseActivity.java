/*
 * An AppCompatActivity subclass that declares no members, so it behaves exactly like its parent.
 */
package com.dradador.xycard.activity;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
