package unnamed;

/**
 * Base addresses of the app and extension APIs, both on the configured server.
 */
public class ApiAddressProvider {

	public static String appAddress = AppConfig.getServerAddress();
	public static String extendApiAddress = AppConfig.getServerAddress() + "/ext";
}
