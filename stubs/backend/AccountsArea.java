// Stand-in backend (see BackendServer): routes of the Accounts area, data in seed.json section "accounts" (no routes yet).
package backend;

final class AccountsArea
{
	private AccountsArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
