/*
 * Stand-in for the payment provider, a billing service that takes an order's payment on its own
 * pages and can't be had here. It names the page where an order is paid in the chosen way, and it
 * takes no money: it answers every order unpaid. (Only a class of this package among the tests
 * may set paid.)
 */
package billing;

public class PayClient {
	/** Where the provider takes payments. */
	private static final String GATEWAY = "https://pay.billing.example/gateway";
	static volatile boolean paid;

	/** The provider's page where the amount due for the order is paid in the way named. */
	public static String page(String orderid, String way, double amount) {
		return GATEWAY + "?way=" + way + "&orderid=" + orderid + "&amount=" + amount;
	}

	/** Whether the provider has taken the payment of the order. */
	public static boolean isPaid(String orderid) {
		return paid;
	}
}
