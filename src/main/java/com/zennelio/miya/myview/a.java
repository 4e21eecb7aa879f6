// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.myview;
import android.app.Dialog;import android.content.Context;
public abstract class a { protected Dialog dialog; public a(Context c) {dialog = new Dialog(c);}
public void showDialog() {} public int getDeleteType() {return 0;} public void dismissDialog() {}
public abstract void setconfirm(); public abstract void setcancle(); public abstract void setdismiss(); }
