/*
 * A MagazineItem4 subtype that passes a capacity of 100 to its parent.
 */
package net.quasafen.warmachines.item.custom.TestFolder4;

public class M1911Magazine extends MagazineItem4 {

    public M1911Magazine(Properties pProperties) {
        super(pProperties, 100);
    }
}
