// Stand-in backend (see BackendServer): routes of the Wallet area, data in seed.json section "wallet" (no routes yet).
package backend;

final class WalletArea
{
	private WalletArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
