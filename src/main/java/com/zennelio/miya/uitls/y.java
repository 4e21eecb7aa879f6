// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.uitls;
import android.content.Context;
public abstract class y { public y(Context c) {}
public void setTitle(String t) {} public void setContent(String t) {} public void showDialog() {} public void dismissDialog() {}
public abstract void setconfirm(); public abstract void setcancle(); public void setdismiss() {} }
