/*
 * Empty base type for the payloads passed with events through EventBus.dispatch.
 */
package unnamed;

public class EventData
{
}
