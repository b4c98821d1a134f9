/*
 * Adds nothing to BaseParams; it only gives the type a separate name.
 */
package crypto;

public class ShortKeyVariant extends BaseParams
{
}
