// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.mama;
import android.text.method.LinkMovementMethod;
class LinkMovementClickMethod extends LinkMovementMethod { public static LinkMovementClickMethod getInstance() {return new LinkMovementClickMethod();} }
