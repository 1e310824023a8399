package pl.com.weltano.wrapper;

/**
 * A local user in the user list, labelled by the display name.
 */
public class UserWrapper {

	private String displayName;
	private String login;

	public UserWrapper(String displayName, String login) {
		this.displayName = displayName;
		this.login = login;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getLogin() {
		return login;
	}

	@Override
	public String toString() {
		return displayName;
	}
}
