// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.a;
import android.content.Context;import android.widget.EditText;
public class k { public k(Context context) {}
public void a(EditText edit, a watcher, boolean b) {}
public interface a { void afterTextChanged(String text); } }
