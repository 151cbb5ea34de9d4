// Stand-in backend (see BackendServer): routes of the Supply area, data in seed.json section "supply" (no routes yet).
package backend;

final class SupplyArea
{
	private SupplyArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
