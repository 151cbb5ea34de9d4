// Stand-in backend (see BackendServer): routes of the Exchange area, data in seed.json section "exchange" (no routes yet).
package backend;

final class ExchangeArea
{
	private ExchangeArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
