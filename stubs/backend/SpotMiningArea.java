// Stand-in backend (see BackendServer): routes of the SpotMining area, data in seed.json section "spotMining" (no routes yet).
package backend;

final class SpotMiningArea
{
	private SpotMiningArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
