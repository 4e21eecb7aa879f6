package com.zennelio.miya.activity.mama;

import com.zennelio.miya.activity.CommonActivity;

/**
 * 大程序中的页面，这里只保留它的入口
 */
public class MamaQuanActivity extends CommonActivity {
}
