// Stand-in backend (see BackendServer): routes of the V2 area, data in seed.json section "v2" (no routes yet).
package backend;

final class V2Area
{
	private V2Area()
	{
	}

	static void register(BackendServer s)
	{
	}
}
