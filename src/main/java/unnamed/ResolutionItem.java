package unnamed;

/**
 * One resolution a video is offered in, with its address.
 */
public class ResolutionItem {

	public int resolution;
	public String url;
}
