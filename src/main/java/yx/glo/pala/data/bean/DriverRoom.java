/*
 * Holds eight fields for an effect record: an int id, a string uid, an animation type, a scene
 * number, preview and webp strings, and an effect width and height. Each field has a plain getter
 * and setter with no checks, so unset ints read 0 and strings read null. Because it is
 * Serializable, its serialized form follows these field names and types.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class DriverRoom implements Serializable {


    private int id;
    private int anim_type;
    private String uid;
    /**
     * Width and height are separate ints; nothing here keeps them consistent with each other or
     * non-negative.
     */
    private int effect_height;
    private int scene;
    private String preview;
    private String webp;
    private int effect_width;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAnim_type() {
        return anim_type;
    }

    public void setAnim_type(int anim_type) {
        this.anim_type = anim_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public int getEffect_height() {
        return effect_height;
    }

    public void setEffect_height(int effect_height) {
        this.effect_height = effect_height;
    }


    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }


    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getWebp() {
        return webp;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }

    public int getEffect_width() {
        return effect_width;
    }

    public void setEffect_width(int effect_width) {
        this.effect_width = effect_width;
    }

}
