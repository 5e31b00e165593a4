/*
 * Stand-in for the payment provider, a billing service that takes an order's payment and can't
 * be had here. It takes no money: every payment ends unpaid. A test may set it to paid.
 */
package billing;

public class PayClient {
	private static volatile boolean paid;

	/** Whether the payment of amount for the order went through. */
	public static boolean pay(String orderid, double amount) {
		return paid;
	}

	/** For tests: whether the payments go through. */
	public static void setPaid(boolean paid) {
		PayClient.paid = paid;
	}
}
