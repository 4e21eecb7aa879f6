// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.mama;
import android.content.Context;import java.util.Map;import com.zennelio.miya.bean.MamaQuanComment;import com.zennelio.miya.uitls.httputil.HttpRequest;
class DeleteCommentCallback extends HttpRequest.HttpCallback { DeleteCommentCallback(MumDetailsActivity a, Context c, boolean s, MamaQuanComment m, int type) {super(c, s);}
protected void initParams(Map<String, Object> p) {} protected boolean processResult(String j) {return true;} protected void processFailed(boolean b) {} }
