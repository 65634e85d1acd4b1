/*
 * Stand-in for the China Mobile billing SDK's GameInterface, which no registry serves. A billing
 * service is not rebuilt here: it keeps the player's sound choice on, confirms an exit at once and
 * answers every billing call unpaid, unless a test's own call to answerPaid says otherwise.
 */
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface {
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface BillingCallback {
		void onResult(int index, boolean paid);
	}

	private static boolean paid;

	/** For tests only: makes the billing calls that follow answer paid or unpaid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		callback.onConfirmExit();
	}

	public static void doBilling(Activity activity, int index, BillingCallback callback) {
		callback.onResult(index, paid);
	}
}
