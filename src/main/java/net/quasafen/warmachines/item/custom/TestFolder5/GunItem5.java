/*
 * An empty class with no fields or methods.
 */
package net.quasafen.warmachines.item.custom.TestFolder5;

public class GunItem5 {
}
