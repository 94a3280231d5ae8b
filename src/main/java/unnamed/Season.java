package unnamed;

/**
 * One season of a series: its own album id and the name shown on the season bar.
 */
public class Season {
  String id;
  String name;
}
