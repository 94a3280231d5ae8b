package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hot words shown in the cloud, and the keyword each shown text searches.
 */
public class HotWordData {
  List hotWords = new ArrayList();
  Map keywordMap = new HashMap();
}
