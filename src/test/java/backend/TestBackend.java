package backend;

import android.os.Looper;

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
		System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
		return server;
	}

	@Override
	protected void before()
	{
		server().reset();
	}

	/** Idles the main looper every ~10 ms until the condition holds; fails after ~30 s. */
	public static void await(BooleanSupplier condition)
	{
		long deadline = System.currentTimeMillis() + 30000;
		while (true)
		{
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
			{
				return;
			}
			if (System.currentTimeMillis() > deadline)
			{
				throw new AssertionError("condition not met within 30 s");
			}
			try
			{
				Thread.sleep(10);
			} catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}
}
