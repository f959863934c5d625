package com.norsalia.eg.client.activity.mainpage.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.main.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.Backend;

/** Starting the shop screens against the backend stand-in, and reading and tapping them. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

	@Before
	public void resetBackend() throws Exception {
		Backend.reset();
		CommonApplication.USER_KEY = "";
	}

	static <T extends Activity> T start(Class<T> cls, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String text(View view) {
		return view == null ? null : ((TextView) view).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	static void waitText(Activity activity, int id, String expected) {
		try {
			Backend.waitFor(() -> expected.equals(text(activity, id)));
		} catch (AssertionError e) {
			assertEquals(expected, text(activity, id));
		}
	}

	static void waitToast(String toast) {
		Backend.waitFor(() -> ShadowToast.showedToast(toast));
	}

	/** Opens the title bar's menu and gives its item. */
	static View menu(Activity activity, int item) {
		activity.findViewById(R.id.title_right_img).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
	}

	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? null : text(dialog.findViewById(R.id.dialog_content));
	}

	static void sure() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
	}

	/** The next screen started, which must be cls. */
	static Intent next(Activity activity, Class<?> cls) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Taps the view and gives the screen it starts, which must be cls. */
	static Intent route(Activity activity, int id, Class<?> cls) {
		activity.findViewById(id).performClick();
		return next(activity, cls);
	}

	/** The subject, text and picture shared through the ACTION_SEND chooser the screen started. */
	static String shared(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_SUBJECT) + "|" + send.getStringExtra(Intent.EXTRA_TEXT) + "|"
				+ send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	/** Confirms the call the screen asks about, and gives the number it dials. */
	static String call(Activity activity, String prompt) {
		assertEquals(prompt, dialogText());
		sure();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().toString();
	}
}
