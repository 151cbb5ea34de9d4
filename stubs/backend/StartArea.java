// Stand-in backend (see BackendServer): routes of the Start area, data in seed.json section "start" (no routes yet).
package backend;

final class StartArea
{
	private StartArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
