/*
 * A MagazineTestItem5 whose stacks start with 20 as both capacity and current count.
 */
package net.quasafen.warmachines.item.custom.TestFolder4;

public class TestMagazine extends MagazineTestItem5 {

    public TestMagazine(Properties pProperties) {
        super(pProperties, 20);
    }
}
