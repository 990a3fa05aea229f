/*
 * Maps each navigation drawer item to the screen it opens, starting the account and settings
 * screens for a result and the others without one, and applying a transition right after each
 * launch.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CommonUtil;

/**
 * Opens one screen per drawer item and reports every known item id as handled, any other as not.
 */
class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

  final ActivityMain mainActivity;

  NavigationItemListener(ActivityMain mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    boolean res;
    Intent intent;
    // Item ids come from the drawer menu; an id with no case here falls to default.
    switch (menuItem.getItemId()) {
      case R.id.action_account:
        // The stored account state picks the screen: the account page when one exists, otherwise
        // the login page, and both use request code 1.
        if (mainActivity.app.getDataStore().hasAccount()) {
          intent = new Intent(mainActivity, ActivityAccount.class);
        } else {
          intent = new Intent(mainActivity, ActivityLogin.class);
        }
        // The result comes back to the main activity's onActivityResult with request code 1.
        mainActivity.startActivityForResult(intent, 1);
        // Transition code 7 is used only on this path; every other item uses 2.
        CommonUtil.overrideTransition(mainActivity, 7);
        res = true;
        break;
      // Settings answer with result code 5 to request code 8 when a setting changed.
      case R.id.action_settings:
        intent = new Intent(mainActivity, ActivitySettings.class);
        mainActivity.startActivityForResult(intent, 8);
        CommonUtil.overrideTransition(mainActivity, 2);
        res = true;
        break;
      case R.id.action_download:
        // Sync, about, guide and contact screens return no result, so plain startActivity is used.
        intent = new Intent(mainActivity, ActivitySync.class);
        mainActivity.startActivity(intent);
        CommonUtil.overrideTransition(mainActivity, 2);
        res = true;
        break;
      case R.id.action_about:
        intent = new Intent(mainActivity, ActivityAboutApp.class);
        mainActivity.startActivity(intent);
        CommonUtil.overrideTransition(mainActivity, 2);
        res = true;
        break;
      case R.id.action_guide:
        intent = new Intent(mainActivity, ActivityAboutHello.class);
        mainActivity.startActivity(intent);
        CommonUtil.overrideTransition(mainActivity, 2);
        res = true;
        break;
      case R.id.action_contact_us:
        intent = new Intent(mainActivity, ActivityContactUs.class);
        mainActivity.startActivity(intent);
        CommonUtil.overrideTransition(mainActivity, 2);
        res = true;
        break;
      default:
        res = false;
        break;
    }
    return res;
  }
}
