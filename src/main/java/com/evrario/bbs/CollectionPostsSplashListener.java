/*
 * On click, starts the activity that handles the clear-splash intent action, the same action the
 * splash timer fires when its countdown ends.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class CollectionPostsSplashListener implements android.view.View.OnClickListener {
    final SG_CollectionPostsActivity activity;

    CollectionPostsSplashListener(SG_CollectionPostsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent("com.google.app.splashy.CLEARSPLASH");
        activity.startActivity(intent);
    }
}
