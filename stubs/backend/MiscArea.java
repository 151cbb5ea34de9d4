// Stand-in backend (see BackendServer): routes of the Misc area, data in seed.json section "misc" (no routes yet).
package backend;

final class MiscArea
{
	private MiscArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
