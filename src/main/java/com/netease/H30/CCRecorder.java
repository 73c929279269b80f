/*
 * Wraps static CCRecordManager calls around one Activity. hide and show post their calls to the UI
 * thread, while regist, getRecordPerformance, silentLogin and showFPSSetting run on the caller's
 * thread.
 */
package com.netease.H30;

import android.app.Activity;

import com.netease.cc.CCRecordManager;

public class CCRecorder{
	private Activity	m_context = null;
	public CCRecorder(Activity context){
		this.m_context = context;
	}
	 /*账号注册 */
	public void regist(){
		CCRecordManager.regist("YOUR_CC_ACCOUNT", "YOUR_CC_ACCOUNT", 8);
	}
	
	/**获取录制画质*/
	public int getRecordPerformance(){
		return CCRecordManager.getCCRecordPerformance(m_context);
	}   
	
	/**隐藏录屏按钮*/
	public void hide(){
		m_context.runOnUiThread(new Runnable() {
	  		@Override  
		  	public void run() {
		  		CCRecordManager.stopService(m_context); 
		  	}
		});
	}
	
	/**显示录屏按钮*/
	public void show(String game_id){
		// A game_id that does not parse, such as "abc" or null, logs the stack trace and leaves
		// gid at 0, so the service still starts, with id 0.
		int gid = 0;
		try {
			gid = Integer.parseInt( game_id );
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The anonymous Runnable can only capture a final local, so the parsed value is copied
		// here.
		final int gameId = gid;
		m_context.runOnUiThread(new Runnable() {
	  		@Override  
		  	public void run() {
		  		CCRecordManager.startService(m_context, gameId); //显示录屏按钮  
		  	}
		});
	}
	
	/**登录录屏会话*/
	public void silentLogin(String username, String hash){
		CCRecordManager.login(m_context, username, hash);     
	}
	
	/**显示FPS设置*/
	public void showFPSSetting(boolean show_fps){
		CCRecordManager.setVideoFPS(m_context, show_fps, 10);
	}
}
