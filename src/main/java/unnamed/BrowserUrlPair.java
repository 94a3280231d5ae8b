/*
 * Holds a title and a URL, both starting as empty strings rather than null.
 */
package unnamed;

public final class BrowserUrlPair extends BrowserItemBase
{
	String title;
	String url;
	
	public BrowserUrlPair()
	{
		title = "";
		url = "";
	}
}
