/*
 * Carries a piece of data as an index plus text and raw bytes, each of which can be set on its
 * own.
 */
package com.dravanex.scale.model;

public class IndexedPayload {

    /**
     * Starts at -1, so an object whose index was never set reads back -1 rather than 0.
     */
    private int index = -1;
    private String text;
    private byte[] bytes;

    public byte[] getBytes() {
        return this.bytes;
    }

    public int getIndex() {
        return this.index;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getText() {
        return this.text;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

}
