package com.dradador.xycard.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradador.xycard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class AccountTest extends ScreenTest {

    static String row(ActivityMain main, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_nickName)).getText().toString();
    }

    @Test
    public void freshStartAsksToLogIn() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(main.getString(R.string.tips_header), row(main, 0));
    }

    @Test
    public void loginShowsOwnName() throws Exception {
        ActivityMain main = newUser("Ann");
        assertEquals("Ann", row(main, 0));
    }
}
