/*
 * Shares one local backend among all tests and gives them ways to wait for the app's asynchronous
 * network work under Robolectric. server() starts it lazily and points backend.url at its port.
 * before() resets its data and after() drains in-flight OkGo calls. await() repeatedly idles the
 * main looper and checks a condition while holding the server's lock.
 */
package backend;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * Test helper: one in-process BackendServer per JVM on an ephemeral port, with the system property
 * backend.url pointing OkGo at it. Use as {@code @Rule public final TestBackend backend = new TestBackend();}
 * (starts the server if needed and reloads the seed data before each test), or call {@link #server()}.
 */
public class TestBackend extends ExternalResource
{
	private static BackendServer server;

	public static synchronized BackendServer server()
	{
		if (server == null)
		{
			server = BackendServer.start(0);
		}
		// Runs on every call, not only the first, so the property is in place whenever the server
		// is reached through here.
		System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
		return server;
	}

	@Override
	protected void before()
	{
		server().reset();
	}

	/** Waits for the test's requests still running: they would change the next test's data or answer into its looper. */
	@Override
	protected void after()
	{
		Dispatcher calls = OkGo.getOkHttpClient().dispatcher();
		long deadline = System.currentTimeMillis() + 30000;
		// Gives up quietly after 30 s; a call still running then is left to finish during the next
		// test.
		while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < deadline)
		{
			pause();
		}
	}

	/** Waits until every request sent so far is answered and its callback has run on the main looper. */
	public static void awaitAnswers()
	{
		Dispatcher calls = OkGo.getOkHttpClient().dispatcher();
		do
		{
			// Running the looper may deliver callbacks that send new requests, so the loop repeats
			// until idling leaves no call running.
			await(() -> calls.runningCallsCount() == 0);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		} while (calls.runningCallsCount() > 0);
	}

	/** Idles the main looper every ~10 ms until the condition holds; fails after ~30 s. */
	public static void await(BooleanSupplier condition)
	{
		long deadline = System.currentTimeMillis() + 30000;
		while (true)
		{
			// Idling first delivers queued callbacks, including network answers, before each
			// check.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			// a handler changes the data under the server's lock: the condition sees none half done
			try
			{
				synchronized (server())
				{
					if (condition.getAsBoolean())
					{
						return;
					}
				}
			} catch (RuntimeException notYet)
			{
				// the screen is not there yet (a row or view still missing): try again
			}
			if (System.currentTimeMillis() > deadline)
			{
				throw new AssertionError("condition not met within 30 s");
			}
			pause();
		}
	}

	private static void pause()
	{
		try
		{
			Thread.sleep(10);
		} catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
	}
}
