// Stand-in backend (see BackendServer): routes of the Invoice area, data in seed.json section "invoice" (no routes yet).
package backend;

final class InvoiceArea
{
	private InvoiceArea()
	{
	}

	static void register(BackendServer s)
	{
	}
}
