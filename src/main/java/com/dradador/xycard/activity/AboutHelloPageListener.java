/*
 * Keeps the page dots of ActivityAboutHello in step with its ViewPager. Each time a page is
 * selected, every dot button is redrawn, and the scroll callbacks do nothing.
 */
package com.dradador.xycard.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.dradador.xycard.R;

/**
 * 指示点的控制
 */

class AboutHelloPageListener implements ViewPager.OnPageChangeListener {
	final ActivityAboutHello hello;

	AboutHelloPageListener(ActivityAboutHello about_hello) {
		hello = about_hello;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int i) {
		// Assumes one ImageButton child per page, in page order. Selecting page 2 of 4 makes child
		// 2 big and children 0, 1 and 3 small.
		int j = hello.indicatorLayout.getChildCount();
		for (int k = 0; k < j; k++) {
			ImageButton imagebutton = (ImageButton) hello.indicatorLayout
					.getChildAt(k);
			if (k == i) {
				imagebutton
						.setImageResource(R.drawable.bg_circle_white_big);
			} else {
				imagebutton
						.setImageResource(R.drawable.bg_circle_white_small);
			}
		}

	}

}
