/*
 * Package-visible pair of an int index and a string label.
 */
package unnamed;

public final class LabeledIndex {
    int index;
    String label;

    LabeledIndex(int idx, String lab) {
        index = idx;
        label = lab;
    }
}
