package net.quasafen.warmachines.item.custom.TestFolder4;

public class MagazinePlaceHolder extends MagazineItem4 {

    public MagazinePlaceHolder(Properties pProperties) {
        super(pProperties, 100);

    }
}
