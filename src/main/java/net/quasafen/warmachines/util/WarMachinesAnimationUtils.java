/*
 * Static client-side queries on the local player's main-hand item for animation use. The two
 * magazine checks need a GunItem4 with a magazine and differ only in whether m_41519_ is true,
 * which matches the cases ChangeFireModeC2SPacket sorts for "magIsHidden". shouldRenderBone and
 * marker each build a fresh instance. Their instance fields therefore start at the default 0 on
 * every call.
 */
package net.quasafen.warmachines.util;

import net.quasafen.warmachines.item.custom.TestFolder4.GunItem4;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class WarMachinesAnimationUtils {

    public static boolean hasMagInserted() {
        Player player = Minecraft.m_91087_().f_91074_;
        // The assert is checked only when assertions are enabled. The method expects a loaded
        // local player.
        assert player != null;
        ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);
        if (heldItem.m_41720_() instanceof GunItem4 gunItem4) {
            // True only with a magazine inserted and m_41519_ false; any item that is not a
            // GunItem4 gives false.
            return gunItem4.hasMagazineInserted(heldItem) && !player.m_36335_().m_41519_(gunItem4);
        } else {
            return false;
        }
    }

    public static boolean magazineIsInserted() {
        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);
        if (heldItem.m_41720_() instanceof GunItem4 gunItem4) {
            // Same test as hasMagInserted, except m_41519_ must be true, so both methods can never
            // return true for the same state.
            return gunItem4.hasMagazineInserted(heldItem) && player.m_36335_().m_41519_(gunItem4);
        } else {
            return false;
        }
    }

    /**
     * Returns 1 with a "hidden" chat message when the marker is 1, and 2 with "shown" when it is
     * 2. Otherwise it returns hider unchanged, which is 0 on a new instance.
     */
    public static int shouldRenderBone() {

        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        player.m_21120_(InteractionHand.MAIN_HAND);

        WarMachinesAnimationUtils util = new WarMachinesAnimationUtils();
        if (util.getMagHiderMarker() == 1) {

            util.hider = 1;
            player.m_213846_(Component.m_237113_("hidden"));

        }  else if (util.getMagHiderMarker() == 2) {
            util.hider = 2;
            player.m_213846_(Component.m_237113_("shown"));
        }
        return util.hider;
    }

    public static int marker() {

        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;

        ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);

        WarMachinesAnimationUtils util = new WarMachinesAnimationUtils();

        // The value returned is the marker field of a newly created instance.
        int marker = util.marker;

        if(heldItem.m_41720_() instanceof GunItem4 item){
        }
        return marker;
    }

    /**
     * The value 1 or 2 picks the hider value in shouldRenderBone, and any other value leaves hider
     * as it is.
     */
    private int magHiderMarker;
    int hider;
    int marker;

    public int getMagHiderMarker() {
        return magHiderMarker;
    }

    public void setMagHiderMarker(int magHiderMarker) {
        this.magHiderMarker = magHiderMarker;
    }

}
