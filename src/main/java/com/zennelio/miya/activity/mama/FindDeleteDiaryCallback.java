// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.mama;
import android.content.Context;import java.util.Map;import com.zennelio.miya.uitls.httputil.HttpRequest;
class FindDeleteDiaryCallback extends HttpRequest.HttpCallback { FindDeleteDiaryCallback(MumDetailsActivity a, Context c, String key) {super(c, key);}
protected void initParams(Map<String, Object> p) {} protected boolean processResult(String j) {return true;} protected void processFailed(boolean b) {} }
