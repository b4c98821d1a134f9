// Stand-in for OpenImage (com.flyjingfish.openimagelib.enums.MoreViewShowType), which no served
// repository has: on which pages of the image viewer an extra button (download, close) shows.
package com.flyjingfish.openimagelib.enums;

public enum MoreViewShowType {
    IMAGE, BOTH
}
