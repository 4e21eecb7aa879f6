// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.mama;

class SendShare { SendShare(MumDetailsActivity a, String miyaid) {}
void sendshareMsg(String toId, String content, String id, String pic, int type, String extra) {} }
