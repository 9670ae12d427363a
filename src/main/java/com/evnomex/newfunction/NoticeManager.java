/*
 * Queues notices and shows the highest-priority one in a floating overlay window that takes no
 * touches. addNotice filters by game state, music state and the per-level settings. scheduleCheck
 * starts the handler's 500 ms show loop, which calls show or hide. show inflates the view from
 * pickNotice only when no view is attached. A rotate message removes currentNotice and calls
 * showNextNotice, which restyles the same view. Notices stay pending until they are rotated out,
 * so the loop runs as long as any remain.
 */
package com.evnomex.newfunction;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evnomex.data.LocalPaths;
import com.evnomex.model.AppState;
import com.evnomex.model.GameConfig;
import com.evnomex.common.MusicManager;
import com.evnomex.platform.platformLogin;
import com.evnomex_own.R;

import java.util.ArrayList;

public class NoticeManager {
	private Context context;
	private NoticeHandler handler;

	private static NoticeManager instance = null;
	/**
	 * Holds the notices that are waiting or on screen. The displayed one stays here until
	 * removeNotice drops it.
	 */
	private ArrayList pending;
	Notice currentNotice;
	private View noticeView;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	private ImageView bugletIcon;
	private AutoMoveTextView noticeText;

	private NoticeTable noticeCache;
	
	public static int MSG_SHOW = 1;
	public static int MSG_ROTATE = 2;
	
	public static int PLAYER_COLOR = 0xFFF000FF;
	public static int SYSTEM_COLOR = 0xFF00EAFF;
	public static int OTHER_COLOR = 0xFFFF9600;
	

	/**
	 * Creates the instance on first call. The constructor reads platformLogin.instance, so that
	 * must already be set.
	 */
	public static NoticeManager getInstance() {
		if (instance == null) {
			instance = new NoticeManager();
		}
		return instance;
	}

	public NoticeManager() {
		this.context = platformLogin.instance.getApplicationContext();
		pending = new ArrayList();
		this.handler = new NoticeHandler(this);
	}
	
	/**
	 * Builds and loads the table from Notice.csv under LocalPaths.baseDir on first use or when
	 * reload is true. Otherwise it returns the cached table.
	 */
	public NoticeTable loadNoticeCache(boolean reload) {
		if (this.noticeCache == null || reload) {
			this.noticeCache = new NoticeTable();
			this.noticeCache.setFilePath(LocalPaths.baseDir + "/Notice.csv");
			this.noticeCache.load();
		}
		return this.noticeCache;
	}

	public NoticeHandler getHandler() {
		return handler;
	}
	
	public void addNotice(Notice notice) {
		// Notices that arrive outside a game, or while music is inactive or paused, are dropped
		// rather than deferred.
		if( !AppState.inGame || !MusicManager.isActive() || MusicManager.paused){
			return;
		}
		
		// Each level is queued only if its setting is on. Any other level is never queued.
		if(notice.level == NoticeLevel.P_Level_1 && NewFunctionSettings.bugletEnabled){
			pending.add(notice);
		} else if(notice.level == NoticeLevel.P_Level_2 && NewFunctionSettings.systemMessageEnabled){
			pending.add(notice);
		} else if(notice.level == NoticeLevel.P_Level_3 && NewFunctionSettings.howToPlayEnabled){
			pending.add(notice);
		}
	}

	public void removeNotice(Notice notice) {
		pending.remove(notice);
	}

	/**
	 * Needs noticeText and bugletIcon, which only show creates, so the view must have been shown
	 * once before. On an empty queue it returns false and leaves the old text in place.
	 */
	public boolean showNextNotice() {
		Notice notice = pickNotice();
		boolean result = false;
		if (notice != null) {
			noticeText.setText(notice.text);
			noticeText.startScroll();
			if(notice.level == NoticeLevel.P_Level_1){
				noticeText.setBackgroundResource(R.drawable.notice_player);
				noticeText.getPaint().setColor(PLAYER_COLOR);
				bugletIcon.setVisibility(View.VISIBLE);
			} else if(notice.level == NoticeLevel.P_Level_2){
				noticeText.setBackgroundResource(R.drawable.notice_system);
				noticeText.getPaint().setColor(SYSTEM_COLOR);
				bugletIcon.setVisibility(View.GONE);
			} else {
				noticeText.setBackgroundResource(R.drawable.notice_system);
				noticeText.getPaint().setColor(OTHER_COLOR);
				bugletIcon.setVisibility(View.GONE);
			}
			result = true;
			this.currentNotice = notice;
		}
		return result;
	}

