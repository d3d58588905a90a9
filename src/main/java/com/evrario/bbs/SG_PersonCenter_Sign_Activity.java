/*
 * Declares an empty abstract activity type on top of SG_BaseActivity, adding no members of its
 * own.
 */
package com.evrario.bbs;

import com.evrario.bbs.ui.base.SG_BaseActivity;

public abstract class SG_PersonCenter_Sign_Activity extends SG_BaseActivity {
}
