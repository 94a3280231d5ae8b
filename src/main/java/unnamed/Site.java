package unnamed;

/**
 * One season of a series: its own album id and the name shown on the season bar.
 */
public class Site {
  String id;
  String name;
}
