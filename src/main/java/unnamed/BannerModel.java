package unnamed;

/**
 * One banner page: its title and picture.
 */
public class BannerModel {

	private final String title;
	private final String imageUrl;

	public BannerModel(String title, String imageUrl) {
		this.title = title;
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
