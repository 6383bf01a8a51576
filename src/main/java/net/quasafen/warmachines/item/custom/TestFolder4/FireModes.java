/*
 * Names the four fire modes: automatic, semi, burst and bolt.
 */
package net.quasafen.warmachines.item.custom.TestFolder4;

public enum FireModes {
    AUTOMATIC,
    SEMI,
    BURST,
    BOLT
}
