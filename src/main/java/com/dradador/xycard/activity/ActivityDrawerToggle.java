/*
 * Drawer toggle that lets the base class handle each drawer open or close and then asks the main
 * activity to rebuild its options menu, so the menu can change with the drawer state.
 */
package com.dradador.xycard.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class ActivityDrawerToggle extends ActionBarDrawerToggle {

  /**
   * Target of the menu rebuild; kept apart from the Activity handed to the base constructor.
   */
  final ActivityMain mainActivity;

  ActivityDrawerToggle(ActivityMain mainActivity, Activity activity, DrawerLayout drawerLayout,
      int openDrawerContentDescRes, int closeDrawerContentDescRes) {
    super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
    this.mainActivity = mainActivity;
  }

  @Override
  public void onDrawerClosed(View view) {
    super.onDrawerClosed(view);
    mainActivity.supportInvalidateOptionsMenu();
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    mainActivity.supportInvalidateOptionsMenu();
  }
}