	/**
	 * Returns the entry with the lowest priority value without removing it. The strict comparison
	 * keeps the earliest entry on ties, so priorities 2, 1, 1 pick the one at index 1. Returns
	 * null when the queue is empty.
	 */
	public Notice pickNotice() {
		if (pending.size() == 0) {
			return null;
		}
		Notice notice = (Notice) pending.get(0);
		for (int i = 1; i < pending.size(); i++) {
			Notice temp = (Notice) pending.get(i);
			if (temp.level.getPriority() < notice.level.getPriority()) {
				notice = temp;
			}
		}
		return notice;
	}

	public boolean hasNotices() {
		return pending.size() > 0;
	}

	public void scheduleCheck() {
		// the polling loop keeps itself running while notices are pending: start it unless it runs
		if (!handler.hasMessages(MSG_SHOW)) {
			Message msg = handler.obtainMessage();
			msg.what = MSG_SHOW;
			handler.sendMessageDelayed(msg, 500);
		}
	}

	public void show() {
		if (this.windowManager == null) {
			this.windowManager = (WindowManager) context
					.getSystemService("window");
		}
		if (this.layoutParams == null) {
			this.layoutParams = new WindowManager.LayoutParams();
			// TYPE_SYSTEM_ALERT draws over other apps and needs the overlay permission. The
			// not-touchable and not-focusable flags let touches and keys pass through to the game
			// below.
			this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			this.layoutParams.format = PixelFormat.RGBA_8888;
			this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
			this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			this.layoutParams.gravity = Gravity.TOP;
			this.layoutParams.x = 0;
			// The top offset scales with screen width but never grows past its base. A width of
			// 320 gives scale 0.667 and y 80, while any width of 480 or more keeps y at 120.
			float scale = Math.min(1.0f, GameConfig.screenWidth/480.0f);
			this.layoutParams.y = (int)(120.0f*scale);
		}
		// The view is inflated and added once. Later show ticks do nothing until hide clears
		// noticeView, so a second addView never happens.
		if (noticeView == null) {
			if (hasNotices()) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService("layout_inflater");
				View view = inflater.inflate(R.layout.notice_info, null, false);
				this.bugletIcon = (ImageView) view.findViewById(R.id.iv_buglet);
				this.noticeText = (AutoMoveTextView) view.findViewById(R.id.tv_info);

				Notice notice = pickNotice();
				this.currentNotice = notice;
				this.noticeText.setText(notice.text);
				this.noticeText.startScroll();

				Paint p = this.noticeText.getPaint();
				if(notice.level == NoticeLevel.P_Level_1){
					noticeText.setBackgroundResource(R.drawable.notice_player);
					p.setColor(PLAYER_COLOR);
					bugletIcon.setVisibility(View.VISIBLE);					
				} else if(notice.level == NoticeLevel.P_Level_2){
					this.noticeText.setBackgroundResource(R.drawable.notice_system);
					p.setColor(SYSTEM_COLOR);
					bugletIcon.setVisibility(View.GONE);
				} else {
					this.noticeText.setBackgroundResource(R.drawable.notice_system);
					p.setColor(OTHER_COLOR);
					bugletIcon.setVisibility(View.GONE);
				}
				noticeView = view;
				windowManager.addView(noticeView, layoutParams);
			}
		}
	}

	public void hide() {
		// Nulling noticeView lets the next show inflate a fresh view for the current head of the
		// queue. If there is no window manager, nothing was ever added.
		if ((this.windowManager != null) && (this.noticeView != null)) {
			this.windowManager.removeView(this.noticeView);
			this.noticeView = null;
		}
	}
}
