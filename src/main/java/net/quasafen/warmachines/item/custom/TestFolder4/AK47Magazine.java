/*
 * A magazine item with a capacity of 100, which it both passes to MagazineItem4 and returns from
 * getMaxAmmoValue.
 */
package net.quasafen.warmachines.item.custom.TestFolder4;

public class AK47Magazine extends MagazineItem4 {

    public AK47Magazine(Properties pProperties) {
        super(pProperties, 100);
    }

    @Override
    public int getMaxAmmoValue() {
        return 100;
    }
}
