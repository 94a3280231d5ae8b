/*
 * Package-private holder of a key, a value, two hash maps and a list, with no behaviour of its
 * own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

final class StateHolder {

	Object key;
	Object value;
	HashMap index;
	ArrayList order;
	HashMap lookup;
}
