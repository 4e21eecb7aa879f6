// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.shopping.shopping.web;
import com.zennelio.miya.activity.CommonActivity;
public class WebViewActivity extends CommonActivity {}
