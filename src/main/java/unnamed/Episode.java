package unnamed;

/**
 * One episode of a search result's play source.
 */
public class Episode {
  String playUrl;
  int number;
}
