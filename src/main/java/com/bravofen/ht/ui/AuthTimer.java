/*
 * Countdown that disables a TextView and writes the remaining time into it on every tick, then
 * re-enables it when the count ends. dealTime turns a number of seconds into an
 * hours:minutes:seconds clock, with a day count in front when there are whole days.
 */
package com.bravofen.ht.ui;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

public class AuthTimer extends CountDownTimer {

	private TextView authCodeText;

	private Button integral_lijiduihuan_bt;
	public AuthTimer(long millisInFuture, long countDownInterval,
			TextView authCodeText) {
		super(millisInFuture, countDownInterval);
		this.authCodeText = authCodeText;
	}

	private static String timeStrFormat(String timeStr) {
		// Pads a single digit to two characters, so 5 becomes 05; longer strings pass through
		// unchanged.
		switch (timeStr.length()) {
		case 1:
			timeStr = "0" + timeStr;
			break;
		}
		return timeStr;
	}
	public static String dealTime(long time){
        // time 以秒计
        StringBuffer returnString = new StringBuffer();
        long day = time/(24*60*60);
        long hours = (time%(24*60*60))/3600;
        long minutes = (time%(24*60*60)%3600)/60;
        long second = time%(24*60*60)%3600%60;
        String dayStr = String.valueOf(day);
        String hoursStr = timeStrFormat(String.valueOf(hours));
        String minutesStr = timeStrFormat(String.valueOf(minutes));
        String secondStr = timeStrFormat(String.valueOf(second));
        // For 90061 seconds this gives 1 day with 3661 seconds left, shown as 1天01:01:01. For 3661
        // seconds alone it gives 01:01:01.
        if(day>0){
        	returnString.append(dayStr).append("天").append(hoursStr).append(":").append(minutesStr).append(":").append(secondStr);
        }else{
        	returnString.append(hoursStr).append(":").append(minutesStr).append(":").append(secondStr);
        }
        return returnString.toString();
    }

	@Override
	public void onTick(long millisUntilFinished) {
		authCodeText.setEnabled(false);
		// Integer division drops the fraction, so 59999 ms shows as 00:00:59.
		authCodeText.setText(  dealTime(millisUntilFinished /1000)  );
			}
		
		

	@Override
	public void onFinish() {
		authCodeText.setEnabled(true);
	
	}
		
}
