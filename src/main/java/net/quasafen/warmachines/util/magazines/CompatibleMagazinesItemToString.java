/*
 * Maps each supported magazine item to its string id, the reverse of
 * CompatibleMagazinesStringToItem; each instance builds its own map in the constructor.
 */
package net.quasafen.warmachines.util.magazines;

import java.util.HashMap;
import java.util.Map;

import net.quasafen.warmachines.ModMagazineItems;
import net.quasafen.warmachines.item.MagazineItem;
import net.minecraft.world.item.Item;

public class CompatibleMagazinesItemToString {
    public Map<Item,String> compatibleMagazines = new HashMap<>();
    public CompatibleMagazinesItemToString(){

        compatibleMagazines.put((MagazineItem) ModMagazineItems.AK47_30RND_MAGAZINE.get(),"ak47_30rnd_magazine");
        compatibleMagazines.put((MagazineItem) ModMagazineItems.AK47_75RND_MAGAZINE.get(),"ak47_75rnd_magazine");


    }

    public String getMagazineType(Item item){
        return compatibleMagazines.get(item);
    }

    /**
     * Turns an id into its item through a new CompatibleMagazinesStringToItem, then back into an
     * id, so an id that is not in the map yields null.
     */
    public String getMagazineType2(String magazineId){
        return compatibleMagazines.get(new CompatibleMagazinesStringToItem().getCurrentMagazine(magazineId));
    }
}
