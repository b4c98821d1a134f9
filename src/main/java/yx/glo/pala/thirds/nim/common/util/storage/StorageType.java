package yx.glo.pala.thirds.nim.common.util.storage;

/**
 * The kinds of files the chat keeps on the device, each in its own folder under the storage root.
 */
public enum StorageType {
    TYPE_LOG("log");

    private final String folderName;

    StorageType(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }
}
