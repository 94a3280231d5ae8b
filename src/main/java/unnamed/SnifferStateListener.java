/*
 * Marker interface with no methods; sniffers receive it through SnifferBase.attach.
 */
package unnamed;

abstract interface SnifferStateListener
{
}
