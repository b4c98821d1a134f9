/*
 * Callback contract reporting whether gift JSON was saved, with the local file name.
 */
package yx.glo.pala.common.gift;

public interface GiftJsonCallback {
    public void onGiftJsonSaved(String localFileName, boolean isSuccess);
}
