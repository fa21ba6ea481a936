/*
 * Stand-in helper (not an SDK class): the one local account that the Facebook and Google sign-in
 * stand-ins sign in. Its name is the setting mancala.account.name (system property, default
 * "Local Player"); mancala.account.picture gives its picture URL. The stand-in servers
 * (com.garlevel.standin.server.GameServers) serve a placeholder picture and print the setting
 * that points here at it, as the start and the tests use; without it the default is an address
 * on this machine that nothing serves.
 */
package localaccount;

public final class LocalAccount {

	private LocalAccount() {
	}

	public static String name() {
		String name = System.getProperty("mancala.account.name", "Local Player").trim();
		return name.length() == 0 ? "Local Player" : name;
	}

	public static String firstName() {
		String name = name();
		int space = name.indexOf(' ');
		return space < 0 ? name : name.substring(0, space);
	}

	public static String lastName() {
		String name = name();
		int space = name.indexOf(' ');
		return space < 0 ? "" : name.substring(space + 1).trim();
	}

	/** A numeric id derived from the name, so the same name is the same account in every run. */
	public static String id() {
		return Long.toString(100000000000L + (name().hashCode() & 0xffffffffL));
	}

	public static String pictureUrl() {
		return System.getProperty("mancala.account.picture", "http://localhost/account/" + id() + "/picture.png");
	}
}
