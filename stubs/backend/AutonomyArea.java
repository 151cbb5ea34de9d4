// Stand-in backend (see BackendServer): routes of the Autonomy area, data in seed.json section "autonomy" (no routes yet).
package backend;

final class AutonomyArea
{
	private AutonomyArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
