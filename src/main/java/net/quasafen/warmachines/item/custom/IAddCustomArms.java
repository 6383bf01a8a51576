/*
 * Declares twelve float getters giving rotation and position on each axis for the left and right
 * arms.
 */
package net.quasafen.warmachines.item.custom;

public interface IAddCustomArms {
    float leftArmXRot();
    float leftArmYRot();
    float leftArmZRot();
    float leftArmXPos();
    float leftArmYPos();
    float leftArmZPos();

    float rightArmXRot();
    float rightArmYRot();
    float rightArmZRot();
    float rightArmXPos();
    float rightArmYPos();
    float rightArmZPos();
}
