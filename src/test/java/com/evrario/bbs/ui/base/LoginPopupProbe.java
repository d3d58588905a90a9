/*
 * Reports whether a screen's login popup is up, and gives false while none has been created.
 */
package com.evrario.bbs.ui.base;

/** Lets tests outside this package see whether a screen's login popup is showing. */
public final class LoginPopupProbe {
	public static boolean showing(SG_BaseActivity activity) {
		return activity.loginPopup != null && activity.loginPopup.isShowing();
	}
}
