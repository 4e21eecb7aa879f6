// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.wallet;
import com.zennelio.miya.activity.CommonActivity;
public class MyMoneyPackegeActivity extends CommonActivity {}
