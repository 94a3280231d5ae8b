package unnamed;

import java.util.ArrayList;

/**
 * A site that plays an album: display name, icon and, for search cards, its episodes.
 */
public class VideoSource {
  String name;
  String sourceName;
  String iconUrl;
  String url;
  ArrayList episodes = new ArrayList();
}
