package com.dradador.xycard.tool;

import android.os.Environment;

public interface CacheConfig {

    String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.dradador.xycard/cache/";

    /**
     * The card server's two addresses; the system property xycard.server points both at another
     * server, such as one on this machine.
     */
    String SERVER_URL = System.getProperty("xycard.server", "https://203.0.113.1/");
    String CARD_SERVER_URL = System.getProperty("xycard.server", "https://203.0.113.10/");

}
