/*
 * Runs the notice overlay's message loop. A show tick shows or hides the manager's window
 * depending on whether music is active, and re-posts itself after 500 ms while notices remain. A
 * rotate message drops the current notice and shows the next one, hiding the window when none is
 * left.
 */
package com.evnomex.newfunction;

import android.os.Handler;
import android.os.Message;

import com.evnomex.common.MusicManager;

public class NoticeHandler extends Handler {

	final NoticeManager manager;
	public NoticeHandler( NoticeManager manager ) {
		super();
		this.manager = manager;
	}
	
	
	@Override
	public void handleMessage(Message msg) {	
		if (msg.what == NoticeManager.MSG_ROTATE) {
			manager.removeNotice(manager.currentNotice);
			if(!manager.showNextNotice()){
				manager.hide();
			}
		} else if(msg.what == NoticeManager.MSG_SHOW){
			if(MusicManager.isActive()){
				manager.show();
			} else {
				manager.hide();
			}
			if (manager.hasNotices()){
				Message msg1 = obtainMessage();
				msg1.what = NoticeManager.MSG_SHOW;
				sendMessageDelayed(msg1, 500);
			}
		}
	}
}
