/*
 * Declares no members of its own, so it only inherits CommonLogic's Logger field and static file
 * and asset helpers.
 */
package de.fenlelor.hwn.logic;

public final class DefaultLogic extends CommonLogic 
{
}
