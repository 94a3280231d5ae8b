package unnamed;

/**
 * A web video row of the search results.
 */
public class SearchItem {
  String title;
  String siteUrl;
  String duration;
  int sourceType;
  String imageUrl;
  String siteIconUrl;
  String url;
  int type;
}
