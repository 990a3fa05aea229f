/*
 * Supplies four ViewPager pages, each a new HelloFragment whose mode is set to its page index.
 */
package com.dradador.xycard.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradador.xycard.fragment.HelloFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

  public MainPagerAdapter(FragmentManager fm, Context context) {

    super(fm);

  }

  @Override
  public int getCount() {

    // Fixed page count; getItem therefore sees positions 0 to 3.
    return 4;

  }

  @Override
  public Fragment getItem(int position) {

    HelloFragment page = new HelloFragment();
    // The page index becomes the fragment's mode, so page 2 gets mode 2.
    page.setMode(position);

    return page;

  }

}
