package com.dradador.xycard.tool;

import android.os.Environment;

public interface CacheConfig {

    String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.dradador.xycard/cache/";

}
