/*
 * Empty final class with no fields, methods or state.
 */
package de.fenlelor.apputils;

public final class AppUtils 
{
}
