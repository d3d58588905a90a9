package com.evrario.bbs;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;

public class ScreensTest extends AppTestBase {
	@Test
	public void everyActivityOpensFromItsIntent() throws Exception {
		String[] actions = { "com.google.app.splashy.CLEARSPLASH", "com.evrario.bbs.intent.action.aboutintent",
				"com.evrario.bbs.intent.action.collectionposts", "com.evrario.bbs.intent.action.messagelist",
				"com.evrario.bbs.intent.action.sendmessage" };
		for (String a : actions) {
			System.out.println(a);
			assertNotNull(open(new Intent(a)));
		}
	}
}
