// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoBone: only what the mod and the stand-in game call.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One bone of a baked geo model: name, parent, children, pivot (from the geo json), rotation in
 * radians, position offset and scale, and whether its cubes and its children are drawn. The state
 * lives on the baked model, which every renderer of that model shares, so it carries over from
 * one frame to the next unless something changes it.
 */
public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final int cubeCount;

    private boolean hidden;
    private boolean childrenHidden = false;

    /** Nothing in the stand-in scales a bone (no animated bones), so scale stays 1. */
    private final float scaleX = 1;
    private final float scaleY = 1;
    private final float scaleZ = 1;
    private float positionX;
    private float positionY;
    private float positionZ;
    private float pivotX;
    private float pivotY;
    private float pivotZ;
    private float rotX;
    private float rotY;
    private float rotZ;

    private float initialRotX;
    private float initialRotY;
    private float initialRotZ;

    private boolean positionChanged = false;
    private boolean rotationChanged = false;

    /** Stand-in constructor, used when a geo json is baked. */
    public GeoBone(@Nullable GeoBone parent, String name, int cubeCount) {
        this.name = name;
        this.cubeCount = cubeCount;
    }

    public String getName() {
        return this.name;
    }

    public List<GeoBone> getChildBones() {
        return this.children;
    }

    /** Stand-in only: how many cubes the geo json gives this bone. */
    public int getCubeCount() {
        return this.cubeCount;
    }

    /** Whether this bone's own cubes are skipped. */
    public boolean isHidden() {
        return this.hidden;
    }

    /** Hides or shows this bone's cubes, and its children along with them. */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setChildrenHidden(hidden);
    }

    /** Whether the renderer skips this bone's children. */
    public boolean isHidingChildren() {
        return this.childrenHidden;
    }

    public void setChildrenHidden(boolean hideChildren) {
        this.childrenHidden = hideChildren;
    }

    public float getPosX() {
        return this.positionX;
    }

    public float getPosY() {
        return this.positionY;
    }

    public float getPosZ() {
        return this.positionZ;
    }

    public void setPosX(float value) {
        this.positionX = value;
        markPositionAsChanged();
    }

    public void setPosY(float value) {
        this.positionY = value;
        markPositionAsChanged();
    }

    public void setPosZ(float value) {
        this.positionZ = value;
        markPositionAsChanged();
    }

    public float getRotX() {
        return this.rotX;
    }

    public float getRotY() {
        return this.rotY;
    }

    public float getRotZ() {
        return this.rotZ;
    }

    public void setRotX(float value) {
        this.rotX = value;
        markRotationAsChanged();
    }

    public void setRotY(float value) {
        this.rotY = value;
        markRotationAsChanged();
    }

    public void setRotZ(float value) {
        this.rotZ = value;
        markRotationAsChanged();
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getScaleZ() {
        return this.scaleZ;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public float getPivotZ() {
        return this.pivotZ;
    }

    public void setPivotX(float value) {
        this.pivotX = value;
    }

    public void setPivotY(float value) {
        this.pivotY = value;
    }

    public void setPivotZ(float value) {
        this.pivotZ = value;
    }

    private void markPositionAsChanged() {
        this.positionChanged = true;
    }

    private void markRotationAsChanged() {
        this.rotationChanged = true;
    }

    /**
     * Clears the changed markers (set by the position and rotation setters); it does not
     * move the bone. The animation step of each render frame puts a bone whose transform was not
     * set since the previous step back to its initial position, rotation and scale.
     */
    public void resetStateChanges() {
        this.positionChanged = false;
        this.rotationChanged = false;
    }

    /** Stand-in only: remembers the current rotation as the bone's initial one (done when baked). */
    public void saveInitialSnapshot() {
        this.initialRotX = this.rotX;
        this.initialRotY = this.rotY;
        this.initialRotZ = this.rotZ;
    }

    /**
     * Stand-in only: the animation step's reset. Puts each transform not marked as changed back
     * to its initial value (position 0, the json's rotation), then clears
     * the markers.
     */
    public void resetUnchangedTransforms() {
        if (!this.positionChanged) {
            this.positionX = 0;
            this.positionY = 0;
            this.positionZ = 0;
        }
        if (!this.rotationChanged) {
            this.rotX = this.initialRotX;
            this.rotY = this.initialRotY;
            this.rotZ = this.initialRotZ;
        }
        resetStateChanges();
    }
}
