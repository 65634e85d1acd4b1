package com.me.jifei;

import com.me.haopu.MyGameCanvas;

/**
 * The billing side's start: reads the purchase flags back and grants the god tank's attack.
 */
public class WoGame {
	public WoGame() {
		BillingResult.loadRMS();
		MyGameCanvas.CurAttackLv = BillingResult.sms_RMS[4] > 0 ? 4 : 2;
	}
}
