/*
 * Passes each upload-complete message to AddSeekHelpActivity, which cancels the loading dialog,
 * stores the URL and redraws the slots.
 */
package com.zennelio.miya.activity.my;

import android.os.Handler;
import android.os.Message;

class UploadResultHandler extends Handler {

	final AddSeekHelpActivity activity;

	UploadResultHandler(AddSeekHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1343891319:// 图片上传完成
			try {

				if (activity.dialog.isShowing()) {
					activity.dialog.cancel();
				}

				// The URL is element 1 of the Object array; a null URL is skipped, but the slots
				// are still redrawn.
				Object[] pic = (Object[]) msg.obj;
				String url = (String) pic[1];

				if(url!=null){

					activity.picpath.add(url);
				}
				activity.setnewpic();

			} catch(Exception e){
				e.printStackTrace();
			}
			break;

		}
	}
}
