/*
 * Holds an animal detection result: an array of STAnimalFace entries with a separate count, and an
 * extra byte buffer with a separate length. The setters store the references as given and do not
 * check that count matches the array length or that the length matches the buffer.
 */
package com.sensetime.stmobile.model;

public class STMobileAnimalResult {
    private STAnimalFace[] animalFaceArray;
    private int count;
    private byte[] extraBuffer;
    private int extraBufferLength;

    public STMobileAnimalResult() {
    }

    public STAnimalFace[] getAnimalFaceArray() {
        return animalFaceArray;
    }

    public void setAnimalFaceArray(STAnimalFace[] animalFaceArray) {
        this.animalFaceArray = animalFaceArray;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored array itself, so callers share and can change it.
     */
    public byte[] getExtraBuffer() {
        return extraBuffer;
    }

    public void setExtraBuffer(byte[] extraBuffer) {
        this.extraBuffer = extraBuffer;
    }

    public int getExtraBufferLength() {
        return extraBufferLength;
    }

    public void setExtraBufferLength(int extraBufferLength) {
        this.extraBufferLength = extraBufferLength;
    }
}
