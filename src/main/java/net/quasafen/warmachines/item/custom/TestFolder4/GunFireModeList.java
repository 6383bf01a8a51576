/*
 * Holds a package-private, initially empty, mutable list of FireModes values.
 */
package net.quasafen.warmachines.item.custom.TestFolder4;

import java.util.ArrayList;
import java.util.List;

public class GunFireModeList {
    List<FireModes> fireModes = new ArrayList<>();

}
