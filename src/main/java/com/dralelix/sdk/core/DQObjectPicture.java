package com.dralelix.sdk.core;

/** The picture of an object: its id on the server, dominant colour and size (-1 when unknown). */
public class DQObjectPicture {
    private final String pictureId;
    private final String dominantColor;
    private final int width;
    private final int height;

    DQObjectPicture(String pictureId, String dominantColor, int width, int height) {
        this.pictureId = pictureId;
        this.dominantColor = dominantColor;
        this.width = width;
        this.height = height;
    }

    public String getPictureId() {
        return pictureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
