/*
 * Helpers for the v2 area tests: seed a logged-in v2 user, reach the backend's v2 section and its
 * record lists, read text views, and find views by id after forcing a layout. The lists are live
 * JsonObjects. A record returned by record can therefore be edited before an activity is built,
 * and read again after the app's requests to see what the server changed.
 */
package v2area;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elvatro.supplier2version.model.User;
import com.elvatro.supplier2version.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

/** Test helpers of the v2 area: the logged-in v2 user, the v2 seed section, and views on screen. */
final class V2
{
	private V2()
	{
	}

	/** Saves the seeded 2.0 user as the v2 LoginPresenter does after a successful login. */
	static void login()
	{
		// Account 1 of the seeded users is the v2 user, saved under UserV2 as Homes.loginV2 does;
		// versionMark is left as it is.
		JsonElement user = TestBackend.server().section("users").getAsJsonArray("accounts").get(1)
				.getAsJsonObject().get("user");
		Context ctx = RuntimeEnvironment.getApplication();
		MyTool.save(new Gson().fromJson(user, User.class), ctx, "UserV2");
	}

	static JsonObject data()
	{
		return TestBackend.server().section("v2");
	}

	/** The record of a v2 list (supplies, changes, returns, settlements) with the given key value. */
	static JsonObject record(String list, String key, String value)
	{
		// Linear search that returns the first match, or null when none matches; a record without
		// the key throws.
		for (JsonElement e : data().getAsJsonArray(list))
		{
			if (e.getAsJsonObject().get(key).getAsString().equals(value))
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static String text(Activity a, int id)
	{
		// Throws if the id is missing from the screen or is not a TextView.
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}

	static String text(View root, int id)
	{
		return String.valueOf(((TextView) root.findViewById(id)).getText());
	}

	/** Lays the window out, then returns every view with this id, in screen order. */
	static List<View> all(Activity a, int id)
	{
		View decor = a.getWindow().getDecorView();
		// List rows exist only once laid out; a fixed 1080 by 4000 px window lets many rows be
		// bound before the search.
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 4000);
		List<View> out = new ArrayList<>();
		collect(decor, id, out);
		return out;
	}

	/** Taps tab i of a CommonTabLayout (its cells sit in its first child). */
	static void tab(Activity a, int layoutId, int i)
	{
		((ViewGroup) ((ViewGroup) a.findViewById(layoutId)).getChildAt(0)).getChildAt(i).performClick();
	}

	private static void collect(View v, int id, List<View> out)
	{
		// Depth-first pre-order walk, so results follow tree order: a parent before its children,
		// and siblings in child order.
		if (v.getId() == id)
		{
			out.add(v);
		}
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}
}
