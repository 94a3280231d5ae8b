package unnamed;

import java.util.ArrayList;

/**
 * The typed query and the suggestions returned for it.
 */
public class SuggestData {
  String keywords = "";
  ArrayList suggestions = new ArrayList();
}
