/*
 * Looks up magazine items by string id and records a magazine stack's identifier in its tag. Its
 * entries must match those of CompatibleMagazinesItemToString for ids to round-trip.
 */
package net.quasafen.warmachines.util.magazines;

import java.util.HashMap;
import java.util.Map;

import net.quasafen.warmachines.ModMagazineItems;
import net.quasafen.warmachines.item.MagazineItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CompatibleMagazinesStringToItem {
        public Map<String,Item> compatibleMagazines = new HashMap<>();
        public CompatibleMagazinesStringToItem(){

         compatibleMagazines.put("ak47_30rnd_magazine", (MagazineItem) ModMagazineItems.AK47_30RND_MAGAZINE.get());
         compatibleMagazines.put("ak47_75rnd_magazine", (MagazineItem) ModMagazineItems.AK47_75RND_MAGAZINE.get());
            }
         /**
          * Stores the item's getModelIdentifierTag under currentMagazine. The cast needs a
          * MagazineItem stack and throws ClassCastException for any other item.
          */
         public void setCurrentMagazine(ItemStack magazineStack){

             // Make sure the correct tag exists
             CompoundTag nbt = magazineStack.getOrCreateTag();
             MagazineItem magazineItem = (MagazineItem) magazineStack.getItem();

             nbt.putString("currentMagazine",magazineItem.getModelIdentifierTag());
            }

         /**
          * Returns null for an id that is not in the map.
          */
         public Item getCurrentMagazine(String magazineId){
             return compatibleMagazines.get(magazineId);
            }
}
